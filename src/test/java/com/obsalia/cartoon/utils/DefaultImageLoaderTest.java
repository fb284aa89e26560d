/*
 * Checks that DefaultImageLoader, in both its plain and circle-flagged forms, puts the given
 * drawable resource into the ImageView as soon as load returns.
 */
package com.obsalia.cartoon.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.evletro.nxmoney.R;

@RunWith(RobolectricTestRunner.class)
public class DefaultImageLoaderTest {

    @Test
    public void bothFormsShowTheGivenDrawableWhileLoading() {
        // A set-up Activity serves as the host passed to each load call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView plain = new ImageView(host);
        ImageView circle = new ImageView(host);

        // Each form gets a different resource so the two assertions cannot pass by mixing them up.
        new DefaultImageLoader().load(host, "http://localhost/cover.png", plain, R.drawable.common_ic_server_error);
        new DefaultImageLoader().load(host, "http://localhost/avatar.png", circle, R.drawable.common_ic_net_error, true);

        assertEquals(R.drawable.common_ic_server_error, shadowOf(plain.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.common_ic_net_error, shadowOf(circle.getDrawable()).getCreatedFromResId());
    }
}
