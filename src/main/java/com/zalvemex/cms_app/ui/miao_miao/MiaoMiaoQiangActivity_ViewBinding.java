/*
 * Looks up the tab layout and pager by id, stores them in the activity's fields, and wires the
 * back button to the activity's onClick through a debounced listener. unbind reverses all of this.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class MiaoMiaoQiangActivity_ViewBinding<T extends MiaoMiaoQiangActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public MiaoMiaoQiangActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tab = finder.findRequiredViewAsType(source, R.id.rv_tab, "field 'tab'", TabLayout.class);
    target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // If a view with any of these ids is missing, the lookup throws, and the message names the
    // field or method.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // Unbinding a second time throws; clearing the listener drops the view's reference back to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.vp = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
