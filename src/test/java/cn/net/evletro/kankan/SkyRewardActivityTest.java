package cn.net.evletro.kankan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SkyRewardActivityTest {

    @Test
    public void theShellOpensAndClosesWithoutItsHiddenPlugin() {
        ActivityController<SkyRewardActivity> controller = Robolectric.buildActivity(SkyRewardActivity.class).setup();
        assertNull(controller.get().proxy);

        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void reflectionForwardsACallAndGivesNullWhenItFails() throws Exception {
        Class[] oneString = {String.class};
        assertEquals("plugin-call", Reflection.invoke(String.class.getName(), "plugin", PluginLoader.classLoader,
                "concat", oneString, new Object[]{"-call"}));
        assertNull(Reflection.invoke(String.class.getName(), "plugin", PluginLoader.classLoader,
                "onMissing", new Class[0], new Object[0]));
        assertNull(Reflection.invoke("", "plugin", PluginLoader.classLoader, "concat", oneString, new Object[]{"-call"}));

        assertEquals("plugin-call", Reflection.invoke("plugin", "concat", oneString, new Object[]{"-call"}));
        assertThrows(NoSuchMethodException.class, () -> Reflection.invoke("plugin", "onMissing", new Class[0], new Object[0]));
    }
}
