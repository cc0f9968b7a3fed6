/*
 * Hands butterknife a new MiaoShuoArticleActivity_ViewBinding for the given target, and returns it
 * so the caller can later unbind it.
 */
package com.zalvemex.cms_app.ui.miao_shuo_article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoArticleActivity_ViewBinder implements ViewBinder<MiaoShuoArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoArticleActivity target, Object source) {
    return new MiaoShuoArticleActivity_ViewBinding<>(target, finder, source);
  }
}
