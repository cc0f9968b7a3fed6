/*
 * Assigns the fragment's tvInfo and rvList from views found by id in the source. unbind nulls both
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class ItemMiaoMiaoFragment_ViewBinding<T extends ItemMiaoMiaoFragment> implements Unbinder {
  protected T target;

  public ItemMiaoMiaoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfo = null;
    target.rvList = null;

    this.target = null;
  }
}
