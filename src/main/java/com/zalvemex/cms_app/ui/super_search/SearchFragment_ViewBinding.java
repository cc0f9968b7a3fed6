/*
 * Binds the search fragment's list and its tutorial icon: the RecyclerView is stored on the
 * fragment, and a click on the icon calls the fragment's no-argument onClick(). unbind clears both
 * and may run only once; it throws if the binding was already cleared.
 */
package com.zalvemex.cms_app.ui.super_search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  private View ivTutorialView;

  public SearchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_tutorial, "method 'onClick'");
    ivTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the fragment's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    ivTutorialView.setOnClickListener(null);
    ivTutorialView = null;

    this.target = null;
  }
}
