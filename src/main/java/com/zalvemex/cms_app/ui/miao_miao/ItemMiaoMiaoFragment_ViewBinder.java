/*
 * Butterknife entry for ItemMiaoMiaoFragment. bind only wraps the target and view source in an
 * ItemMiaoMiaoFragment_ViewBinding, which assigns the fields.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemMiaoMiaoFragment_ViewBinder implements ViewBinder<ItemMiaoMiaoFragment> {
  @Override
  public Unbinder bind(Finder finder, ItemMiaoMiaoFragment target, Object source) {
    return new ItemMiaoMiaoFragment_ViewBinding<>(target, finder, source);
  }
}
