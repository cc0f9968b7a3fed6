/*
 * Binds the fragment's annotated views from a layout source and routes clicks on the four floating
 * sort buttons and the back-to-top image to its onClick. The constructor looks up each required
 * view by id, casts it to the field's type, and keeps the clickable views so unbind can detach
 * their listeners. unbind nulls every bound field on the fragment and then its own references,
 * which is why the fragment's error callback checks swipeLayout for null.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class ItemGoodCouponFragment_ViewBinding<T extends ItemGoodCouponFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View ivBackTopView, rbNewView, rbSellCountView, rbPriceView, rbCouponView;

  public ItemGoodCouponFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the id is missing from source; the quoted text names the field in
    // that error.
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Found once as a plain View and then cast, so the same view both fills the field and receives
    // the click listener.
    ivBackTopView = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(ivBackTopView, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    // The debouncing listener forwards to the fragment's onClick, which switches on the view id.
    ivBackTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgHide = finder.findRequiredViewAsType(source, R.id.rg_hide, "field 'rgHide'", RadioGroup.class);
    rbNewView = finder.findRequiredView(source, R.id.rb_new, "field 'rbNew' and method 'onClick'");
    target.rbNew = finder.castView(rbNewView, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    rbNewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rbSellCountView = finder.findRequiredView(source, R.id.rb_sell_count, "field 'rbSellCount' and method 'onClick'");
    target.rbSellCount = finder.castView(rbSellCountView, R.id.rb_sell_count, "field 'rbSellCount'", RadioButton.class);
    rbSellCountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rbPriceView = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice' and method 'onClick'");
    target.rbPrice = finder.castView(rbPriceView, R.id.rb_price, "field 'rbPrice'", RadioButton.class);
    rbPriceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rbCouponView = finder.findRequiredView(source, R.id.rb_coupon, "field 'rbCoupon' and method 'onClick'");
    target.rbCoupon = finder.castView(rbCouponView, R.id.rb_coupon, "field 'rbCoupon'", RadioButton.class);
    rbCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is bound as a plain View, so no cast is needed.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.swipeLayout = null;
    target.ivBackTop = null;
    target.rgHide = null;
    target.rbNew = null;
    target.rbSellCount = null;
    target.rbPrice = null;
    target.rbCoupon = null;
    target.line = null;
    target.llEmpty = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    rbNewView.setOnClickListener(null);
    rbNewView = null;
    rbSellCountView.setOnClickListener(null);
    rbSellCountView = null;
    rbPriceView.setOnClickListener(null);
    rbPriceView = null;
    rbCouponView.setOnClickListener(null);
    rbCouponView = null;

    this.target = null;
  }
}
