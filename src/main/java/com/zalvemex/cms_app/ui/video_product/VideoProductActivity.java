/*
 * Shows a paged, sortable list of video products loaded from a remote product API. A chosen
 * product's video plays full screen in SuperVideoPlayer, and taps on a title or coupon open
 * ProductInfoActivity. Loading is driven by the shared fields page, sort and isLoading:
 * pull-to-refresh and the sort buttons reset to page 1 and empty the adapter, while scrolling near
 * the end or the adapter's load-more callback move to the next page through loading().
 * getProductList appends each successful page, shows the empty view when page 1 gets status 400,
 * and steps page back after a network error. A DLNA service runs from initView until onDestroy.
 */
package com.zalvemex.cms_app.ui.video_product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.player.dlna.engine.DLNAContainer;
import com.zalvemex.cms_app.player.dlna.service.DLNAService;
import com.zalvemex.cms_app.player.model.Video;
import com.zalvemex.cms_app.player.model.VideoUrl;
import com.zalvemex.cms_app.player.util.DensityUtil;
import com.zalvemex.cms_app.player.view.SuperVideoPlayer;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.HttpNetUtil;
import com.zalvemex.cms_app.ui.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoProductActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    /**
     * True while the player is showing; the back key and the close callback read it to hide the
     * player instead of leaving the screen.
     */
    private boolean playFlag;
    private VideoProductQuickAdapter mQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent with every request, starting at 1. loading() increments it, refresh and
     * sort changes reset it to 1, and an error steps it back by one.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private View emptyView;
    /**
     * Sort code sent to the server. The rb_new, rb_price, rb_coupon and rb_sell_count buttons set
     * it to 0, 1, 2 and 3.
     */
    private int sort = 0;
    private ProductBean productBean;
    private List<DataBean> itemList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Video address of the product tapped last; playVideo reads it, so it must be set before
     * playVideo runs.
     */
    private String videoProductUrl;

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_product;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //设置颜色
        swipeLayout.setColorSchemeResources(R.color.cheng);

        /**
         * 设置刷新监听事件
         */
        swipeLayout.setOnRefreshListener(this);

        // Inflated against the list's parent only to get layout params and left unattached; it is
        // handed to the adapter only when page 1 returns status 400.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);

        initAdapter();

        progressDialog = new ProgressDialog(this);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //标志lastItem 是否可见 ，加载更多用
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当RecyclerView状态为空闲，找到最后一个可见的ITEM
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //执行加载方法
                    loading();
                    //执行完改为false用以监听是否到底部
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取首个可见的item的索引
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //获取尾部可见ITEM的ID
                int lastVisibilityPosition = linearLayoutManager.findLastVisibleItemPosition();
                //当最后一个可见的ITEM接近适配器末尾时，标记为到底部
                if (lastVisibilityPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }

                // The back-to-top button shows once the first visible row is at index 6 or later.
                if (firstItemPosition >= 6) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });

        // The first request goes out before the progress dialog opens; both onSuccess and onError
        // close the dialog.
        getProductList();
        progressDialog.startProgressDialog(this);

        //视频播放相关
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        startDLNAService();

        mQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DataBean dataBean = (DataBean) adapter.getItem(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.play_btn:
                        videoProductUrl = dataBean.getVideoUrl();
                        // Playback needs a connection and a non-null address. On Wi-Fi it starts
                        // at once; on any other network a confirmation dialog asks first.
                        if (HttpNetUtil.getConnected() && videoProductUrl != null) {
                            if (HttpNetUtil.isWifi(VideoProductActivity.this)) {
                                playVideo();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoProductActivity.this);
                                View dialogView = getLayoutInflater().inflate(R.layout.video_play_dialog, null);
                                builder.setView(dialogView);
                                TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                                TextView tvPlay = dialogView.findViewById(R.id.tv_play);
                                // show() builds and displays the dialog; the returned reference
                                // lets both dialog buttons dismiss it.
                                final AlertDialog alertDialog = builder.show();
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                tvPlay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        playVideo();
                                        alertDialog.dismiss();
                                    }
                                });

                            }
                        }
                        break;
                    case R.id.tv_title:
                    case R.id.tv_get_coupon:
                        intent = new Intent(VideoProductActivity.this, ProductInfoActivity.class);
                        intent.putExtra("id", dataBean.getTaobaoId());
                        // The detail screen gets isVideo 0 only for an empty-string video address;
                        // any other value, null included, gives 1.
                        if ("".equals(dataBean.getVideoUrl())) {
                            intent.putExtra("isVideo", 0);
                        } else {
                            intent.putExtra("isVideo", 1);
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void getProductList() {
        // Every request sends the sort code, a video-only filter, 20 items per page and the
        // current page.
        RequestParams requestParams = new RequestParams("http://newapi.tkjidi.com/api/tkcms/product");
        requestParams.addBodyParameter("sort", "" + sort);
        requestParams.addBodyParameter("video", "1");
        requestParams.addBodyParameter("per", "20");
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                progressDialog.stopProgressDialog();
                // Status 200 with data appends the page and clears isLoading so the next page may
                // load. A 200 reply with null data, or a 400 reply, leaves isLoading true, which
                // blocks further pages until a refresh or sort change. A 400 on later pages ends
                // load-more; on page 1 it shows the empty view.
                if (200 == productBean.getStatus()) {
                    if (productBean.getProList().getData() != null) {
                        mQuickAdapter.addData(productBean.getProList().getData());
                        mQuickAdapter.loadMoreComplete();
                        isLoading = false;
                    }
                } else if (400 == productBean.getStatus()) {
                    if (page != 1) {
                        mQuickAdapter.loadMoreEnd();
                    } else {
                        mQuickAdapter.setEmptyView(emptyView);
                        mQuickAdapter.notifyDataSetChanged();
                    }
                }
                // The refresh spinner stops for every parsed reply, whatever its status.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                if (swipeLayout != null) {//页面销毁后控件已解绑
                    swipeLayout.setRefreshing(false);
                }
                mQuickAdapter.loadMoreComplete();
                isLoading = false;
                // Undoing loading()'s increment makes the next attempt ask for the same page
                // again; page 1 is never stepped below 1.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    private void initAdapter() {
        // The adapter starts empty and gets pages through addData; setOnLoadMoreListener ties its
        // load-more footer to rvList.
        mQuickAdapter = new VideoProductQuickAdapter(null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
    }

    private void initProductList() {
        // The cancel event ends any touch gesture the list is tracking before its data is
        // replaced.
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Resets paging so the request below fetches page 1 with the new sort, and clears
        // isLoading so later pages can load again.
        page = 1;
        isLoading = false;
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();
    }

    private void loading() {
        // Both the scroll listener and the load-more callback call this method. While page 2 is
        // pending, for example, a second call returns without incrementing page, so no page is
        // requested twice.
        if (isLoading) {
            return;
        }
        isLoading = true;
        page++;
        getProductList();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_top, R.id.rb_sell_count, R.id.rb_coupon, R.id.rb_new, R.id.rb_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            case R.id.rb_sell_count:
                // Each sort button sets its code and restarts the list from page 1.
                sort = 3;
                initProductList();
                break;
            case R.id.rb_coupon:
                sort = 2;
                initProductList();
                break;
            case R.id.rb_new:
                sort = 0;
                initProductList();
                break;
            case R.id.rb_price:
                sort = 1;
                initProductList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLoading = false;
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The handler posts loading() to the current thread's message queue with no delay, so it
        // runs after the adapter's callback has returned rather than inside it.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    //视频播放相关
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a video is playing, back closes the player and leaves full screen; otherwise it
        // finishes the activity. Returning false without calling super keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playFlag) {
                playFlag = false;
                mSuperVideoPlayer.close();
                mSuperVideoPlayer.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        /**
         * 播放器消失按钮
         */
        @Override
        public void onCloseVideo() {
            // Performs the same teardown as the back key during playback: it clears playFlag,
            // closes and hides the player, and drops the fullscreen flag.
            playFlag = false;
            mSuperVideoPlayer.close();
            mSuperVideoPlayer.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * 播放器切换为横屏或者窗口模式时
         */
        @Override
        public void onSwitchPageType() {
        }

        // Completion of playback only writes a log line; the player stays visible until it is
        // closed.
        @Override
        public void onPlayFinish() {
            //播放完成
            Log.e("TAG", "3333333333+");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the DLNA service that initView started.
        stopDLNAService();
    }

    private void playVideo() {
        // Sets fullscreen mode, sizes the player to the screen's pixel width and height, keeps its
        // controls visible, and loads a one-entry video list built around videoProductUrl.
        playFlag = true;
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        //实现全屏效果
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Redraws the window so the fullscreen flag takes effect.
        getWindow().getDecorView().invalidate();
        //设置view的布局，宽高
        float width =DensityUtil.getWidthInPx(VideoProductActivity.this);
        float height =DensityUtil.getHeightInPx(VideoProductActivity.this);
        mSuperVideoPlayer.getLayoutParams().height = (int)height;
        mSuperVideoPlayer.getLayoutParams().width = (int)width;

        //不自动隐藏控制面板
        mSuperVideoPlayer.setAutoHideController(false);

        Video video = new Video();
        VideoUrl videoUrl = new VideoUrl();
        videoUrl.setFormatUrl(videoProductUrl);
        ArrayList<VideoUrl> videoUrlList = new ArrayList<>();
        videoUrlList.add(videoUrl);
        video.setVideoUrl(videoUrlList);
        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);
        mSuperVideoPlayer.loadMultipleVideo(videoList, 0, 0, 0);
    }

    /**
     * 开启DLNA服务
     */
    private void startDLNAService() {
        // The DLNA container is cleared before the service is started.
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    /**
     * 关闭DLNA服务
     */
    private void stopDLNAService() {
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }
}
