/*
 * Binds views from a source layout into the target's fields and routes clicks on three image views
 * to the target's single onClick handler. The constructor does all lookups and listener wiring at
 * once. unbind() undoes this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

/**
 * Keeps the target and the three clickable views, so unbind can detach their listeners after the
 * target's fields are nulled.
 */
public class MiaoMiaoShuoActivity_ViewBinding<T extends MiaoMiaoShuoActivity> implements Unbinder {
  protected T target;

  private View ivBackTopView;

  private View ivBackView;

  private View ivSearchView;

  public MiaoMiaoShuoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the failing field or method in that error.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvTab = finder.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // iv_back_top is both a field and a click source, so it is found once and then cast, and that
    // same view gets the listener.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    // DebouncingOnClickListener drops a click that arrives before the last one has finished
    // posting, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBar = finder.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.llTab = finder.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    // iv_back and iv_search have no target field; they are kept only here so unbind can reach
    // them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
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
    // target is nulled at the end of unbind, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rvTab = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.ivBackTop = null;
    target.llBar = null;
    target.llTab = null;

    // The anonymous listeners capture target, so removing them stops the views from holding a
    // reference to it.
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    this.target = null;
  }
}
