/*
 * Toolbar view that inflates its layout and forwards clicks to optional listeners. The back button
 * and the left text both call the back listener. The close button calls the close listener and the
 * right text calls the right listener. The private handlers read the listener fields at click
 * time, so listeners set after construction take effect, and a click with no listener does
 * nothing. The back and close buttons start with the visibility given in the layout, and the show
 * methods can only make them visible.
 */
package cn.net.evletro.nxmoney.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.core.common.base.util.ViewUtil;

import cn.net.evletro.nxmoney.R;

public class DefaultToolbar extends RelativeLayout {
  public ImageView backButton;
  public TextView titleView;
  public TextView leftTextView;
  public TextView rightTextView;
  public ImageView closeButton;
  public OnBackClickListener backClickListener;
  public OnCloseClickListener closeClickListener;
  public OnRightClickListener rightClickListener;

  public DefaultToolbar(Context context) {
    super(context);
    initViews(context);
  }

  public DefaultToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public DefaultToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void onBackClick(View view) {
    if (backClickListener != null) {
      backClickListener.onClick();
    }
  }

  private void onCloseClick(View view) {
    if (closeClickListener != null) {
      closeClickListener.onClick();
    }
  }

  /**
   * Shares the back listener, so tapping the left text acts exactly like the back button.
   */
  private void onLeftClick(View view) {
    if (backClickListener != null) {
      backClickListener.onClick();
    }
  }

  private void onRightClick(View view) {
    if (rightClickListener != null) {
      rightClickListener.onClick();
    }
  }

  public void showBackButton(){
    backButton.setVisibility(View.VISIBLE);
  }

  public void showCloseButton(){
    closeButton.setVisibility(View.VISIBLE);
  }

  /**
   * Called from every constructor. The views must be inflated before the finds, and the clicks are
   * routed through the handlers so that later listener changes apply.
   */
  public final void initViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.toolbar_default, this, true);
    backButton = ViewUtil.findView(this, R.id.toolbar_default_back_button);
    closeButton = ViewUtil.findView(this, R.id.toolbar_default_close_button);
    titleView = ViewUtil.findView(this, R.id.toolbar_default_title);
    leftTextView = ViewUtil.findView(this, R.id.toolbar_default_left_text);
    rightTextView = ViewUtil.findView(this, R.id.toolbar_default_right_text);
    backButton.setOnClickListener(v -> onBackClick(v));
    closeButton.setOnClickListener(v -> onCloseClick(v));
    leftTextView.setOnClickListener(v -> onLeftClick(v));
    rightTextView.setOnClickListener(v -> onRightClick(v));
  }

  /**
   * Replaces any earlier listener, and null turns back clicks into no-ops.
   */
  public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
    this.backClickListener = onBackClickListener;
  }

  public void setOnCloseClickListener(OnCloseClickListener closeClickListener){
    this.closeClickListener = closeClickListener;
  }

  public void setRightClickListener(OnRightClickListener rightClickListener) {
    this.rightClickListener = rightClickListener;
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * The clicked View is not passed on, since the handlers drop it.
   */
  public interface OnBackClickListener {
    void onClick();
  }

  public interface OnCloseClickListener {
    void onClick();
  }

  public interface OnRightClickListener {
    void onClick();
  }
}
