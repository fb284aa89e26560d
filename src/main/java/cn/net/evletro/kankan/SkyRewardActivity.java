package cn.net.evletro.kankan;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

public class SkyRewardActivity extends Activity {
    public Object proxy = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            proxy = Class.forName(Decoder.decode(""), true, PluginLoader.classLoader)
                    .getConstructor(new Class[]{Activity.class}).newInstance(this);
            Reflection.invoke(proxy, "onCreate", new Class[]{Bundle.class}, new Object[]{savedInstanceState});
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onDestroy", new Class[0], new Object[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onPause", new Class[0], new Object[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onResume", new Class[0], new Object[0]);
    }

    @Override
    public void onBackPressed() {
        boolean result = (boolean) Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onBackPressed", new Class[0], new Object[0]);
        if (result) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        //加载插件模块activity的finish
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "finish", new Class[0], new Object[0]);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onAttachedToWindow", new Class[0], new Object[0]);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onWindowFocusChanged", new Class[]{boolean.class}, new Object[]{hasFocus});
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onDetachedFromWindow", new Class[0], new Object[0]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean exe = (boolean) Reflection.invoke(Decoder.decode(""), proxy, PluginLoader.classLoader, "onTouchEvent",
                new Class[]{MotionEvent.class},
                new Object[]{event});
        if (exe) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
