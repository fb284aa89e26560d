/*
 * Implements INxMoneyImageLoader with Glide. Each call loads the URL into the ImageView, using
 * defaultDrawable both as the placeholder and as the error image. The second overload can also
 * crop the image to a circle.
 */
package com.obsalia.cartoon.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.net.evletro.nxmoney.INxMoneyImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class DefaultImageLoader implements INxMoneyImageLoader {
  @Override
  public void load(Context context, String url, ImageView imageView, int defaultDrawable) {
    // Glide.with(context) ties the request to the lifecycle of that context.
    RequestBuilder<Drawable> builder = Glide.with(context).load(url);
    builder.apply(new RequestOptions()
        .placeholder(defaultDrawable)
        .error(defaultDrawable));
    builder.into(imageView);
  }

  /**
   * Same placeholder and error options as the plain load, with a CircleCrop transform added when
   * isCircle is set.
   */
  @Override
  public void load(Context context, String url, ImageView imageView, int defaultDrawable,
      boolean isCircle) {
    RequestBuilder<Drawable> builder = Glide.with(context).load(url);
    builder.apply(new RequestOptions()
        .placeholder(defaultDrawable)
        .error(defaultDrawable));
    if (isCircle) {
      // A second apply merges with the earlier options, so the placeholder and error drawable
      // still hold.
      builder.apply(new RequestOptions().transform(new CircleCrop()));
    }
    builder.into(imageView);
  }
}
