/*
 * Connects a MiaoShuoSearchArticleResultActivity to its rv_list and iv_back_top views and routes
 * debounced clicks on iv_back_top and iv_back to the activity's onClick(View). It repeats the
 * author-page binding's ids and steps for another activity type.
 */
package com.zalvemex.cms_app.ui.miao_shuo_search_result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class MiaoShuoSearchArticleResultActivity_ViewBinding<T extends MiaoShuoSearchArticleResultActivity> implements Unbinder {
  protected T target;

  private View ivBackTopView;

  private View ivBackView;

  public MiaoShuoSearchArticleResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // A missing iv_back_top, or one that is not an ImageView, throws before any listener is
    // attached.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The listener holds the constructor's target parameter, so unbind must detach it to cut the
    // view's reference to the activity.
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
    // Only the first unbind gets past this check, because it finishes by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ivBackTop = null;

    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
