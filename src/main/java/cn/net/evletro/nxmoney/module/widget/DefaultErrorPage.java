/*
 * Error view that inflates its layout and finds its two images, description and reload button. It
 * shows a server-error or no-network image depending on the network state at the moment the
 * description is set. Both setters return this so they can be chained.
 */
package cn.net.evletro.nxmoney.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.core.common.base.util.NetworkUtil;
import sdk.core.common.base.util.ViewUtil;

import cn.net.evletro.nxmoney.R;

public class DefaultErrorPage extends RelativeLayout {
  public Context context;
  public ImageView netErrorImage;
  public TextView descText;
  public Button reloadButton;
  public ImageView serverErrorImage;

  public DefaultErrorPage(Context context) {
    // Delegates so that storing the context and inflating the layout happen in one constructor.
    this(context, null);
  }

  public DefaultErrorPage(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.common_default_error_page, this);
    netErrorImage = ViewUtil.findView(this, R.id.common_default_error_page_net_image);
    serverErrorImage = ViewUtil.findView(this, R.id.common_default_error_page_server_image);
    descText = ViewUtil.findView(this, R.id.common_default_error_page_desc);
    reloadButton = ViewUtil.findView(this, R.id.common_default_error_page_reload_button);
  }

  public DefaultErrorPage setOnReloadListener(OnClickListener clickListener){
    reloadButton.setOnClickListener(clickListener);
    return this;
  }

  /**
   * The caller's text only shows when the network is available. Offline, the no-network image and
   * a fixed message replace it, and desc is ignored.
   */
  public DefaultErrorPage setErrorDesc(String desc){
    if (NetworkUtil.isNetworkAvailable(context)){
      serverErrorImage.setVisibility(VISIBLE);
      netErrorImage.setVisibility(GONE);
      descText.setText(desc);
    }else {
      serverErrorImage.setVisibility(GONE);
      netErrorImage.setVisibility(VISIBLE);
      descText.setText("请检查您的手机是否联网");
    }
    return this;
  }
}
