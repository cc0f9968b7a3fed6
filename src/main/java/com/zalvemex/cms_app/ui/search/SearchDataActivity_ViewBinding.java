/*
 * Binds the search screen of SearchDataActivity. The input box, suggestion list, history row and
 * two tag layouts become fields of the activity, and seven clickable views forward their clicks to
 * its single onClick(View). Four of these views (ivClean, ivEye, ivChoose2, ivChoose) are both
 * fields and click sources. Each of those four is looked up once, and that one view object is both
 * cast into the field and given the listener. unbind() clears the fields, detaches every listener
 * and then marks the binding as cleared, so it can run only once.
 */
package com.zalvemex.cms_app.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchDataActivity_ViewBinding<T extends SearchDataActivity> implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind() nulls it last.
   */
  protected T target;

  /**
   * Each View field in this class holds a clickable view only so that unbind() can remove its
   * listener later.
   */
  private View ivCleanView;

  private View ivEyeView;

  private View ivChoose2View;

  private View ivChooseView;

  private View ivBackView;

  private View tvSearchView;

  private View ivCleanHistoryView;

  public SearchDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The AutoCompleteTextView type is checked here. A layout that uses any other widget for
    // et_search fails at bind time with an error that names etSearch.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    // The description names both the field and the handler because this one lookup serves both. If
    // iv_clean is missing, the error message reports both uses.
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    // castView checks the view that was already found against ImageView instead of searching
    // again, so the field and the listener share one object.
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose2, "field 'ivChoose2' and method 'onClick'");
    target.ivChoose2 = finder.castView(view, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
    ivChoose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvSuggest, rlHistory and both TagFlowLayouts are bound as fields only; they get no click
    // listener here.
    target.rvSuggest = finder.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHistory = finder.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tflHistory = finder.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", TagFlowLayout.class);
    target.tflSuggest = finder.findRequiredViewAsType(source, R.id.tfl_suggest, "field 'tflSuggest'", TagFlowLayout.class);
    // The remaining views are click-only. The activity has no fields for them, so this class holds
    // the only references to them for unbind().
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clean_history, "method 'onClick'");
    ivCleanHistoryView = view;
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
    // If unbind() is called a second time, it throws here instead of failing with a
    // NullPointerException on the listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all nine activity fields so the activity stops holding views after they are torn down.
    target.etSearch = null;
    target.ivClean = null;
    target.ivEye = null;
    target.ivChoose2 = null;
    target.rvSuggest = null;
    target.ivChoose = null;
    target.rlHistory = null;
    target.tflHistory = null;
    target.tflSuggest = null;

    // Every listener is removed, because each one captures target and would otherwise keep the
    // activity reachable from its view.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivChoose2View.setOnClickListener(null);
    ivChoose2View = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCleanHistoryView.setOnClickListener(null);
    ivCleanHistoryView = null;

    // After this line the binding cannot be reused or unbound again.
    this.target = null;
  }
}
