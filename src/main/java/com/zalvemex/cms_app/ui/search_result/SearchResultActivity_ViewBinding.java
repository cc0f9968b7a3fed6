/*
 * Binds the result screen of SearchResultActivity. Eleven views are both activity fields and click
 * sources: back-to-top, choose, title, list-style, six CheckBoxes and rbNew. Each of these is
 * found once, cast into its field and given a listener. The list, the drawers and the price inputs
 * are fields only, and seven more views only report clicks. All clicks land in the activity's
 * single onClick(View). unbind() nulls the sixteen fields, removes all eighteen listeners and then
 * clears target, so a second call throws IllegalStateException.
 */
package com.zalvemex.cms_app.ui.search_result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind() uses its null value to reject a repeated call.
   */
  protected T target;

  /**
   * Each of the eighteen View fields holds a clickable view only so that unbind() can detach its
   * listener.
   */
  private View ivBackTopView;

  private View ivChooseView;

  private View tvTitleView;

  private View ivLieBiaoView;

  private View cbSxView;

  private View cbTqgView;

  private View cbJhsView;

  private View cbTmView;

  private View cbJpmjView;

  private View cbYfxView;

  private View rbNewView;

  private View ivBackView;

  private View ivCleanView;

  private View rbPriceView;

  private View rbCouponView;

  private View rbSellCountView;

  private View tvResetView;

  private View tvCompleteView;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing iv_back_top gives one
    // error that covers both uses.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvList, the two drawers and the price EditTexts are bound as plain fields; they get no click
    // listener.
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.vertical_drawer, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", LinearLayout.class);
    // ivLieBiao is a field as well as clickable, so the activity can change its image when the
    // list style changes.
    view = finder.findRequiredView(source, R.id.iv_lie_biao, "field 'ivLieBiao' and method 'onClick'");
    target.ivLieBiao = finder.castView(view, R.id.iv_lie_biao, "field 'ivLieBiao'", ImageView.class);
    ivLieBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etStartPrice = finder.findRequiredViewAsType(source, R.id.et_start_price, "field 'etStartPrice'", EditText.class);
    target.etEndPrice = finder.findRequiredViewAsType(source, R.id.et_end_price, "field 'etEndPrice'", EditText.class);
    view = finder.findRequiredView(source, R.id.cb_sx, "field 'cbSx' and method 'onClick'");
    target.cbSx = finder.castView(view, R.id.cb_sx, "field 'cbSx'", CheckBox.class);
    cbSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six CheckBoxes share one handler. Each one has already toggled its checked state when
    // onClick runs, so the handler reads the new value through its field.
    view = finder.findRequiredView(source, R.id.cb_tqg, "field 'cbTqg' and method 'onClick'");
    target.cbTqg = finder.castView(view, R.id.cb_tqg, "field 'cbTqg'", CheckBox.class);
    cbTqgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debounce flag is shared by every DebouncingOnClickListener, so tapping two CheckBoxes
      // before the main thread re-enables it runs onClick only for the first tap.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_jhs, "field 'cbJhs' and method 'onClick'");
    target.cbJhs = finder.castView(view, R.id.cb_jhs, "field 'cbJhs'", CheckBox.class);
    cbJhsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_tm, "field 'cbTm' and method 'onClick'");
    target.cbTm = finder.castView(view, R.id.cb_tm, "field 'cbTm'", CheckBox.class);
    cbTmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_jpmj, "field 'cbJpmj' and method 'onClick'");
    target.cbJpmj = finder.castView(view, R.id.cb_jpmj, "field 'cbJpmj'", CheckBox.class);
    cbJpmjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_yfx, "field 'cbYfx' and method 'onClick'");
    target.cbYfx = finder.castView(view, R.id.cb_yfx, "field 'cbYfx'", CheckBox.class);
    cbYfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rbNew is the only RadioButton kept as a field. Clicking it while it is already checked
    // leaves it checked, but onClick still runs.
    view = finder.findRequiredView(source, R.id.rb_new, "field 'rbNew' and method 'onClick'");
    target.rbNew = finder.castView(view, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    rbNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are click-only. rbPrice, rbCoupon and rbSellCount have no fields, so
    // the activity can tell them apart only by the clicked view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    view = finder.findRequiredView(source, R.id.rb_price, "method 'onClick'");
    rbPriceView = view;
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
    view = finder.findRequiredView(source, R.id.rb_sell_count, "method 'onClick'");
    rbSellCountView = view;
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
    // Throws on a second call instead of failing with a NullPointerException on an already-cleared
    // listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the sixteen activity fields so the activity stops referencing views that are being
    // torn down.
    target.ivBackTop = null;
    target.ivChoose = null;
    target.tvTitle = null;
    target.rvList = null;
    target.mDrawerLayout = null;
    target.drawer = null;
    target.ivLieBiao = null;
    target.etStartPrice = null;
    target.etEndPrice = null;
    target.cbSx = null;
    target.cbTqg = null;
    target.cbJhs = null;
    target.cbTm = null;
    target.cbJpmj = null;
    target.cbYfx = null;
    target.rbNew = null;

    // Each listener captures target, so every one is removed before its reference is dropped.
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivLieBiaoView.setOnClickListener(null);
    ivLieBiaoView = null;
    cbSxView.setOnClickListener(null);
    cbSxView = null;
    cbTqgView.setOnClickListener(null);
    cbTqgView = null;
    cbJhsView.setOnClickListener(null);
    cbJhsView = null;
    cbTmView.setOnClickListener(null);
    cbTmView = null;
    cbJpmjView.setOnClickListener(null);
    cbJpmjView = null;
    cbYfxView.setOnClickListener(null);
    cbYfxView = null;
    rbNewView.setOnClickListener(null);
    rbNewView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    rbPriceView.setOnClickListener(null);
    rbPriceView = null;
    rbCouponView.setOnClickListener(null);
    rbCouponView = null;
    rbSellCountView.setOnClickListener(null);
    rbSellCountView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    // Cleared last, so the bindings count as live until every field and listener above has been
    // released.
    this.target = null;
  }
}
