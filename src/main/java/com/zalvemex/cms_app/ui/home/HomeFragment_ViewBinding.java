/*
 * Connects a HomeFragment's view fields to the views inside an inflated layout and sends clicks on
 * five of them to the fragment's onClick. The constructor looks up each view by resource id in
 * source through the Finder and assigns the typed result to a field on the target. It also keeps
 * each clickable view in a private field. unbind reverses this: it nulls those target fields,
 * detaches the click listeners and drops the target. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.zalvemex.cms_app.ui.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View tvTuijanView;

  private View ivArrowdownTagView;

  private View llLingView;

  private View ivCleanView;

  private View tvSearchView;

  /**
   * Each required lookup fails with an exception if the id is absent or the view has the wrong
   * type, and the quoted description string is what that error names.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabHome = finder.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", SlidingTabLayout.class);
    View view;
    // Looked up untyped first, so the same View can be cast into the field and also kept for
    // removing its listener later.
    view = finder.findRequiredView(source, R.id.tv_tuijan, "field 'tvTuijan' and method 'onClick'");
    target.tvTuijan = finder.castView(view, R.id.tv_tuijan, "field 'tvTuijan'", TextView.class);
    tvTuijanView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to onClick,
    // which tells the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChooseTag = finder.findRequiredViewAsType(source, R.id.tv_choose_tag, "field 'tvChooseTag'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_arrowdown_tag, "field 'ivArrowdownTag' and method 'onClick'");
    target.ivArrowdownTag = finder.castView(view, R.id.iv_arrowdown_tag, "field 'ivArrowdownTag'", ImageView.class);
    ivArrowdownTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpHome = finder.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.rvPopWindow = finder.findRequiredViewAsType(source, R.id.rv_poup_window, "field 'rvPopWindow'", RecyclerView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.vertical_drawer, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", LinearLayout.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivLogoLing = finder.findRequiredViewAsType(source, R.id.iv_logo_ling, "field 'ivLogoLing'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_ling, "field 'llLing' and method 'onClick'");
    target.llLing = finder.castView(view, R.id.ll_ling, "field 'llLing'", LinearLayout.class);
    llLingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLing = finder.findRequiredViewAsType(source, R.id.tv_title_ling, "field 'tvTitleLing'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search has no field on the fragment; it is found only to attach a click handler, so only
    // tvSearchView keeps a reference to it.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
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
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHome = null;
    target.tvTuijan = null;
    target.tvChooseTag = null;
    target.ivArrowdownTag = null;
    target.vpHome = null;
    target.rvPopWindow = null;
    target.mDrawerLayout = null;
    target.etSearch = null;
    target.drawer = null;
    target.ivLogo = null;
    target.ivLogoLing = null;
    target.llLing = null;
    target.tvTitleLing = null;
    target.ivClean = null;

    // Listeners are removed because the anonymous listeners hold the fragment.
    tvTuijanView.setOnClickListener(null);
    tvTuijanView = null;
    ivArrowdownTagView.setOnClickListener(null);
    ivArrowdownTagView = null;
    llLingView.setOnClickListener(null);
    llLingView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
