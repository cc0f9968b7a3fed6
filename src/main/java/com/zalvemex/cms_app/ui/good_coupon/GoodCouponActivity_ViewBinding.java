/*
 * Binds a GoodCouponActivity's pager, tab strip, list, vertical drawer, six check boxes and one
 * text view from the source. It attaches ten debounced click listeners that all pass the clicked
 * view to the activity's onClick(View). Seven of the clickable views are also stored in activity
 * fields; iv_back, tv_reset and tv_complete get listeners only and are held solely in this class's
 * fields. unbind nulls the eleven activity fields, detaches all ten listeners and then clears
 * target, so it works only once.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;

public class GoodCouponActivity_ViewBinding<T extends GoodCouponActivity> implements Unbinder {
  protected T target;

  private View cbSxView;

  private View cbTqgView;

  private View cbJhsView;

  private View cbTmView;

  private View cbJpmjView;

  private View tvTuijanView;

  private View cbYfxView;

  private View ivBackView;

  private View tvResetView;

  private View tvCompleteView;

  public GoodCouponActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The field names differ from their ids: vpHome is bound to vp_coupon, tabHome to tab_homepage
    // and rvPopWindow to rv_poup_window. Renaming one of these ids in the layout means changing
    // the id here, not the field.
    target.vpHome = finder.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpHome'", ViewPager.class);
    target.tabHome = finder.findRequiredViewAsType(source, R.id.tab_homepage, "field 'tabHome'", SlidingTabLayout.class);
    target.rvPopWindow = finder.findRequiredViewAsType(source, R.id.rv_poup_window, "field 'rvPopWindow'", RecyclerView.class);
    // mDrawerLayout is cast to the app's VerticalDrawerLayout, so the view at vertical_drawer must
    // be of that class or the cast throws.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.vertical_drawer, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    // A CheckBox flips its checked state before it dispatches the click, so onClick sees the new
    // state of cbSx and the other boxes.
    view = finder.findRequiredView(source, R.id.cb_sx, "field 'cbSx' and method 'onClick'");
    target.cbSx = finder.castView(view, R.id.cb_sx, "field 'cbSx'", CheckBox.class);
    cbSxView = view;
    // Each anonymous listener captures the constructor's target parameter, not this.target, which
    // is why unbind has to remove the listeners rather than rely on nulling target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_tqg, "field 'cbTqg' and method 'onClick'");
    target.cbTqg = finder.castView(view, R.id.cb_tqg, "field 'cbTqg'", CheckBox.class);
    cbTqgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // tvTuijan is a TextView among the check boxes, so clicking it changes no checked state.
    view = finder.findRequiredView(source, R.id.tv_tuijan, "field 'tvTuijan' and method 'onClick'");
    target.tvTuijan = finder.castView(view, R.id.tv_tuijan, "field 'tvTuijan'", TextView.class);
    tvTuijanView = view;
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
    // The three views from here on are bound for clicks only: their descriptions name just the
    // method, and no activity field is assigned.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // Guards against a second unbind, which would otherwise hit the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpHome = null;
    target.tabHome = null;
    target.rvPopWindow = null;
    target.mDrawerLayout = null;
    target.cbSx = null;
    target.cbTqg = null;
    target.cbJhs = null;
    target.cbTm = null;
    target.cbJpmj = null;
    target.tvTuijan = null;
    target.cbYfx = null;

    // Each listener is removed before its view reference is dropped, and each pair touches only
    // its own view, so the order between pairs does not matter.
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
    tvTuijanView.setOnClickListener(null);
    tvTuijanView = null;
    cbYfxView.setOnClickListener(null);
    cbYfxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    this.target = null;
  }
}
