/*
 * Creates the MiaoMiaoQiangActivity_ViewBinding that attaches views and the back click to the
 * activity, returning it as the Unbinder.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoMiaoQiangActivity_ViewBinder implements ViewBinder<MiaoMiaoQiangActivity> {
  @Override public Unbinder bind(Finder finder, MiaoMiaoQiangActivity target, Object source) {
    return new MiaoMiaoQiangActivity_ViewBinding<>(target, finder, source);
  }
}
