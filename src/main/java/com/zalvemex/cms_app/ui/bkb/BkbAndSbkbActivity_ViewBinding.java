/*
 * Assigns the activity's tab bar and pager fields from the layout and sends back-icon clicks to
 * the activity's onClick. unbind undoes all of this, and it may be called only once.
 */
package com.zalvemex.cms_app.ui.bkb;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SegmentTabLayout;
import com.zalvemex.cms_app.R;

public class BkbAndSbkbActivity_ViewBinding<T extends BkbAndSbkbActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept so that unbind can remove the click listener from the back icon and drop the
   * reference.
   */
  private View ivBackView;

  public BkbAndSbkbActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in rapid succession, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
