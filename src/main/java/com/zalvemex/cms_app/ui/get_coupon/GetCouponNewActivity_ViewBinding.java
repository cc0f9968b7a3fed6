/*
 * Binds a GetCouponNewActivity's WebView field from web_coupon and attaches a debounced listener
 * to iv_back; unbind clears the field and the listener and throws if it is repeated.
 */
package com.zalvemex.cms_app.ui.get_coupon;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class GetCouponNewActivity_ViewBinding<T extends GetCouponNewActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public GetCouponNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webCoupon = finder.findRequiredViewAsType(source, R.id.web_coupon, "field 'webCoupon'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings here, the back click calls the no-argument onClick(), so the
        // clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webCoupon = null;

    // Removing the listener matters because it holds the constructor's target reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
