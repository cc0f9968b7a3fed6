/*
 * Binds the result screen of SearchAllResultActivity. The back-to-top icon, title, list-style icon
 * and cb_sx CheckBox are both fields and click sources. The price inputs, result list, vertical
 * drawer and drawer panel are fields only. Nine more views only report clicks: back, the four rb_
 * buttons, choose, clean, reset and complete. Every click goes to the activity's single
 * onClick(View), which separates them by view. The constructor needs the layout to be inflated
 * into source already, and unbind() undoes every assignment and listener and throws if it is
 * called a second time.
 */
package com.zalvemex.cms_app.ui.search_result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;

public class SearchAllResultActivity_ViewBinding<T extends SearchAllResultActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind(). A non-null value means the bindings are
   * live.
   */
  protected T target;

  /**
   * Holds a clickable view only so that unbind() can remove its listener. The same holds for every
   * View field down to tvCompleteView.
   */
  private View ivBackTopView;

  private View tvTitleView;

  private View ivLieBiaoView;

  private View cbSxView;

  private View ivBackView;

  private View rbZongView;

  private View rbSellCountView;

  private View rbTmView;

  private View rbCouponView;

  private View ivChooseView;

  private View ivCleanView;

  private View tvResetView;

  private View tvCompleteView;

  public SearchAllResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener. The description lists both uses, so a
    // missing iv_back_top reports each of them.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is a field so the activity can set its text, and it is also clickable through the
    // same shared handler.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lie_biao, "field 'ivLieBiao' and method 'onClick'");
    target.ivLieBiao = finder.castView(view, R.id.iv_lie_biao, "field 'ivLieBiao'", ImageView.class);
    ivLieBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A CheckBox toggles its checked state before it calls its click listener, so onClick already
    // sees the new state of cbSx.
    view = finder.findRequiredView(source, R.id.cb_sx, "field 'cbSx' and method 'onClick'");
    target.cbSx = finder.castView(view, R.id.cb_sx, "field 'cbSx'", CheckBox.class);
    cbSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity reads or changes the two price EditTexts, the list and the drawers, but they
    // get no click binding.
    target.etStartPrice = finder.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
    target.etEndPrice = finder.findRequiredViewAsType(source, R.id.et_end_price, "field 'etEndPrice'", EditText.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // A layout that uses any class other than VerticalDrawerLayout for vertical_drawer fails here,
    // at bind time.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.vertical_drawer, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", LinearLayout.class);
    // The click-only views start here. None of them is assigned to the activity, so these View
    // fields are their only references.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four rb_ views share the handler with everything else, so onClick has to tell them apart
    // by the view's id.
    view = finder.findRequiredView(source, R.id.rb_zong, "method 'onClick'");
    rbZongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sell_count, "method 'onClick'");
    rbSellCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tm, "method 'onClick'");
    rbTmView = view;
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
    view = finder.findRequiredView(source, R.id.iv_choose, "method 'onClick'");
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clean, "method 'onClick'");
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    tvCompleteView = view;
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
    // A second unbind() finds target null and throws here instead of failing with a
    // NullPointerException on the listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all nine activity fields before the listeners are detached.
    target.ivBackTop = null;
    target.tvTitle = null;
    target.ivLieBiao = null;
    target.cbSx = null;
    target.etStartPrice = null;
    target.etEndPrice = null;
    target.rvList = null;
    target.mDrawerLayout = null;
    target.drawer = null;

    // Removing each listener breaks the link from the view back to the activity that the
    // listener's captured target creates.
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivLieBiaoView.setOnClickListener(null);
    ivLieBiaoView = null;
    cbSxView.setOnClickListener(null);
    cbSxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbZongView.setOnClickListener(null);
    rbZongView = null;
    rbSellCountView.setOnClickListener(null);
    rbSellCountView = null;
    rbTmView.setOnClickListener(null);
    rbTmView = null;
    rbCouponView.setOnClickListener(null);
    rbCouponView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    // Marks the binding as spent.
    this.target = null;
  }
}
