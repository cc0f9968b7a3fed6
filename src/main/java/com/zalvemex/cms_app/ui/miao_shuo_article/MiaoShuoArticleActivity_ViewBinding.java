/*
 * Finds eleven views of a MiaoShuoArticleActivity by id, among them a drawer, two RecyclerViews
 * and a SuperVideoPlayer, and stores them in the activity's fields. It then attaches seven
 * debounced listeners that pass the clicked view to the activity's onClick(View). Four clickable
 * views are also stored as fields, while iv_back, iv_close_drawer and tv_back are held only here.
 * unbind nulls the fields, removes the listeners and clears target, so a second call throws.
 */
package com.zalvemex.cms_app.ui.miao_shuo_article;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.player.view.SuperVideoPlayer;

public class MiaoShuoArticleActivity_ViewBinding<T extends MiaoShuoArticleActivity> implements Unbinder {
  protected T target;

  private View ivShareView;

  private View ivLikeView;

  private View ivBackTopView;

  private View tvArticleProductView;

  private View ivBackView;

  private View ivCloseDrawerView;

  private View tvBackView;

  /**
   * Views are found in this order, and construction stops at the first missing id, leaving earlier
   * fields assigned and later ones null. The activity fields must not be private, since they are
   * written directly.
   */
  public MiaoShuoArticleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The share, like, back-to-top and product text views are each found once and used both for a
    // typed activity field and for the listener kept in this class.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // Captures the constructor's target parameter, so the listener keeps calling the activity
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleBar = finder.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBar = finder.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_article404 and the other field-only views get no listener, so unbind only nulls their
    // fields.
    target.llArticle404 = finder.findRequiredViewAsType(source, R.id.ll_article404, "field 'llArticle404'", LinearLayout.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvArticleProduct = finder.findRequiredViewAsType(source, R.id.rv_article_product, "field 'rvArticleProduct'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_article_product, "field 'tvArticleProduct' and method 'onClick'");
    target.tvArticleProduct = finder.castView(view, R.id.tv_article_product, "field 'tvArticleProduct'", TextView.class);
    tvArticleProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player is cast to the app's SuperVideoPlayer, and a view of another class at
    // video_player makes the cast throw.
    target.mSuperVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    // The listener-only views start here; their descriptions mention just the method, since no
    // activity field is set.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_drawer, "method 'onClick'");
    ivCloseDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    // Refuses a repeated call, which would otherwise dereference view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShare = null;
    target.tvTitleBar = null;
    target.ivLike = null;
    target.rlBar = null;
    target.rvList = null;
    target.ivBackTop = null;
    target.llArticle404 = null;
    target.drawerLayout = null;
    target.rvArticleProduct = null;
    target.tvArticleProduct = null;
    target.mSuperVideoPlayer = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // binding and, through the captured target, the activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    tvArticleProductView.setOnClickListener(null);
    tvArticleProductView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseDrawerView.setOnClickListener(null);
    ivCloseDrawerView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
