/*
 * Fills an SbkbFragment's swipeLayout, rvList and ivBackTop fields from the source view. It also
 * adds five debounced listeners, on iv_back_top and on rb_sell_count, rb_coupon, rb_new and
 * rb_price, and all of them call the fragment's onClick(View). It uses the same seven ids as the
 * BkbFragment binding, so the source must contain all seven. unbind undoes both steps, once.
 */
package com.zalvemex.cms_app.ui.bkb;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class SbkbFragment_ViewBinding<T extends SbkbFragment> implements Unbinder {
  protected T target;

  private View ivBackTopView;

  private View rbSellCountView;

  private View rbCouponView;

  private View rbNewView;

  private View rbPriceView;

  /**
   * findRequiredViewAsType both finds and casts the view, so a missing view or one of the wrong
   * class ends construction with an exception.
   */
  public SbkbFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // iv_back_top is looked up once and used twice: it is cast into the fragment's ivBackTop field
    // and also kept in ivBackTopView for the listener.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button gets a listener only; its description names just the method because no field
    // receives it.
    view = finder.findRequiredView(source, R.id.rb_sell_count, "method 'onClick'");
    rbSellCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_coupon, "method 'onClick'");
    rbCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_new, "method 'onClick'");
    rbNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_price, "method 'onClick'");
    rbPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since a completed unbind leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeLayout = null;
    target.rvList = null;
    target.ivBackTop = null;

    ivBackTopView.setOnClickListener(null);
    // Nulling each view field after removing its listener drops this binding's last reference to
    // that view.
    ivBackTopView = null;
    rbSellCountView.setOnClickListener(null);
    rbSellCountView = null;
    rbCouponView.setOnClickListener(null);
    rbCouponView = null;
    rbNewView.setOnClickListener(null);
    rbNewView = null;
    rbPriceView.setOnClickListener(null);
    rbPriceView = null;

    this.target = null;
  }
}
