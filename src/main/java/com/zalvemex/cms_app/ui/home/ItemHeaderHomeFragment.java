/*
 * Builds a home product feed as a two-column grid. A single header holds a banner, an icon grid,
 * ad images, horizontal hot and video strips, a rotating notice flipper, a scrolling text notice
 * and a row of sort buttons, and a paged product list follows it. initView wires the grid, adapter
 * and scroll listener and fires the header requests, and initData fires the first product page.
 * Each request parses its JSON with Gson and, on a 200 status, fills header views or appends to
 * the adapter. page, sort, isLoading and scrollToTopFlag are shared state: initProductList,
 * loading and onRefresh reset or advance them before calling getProductList. Banner, icon and ad
 * taps route through clickMethod, which maps a link string to a screen.
 */
package com.zalvemex.cms_app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.banner.HomeBannerBean;
import com.zalvemex.cms_app.bean.gong_gao.GongGao;
import com.zalvemex.cms_app.bean.home_img.HomeImgBean;
import com.zalvemex.cms_app.bean.hot_and_video.HotAndVideoBean;
import com.zalvemex.cms_app.bean.hot_and_video.HotListBean;
import com.zalvemex.cms_app.bean.hot_and_video.VideoListBean;
import com.zalvemex.cms_app.bean.news_list_info.NewsListInfoBean;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.ui.bkb.BkbAndSbkbActivity;
import com.zalvemex.cms_app.ui.good_coupon.GoodCouponActivity;
import com.zalvemex.cms_app.ui.ju_hua_suan.JuHuaSuanActivity;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.notice_web.NoticeWebActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.search.SearchDataActivity;
import com.zalvemex.cms_app.ui.search_result.SearchResultActivity;
import com.zalvemex.cms_app.ui.video_product.VideoProductActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the load-more and pull-to-refresh callbacks, so the adapter reaches loading through
 * onLoadMoreRequested and the SwipeRefreshLayout reaches onRefresh.
 */
public class ItemHeaderHomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    /**
     * These four buttons sit in rgHide, outside the list, and show while the header is scrolled
     * away. Each has a twin inside the header (rbNewHeader and the rest), and clicking either one
     * checks the other and sets the same sort value.
     */
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.rb_sell_count)
    RadioButton rbSellCount;
    @BindView(R.id.rb_price)
    RadioButton rbPrice;
    @BindView(R.id.rb_coupon)
    RadioButton rbCoupon;
    /**
     * Sticky sort bar. The scroll listener toggles it together with line, and getProductList shows
     * it after a sort change.
     */
    @BindView(R.id.rg_hide)
    RadioGroup rgHide;
    @BindView(R.id.line)
    View line;

    /**
     * Found inside headView by initHeadView, so it exists only after addHeadView has run.
     */
    private Banner banner;
    /**
     * page is the 1-based page number sent with each product request. sort is sent unchanged as
     * the sort parameter. cid is read from the fragment arguments and sent as the cid parameter.
     */
    private int page = 1, sort = 0, cid;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private List<DataBean> itemList = new ArrayList<>();
    /**
     * Its item count includes the header view, so adapter position 0 is the header and products
     * start at position 1.
     */
    private ProductQuickAdapter mQuickAdapter;
    private LinearLayoutManager linearLayoutManagerHot;
    private LinearLayoutManager linearLayoutManagerVideo;
    /**
     * Running sum of every vertical scroll delta on rvList since creation. It is compared with the
     * header height to decide whether the sticky sort bar shows.
     */
    private int rvDy = 0;
    /**
     * The hosting activity, cast in onAttach. clickMethod calls onGetBottomPosition on it with 1
     * or 2.
     */
    private OnGetBottomPositionListener onGetBottomPositionListener;
    private View headView;
    private int headViewHeight;
    /**
     * Set only by initProductList, so the next product response scrolls the grid to the first
     * product. loading and onRefresh clear it so paging and refresh leave the scroll position
     * alone.
     */
    private boolean scrollToTopFlag = false;

    /**
     * Fails at attach time with a ClassCastException naming the activity class when the host does
     * not implement OnGetBottomPositionListener. This way clickMethod never has to check the cast.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onGetBottomPositionListener = (OnGetBottomPositionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().getName() + " must implements interface OnGetBottomPositionListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_header_fragment_product;
    }

    /**
     * Banner image URLs in the same order as homeBannerBean data, so a banner click position
     * indexes both.
     */
    private List<String> images = new ArrayList<>();
    /**
     * This list and itemVideoList are the same objects handed to their adapters. They are emptied
     * and refilled in place rather than replaced, so notifyDataSetChanged sees the new contents.
     */
    private List<HotListBean> itemHotList = new ArrayList<>();
    private List<VideoListBean> itemVideoList = new ArrayList<>();
    private ImageView ivIco0, ivIco1, ivIco2, ivIco3, ivIco4, ivIco5, ivIco6, ivIco7, ivIco8, ivIco9, ivAd0, ivAd1, ivAd2, ivAd3;
    private TextView tvIco0, tvIco1, tvIco2, tvIco3, tvIco4, tvIco5, tvIco6, tvIco7, tvIco8, tvIco9, tvMoreJrbq, tvMoreVideo, tvMoreGoodCoupon, tvGongGao;
    private LinearLayout llIco4, llIco9, llIcoLine2, llNotice, llGongGao;
    private HomeBannerBean homeBannerBean;
    private HomeImgBean homeImgBean;
    private HotAndVideoBean hotAndVideoBean;
    private HotQuickAdapter hotQuickAdapter;
    private VideoQuickAdapter videoQuickAdapter;
    private ProgressBar progressBarHot, progressBarVideo;
    private RecyclerView rvHot, rvVideo;
    private NewsListInfoBean newsListInfoBean;
    /**
     * Index into titleList of the notice the flipper most recently added. setView advances it, and
     * the notice click listener reads it when tapped.
     */
    private int mCurrPos;
    private ViewFlipper vFlipper;
    /**
     * Created by the handler each time news arrives, and cancelled in onDestroyView and onDestroy.
     */
    private Timer timer;
    private View emptyView;
    private TextView tvTotal;
    private RadioButton rbNewHeader, rbSellCountHeader, rbPriceHeader, rbCouponHeader;
    /**
     * Parallel lists filled at the same index from each news item: title, id as text and info
     * text. setView and its click listener read all three at mCurrPos.
     */
    ArrayList<String> titleList = new ArrayList<>();
    ArrayList<String> linkUrlArray = new ArrayList<>();
    ArrayList<String> infoArray = new ArrayList<>();
    /**
     * Receives message 0 from getNewsInfo, copies every news item into the three parallel lists,
     * then starts a Timer that advances the flipper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores the message once the fragment has no activity, because the lists only feed
            // views of a live page.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    newsListInfoBean = (NewsListInfoBean) msg.obj;
                    for (int i = 0; i < newsListInfoBean.getData().size(); i++) {
                        titleList.add(newsListInfoBean.getData().get(i).getTitle());
                        linkUrlArray.add(newsListInfoBean.getData().get(i).getId() + "");
                        infoArray.add(newsListInfoBean.getData().get(i).getInfo() + "");
                    }
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // Timer runs its task on its own background thread, so the flipper
                            // change is posted to the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    moveNext();
                                }
                            });
                        }
                    };
                    timer = new Timer();
                    // A delay of 0 shows the first notice at once, and each later step follows
                    // 4000 ms after the previous one.
                    timer.schedule(task, 0, 4000);
                    break;
            }
        }
    };
    private ProgressDialog progressDialog;

    @Override
    protected void initView(View convertView) {
        // Needs fragment arguments to be set. A missing "cid" key reads as 0 through getInt.
        cid = getArguments().getInt("cid");
        progressDialog = new ProgressDialog(getActivity());
        // Inflated against the list's parent without attaching. getProductList installs it only
        // when the first page returns status 400.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.cheng);
        swipeLayout.setOnRefreshListener(this);
        // Two columns. The header occupies position 0, and products fill the cells after it.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(gridLayoutManager);
        // Must run before the scroll listener and the header requests, because it creates headView
        // and every header view those callbacks write to.
        initAdapter();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set while scrolling near the end and consumed when scrolling stops. This way loading
            // fires once per gesture instead of on every scroll frame.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Prefetch threshold. For example, when getItemCount returns 21, the flag sets
                // once position 15 or later is visible.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                if (headView != null) {
                    rvDy += dy;
                    // Read on every scroll because the header height can change after its images
                    // and lists load.
                    headViewHeight = headView.getHeight();
                    // Shows the sticky bar only after the scrolled distance reaches the header
                    // height and the header is no longer first visible. For example, with a 900 px
                    // header, 950 px scrolled and item 3 first, the bar appears.
                    if (rvDy >= headViewHeight && firstVisibleItemPosition > 0) {
                        rgHide.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    } else {
                        rgHide.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }
                }

                // The back-to-top button appears once the first visible adapter position is 10 or
                // more, counting the header as 0.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        // The five header requests run independently, and each one writes only its own views, so
        // their order of completion does not matter.
        getBannerData();
        getHotAndVideoData();
        getNewsInfo();
        getIcoAdData();
        getGongGao();
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isVideo is 0 only when the video URL equals the empty string. A null or
                // non-empty URL gives 1.
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                DataBean dataBean = (DataBean) adapter.getItem(position);
                intent.putExtra("id", dataBean.getTaobaoId());
                if ("".equals(dataBean.getVideoUrl())) {
                    intent.putExtra("isVideo", 0);
                } else {
                    intent.putExtra("isVideo", 1);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches icon and ad data. The first four icon slots are always filled from data1. With 5
     * items slot 4 shows, with 8 items slots 5 to 8 on the second row show items 4 to 7, and with
     * 10 items every slot shows. Any other size shows just the first row of four.
     */
    private void getIcoAdData() {
        RequestParams params = new RequestParams("http://newapi.cms.example/api/appapi/homeimg");
        params.addBodyParameter("act", "app");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                homeImgBean = gson.fromJson(result, HomeImgBean.class);
                if (200 == homeImgBean.getStatusCode()) {
                    if (homeImgBean.getData1() != null) {
                        Glide.with(getActivity()).load(homeImgBean.getData1().get(0).getContent()).error(R.mipmap.place_holder_product).into(ivIco0);
                        Glide.with(getActivity()).load(homeImgBean.getData1().get(1).getContent()).error(R.mipmap.place_holder_product).into(ivIco1);
                        Glide.with(getActivity()).load(homeImgBean.getData1().get(2).getContent()).error(R.mipmap.place_holder_product).into(ivIco2);
                        Glide.with(getActivity()).load(homeImgBean.getData1().get(3).getContent()).error(R.mipmap.place_holder_product).into(ivIco3);
                        tvIco0.setText(homeImgBean.getData1().get(0).getName());
                        tvIco1.setText(homeImgBean.getData1().get(1).getName());
                        tvIco2.setText(homeImgBean.getData1().get(2).getName());
                        tvIco3.setText(homeImgBean.getData1().get(3).getName());

                        // Hides the fifth slot and second row first, so a size matching none of
                        // the cases below leaves only the first four icons visible.
                        llIco4.setVisibility(View.GONE);
                        llIcoLine2.setVisibility(View.GONE);
                        if (5 == homeImgBean.getData1().size()) {
                            llIco4.setVisibility(View.VISIBLE);
                            llIcoLine2.setVisibility(View.GONE);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(4).getContent()).error(R.mipmap.place_holder_product).into(ivIco4);
                            tvIco4.setText(homeImgBean.getData1().get(4).getName());
                        }
                        // In the 8-item case, items 4 to 7 move one slot right into slots 5 to 8.
                        // This matches the ivIco5 to ivIco8 listeners, which subtract one from the
                        // index when the size is 8.
                        if (8 == homeImgBean.getData1().size()) {
                            llIco4.setVisibility(View.GONE);
                            llIco9.setVisibility(View.GONE);
                            llIcoLine2.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(4).getContent()).error(R.mipmap.place_holder_product).into(ivIco5);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(5).getContent()).error(R.mipmap.place_holder_product).into(ivIco6);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(6).getContent()).error(R.mipmap.place_holder_product).into(ivIco7);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(7).getContent()).error(R.mipmap.place_holder_product).into(ivIco8);
                            tvIco5.setText(homeImgBean.getData1().get(4).getName());
                            tvIco6.setText(homeImgBean.getData1().get(5).getName());
                            tvIco7.setText(homeImgBean.getData1().get(6).getName());
                            tvIco8.setText(homeImgBean.getData1().get(7).getName());
                        }
                        if (10 == homeImgBean.getData1().size()) {
                            llIco4.setVisibility(View.VISIBLE);
                            llIco9.setVisibility(View.VISIBLE);
                            llIcoLine2.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(4).getContent()).error(R.mipmap.place_holder_product).into(ivIco4);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(5).getContent()).error(R.mipmap.place_holder_product).into(ivIco5);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(6).getContent()).error(R.mipmap.place_holder_product).into(ivIco6);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(7).getContent()).error(R.mipmap.place_holder_product).into(ivIco7);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(8).getContent()).error(R.mipmap.place_holder_product).into(ivIco8);
                            Glide.with(getActivity()).load(homeImgBean.getData1().get(9).getContent()).error(R.mipmap.place_holder_product).into(ivIco9);
                            tvIco4.setText(homeImgBean.getData1().get(4).getName());
                            tvIco5.setText(homeImgBean.getData1().get(5).getName());
                            tvIco6.setText(homeImgBean.getData1().get(6).getName());
                            tvIco7.setText(homeImgBean.getData1().get(7).getName());
                            tvIco8.setText(homeImgBean.getData1().get(8).getName());
                            tvIco9.setText(homeImgBean.getData1().get(9).getName());
                        }
                    }
                    if (homeImgBean.getData2() != null) {
                        // The array pairs ad i with view i, so the loop can stop at whichever of
                        // the two lengths is shorter.
                        ImageView[] ivAds = {ivAd0, ivAd1, ivAd2, ivAd3};
                        for (int i = 0; i < ivAds.length && i < homeImgBean.getData2().size(); i++) {//广告不足4个时只显示有的
                            // Unlike the icons, ads load without an error placeholder.
                            Glide.with(getActivity()).load(homeImgBean.getData2().get(i).getContent()).into(ivAds[i]);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取公告
     */
    private void getNewsInfo() {
        // On a 200 status with at least one item, shows llNotice and hands the parsed bean to the
        // handler, which fills the lists and starts the timer. A non-200 status, empty data or a
        // network error hides llNotice.
        RequestParams params = new RequestParams("http://newapi.cms.example/api/appapi/newslist");
        params.addBodyParameter("act", "app");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                newsListInfoBean = gson.fromJson(result, NewsListInfoBean.class);
                if (200 == newsListInfoBean.getStatusCode()) {
                    if (newsListInfoBean.getData() != null && newsListInfoBean.getData().size() > 0) {
                        llNotice.setVisibility(View.VISIBLE);
                        // obtainMessage(0, bean) sets what to 0 and obj to the bean, which is
                        // exactly the case and cast the handler expects.
                        Message message = handler.obtainMessage(0, newsListInfoBean);
                        handler.sendMessage(message);
                    } else {
                        llNotice.setVisibility(View.GONE);
                    }
                } else {
                    llNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                llNotice.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取热卖、视频
     */
    private void getHotAndVideoData() {
        // On status 200, replaces the hot and video strips from one response. Each strip updates
        // only when its list in the response is non-null, so a missing list keeps the old items.
        RequestParams params = new RequestParams("http://newapi.cms.example/api/tkcms/cachePro");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                hotAndVideoBean = gson.fromJson(result, HotAndVideoBean.class);
                if (200 == hotAndVideoBean.getStatus()) {
                    if (hotAndVideoBean.getHotList() != null) {
                        // removeAll with the list itself empties it while keeping the object the
                        // adapter holds.
                        itemHotList.removeAll(itemHotList);
                        itemHotList.addAll(hotAndVideoBean.getHotList());
                        hotQuickAdapter.notifyDataSetChanged();
                    }
                    if (hotAndVideoBean.getVideoList() != null) {
                        itemVideoList.removeAll(itemVideoList);
                        itemVideoList.addAll(hotAndVideoBean.getVideoList());
                        videoQuickAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取banner数据
     */
    private void getBannerData() {
        // Rebuilds the banner URL list from the response, then sets the loader and images before
        // start, so the banner draws from the fresh list.
        RequestParams params = new RequestParams("http://newapi.cms.example/api/appapi/homebanner");
        params.addBodyParameter("act", "app");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                homeBannerBean = gson.fromJson(result, HomeBannerBean.class);
                if (200 == homeBannerBean.getStatusCode() && homeBannerBean.getData() != null) {
                    // Clears any previous images so a refresh does not append a second copy of the
                    // banner set.
                    if (images.size() > 0) {
                        images.removeAll(images);
                    }
                    for (int i = 0; i < homeBannerBean.getData().size(); i++) {
                        images.add(homeBannerBean.getData().get(i).getContent());
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.setIndicatorGravity(6);
                    banner.start();
                    // The position passed to OnBannerClick indexes homeBannerBean data because
                    // images was built in the same order.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            clickMethod(homeBannerBean.getData().get(position).getUrl());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests one page of 20 products for the current sort, cid and page. On 200 with data, it
     * appends the items, ends the load-more state, clears isLoading and shows the total. On 400,
     * page 1 shows the empty view and later pages end load-more while leaving isLoading set, so
     * loading asks no further.
     */
    private void getProductList() {
        RequestParams params = new RequestParams("http://newapi.cms.example/api/tkcms/product");
        params.addBodyParameter("sort", sort + "");
        params.addBodyParameter("cid", cid + "");
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                // The progress dialog stops on every parsed response, whatever the status.
                progressDialog.stopProgressDialog();
                if (200 == productBean.getStatus()) {
                    if (productBean.getProList().getData() != null) {
                        mQuickAdapter.addData(productBean.getProList().getData());
                        mQuickAdapter.loadMoreComplete();
                        isLoading = false;
                        // After a sort change, jumps to position 1, the first product, offset by
                        // the sort button height, so the first row sits under the sticky bar.
                        if (scrollToTopFlag && headView != null) {
                            gridLayoutManager.scrollToPositionWithOffset(1, rbNew.getHeight());
                            rgHide.setVisibility(View.VISIBLE);
                        }
                        tvTotal.setText(productBean.getProList().getTotal() + "");
                    }
                } else if (400 == productBean.getStatus()) {
                    if (page != 1) {
                        mQuickAdapter.loadMoreEnd();
                    } else {
                        mQuickAdapter.setEmptyView(emptyView);
                        mQuickAdapter.notifyDataSetChanged();
                    }

                }
                // Stops the pull-to-refresh spinner after any parsed response, including a 400
                // status.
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
                // loading increments page before the request, so a failure rolls it back. For
                // example, a failed page 3 leaves page at 2, and the next load asks for page 3
                // again.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private ProductBean productBean;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void initData() {
        // The dialog starts after the request is queued. The callbacks stop it, since the response
        // arrives asynchronously.
        getProductList();
        progressDialog.startProgressDialog(getActivity());
    }

    /**
     * Shows llGongGao with the notice text on status 200 with non-empty text, and hides it
     * otherwise. A network error leaves its visibility unchanged.
     */
    private void getGongGao() {
        RequestParams params = new RequestParams("http://newapi.cms.example/api/tkcms/notice");
        params.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GongGao gongGao = gson.fromJson(result, GongGao.class);
                // Logs the status at error level under the tag "TAG" on every response.
                Log.e("TAG", gongGao.getStatus() + "");
                if (200 == gongGao.getStatus()) {
                    if (TextUtils.isEmpty(gongGao.getNotice())) {
                        llGongGao.setVisibility(View.GONE);
                    } else {
                        llGongGao.setVisibility(View.VISIBLE);
                        tvGongGao.setText(gongGao.getNotice() + "");
                    }
                } else {
                    llGongGao.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initAdapter() {
        mQuickAdapter = new ProductQuickAdapter(null, getActivity());
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        addHeadView();
    }

    private void addHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_layout, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        banner = headView.findViewById(R.id.banner);
        llNotice = headView.findViewById(R.id.ll_notice);
        llGongGao = headView.findViewById(R.id.ll_gong_gao);
        vFlipper = headView.findViewById(R.id.homepage_notice_vf);
        tvGongGao = headView.findViewById(R.id.tv_gong_gao);
        // TextView marquee scrolling runs only while the view is selected or focused.
        tvGongGao.setSelected(true);
        ivIco0 = headView.findViewById(R.id.iv_ico0);
        ivIco1 = headView.findViewById(R.id.iv_ico1);
        ivIco2 = headView.findViewById(R.id.iv_ico2);
        ivIco3 = headView.findViewById(R.id.iv_ico3);
        ivIco4 = headView.findViewById(R.id.iv_ico4);
        ivIco5 = headView.findViewById(R.id.iv_ico5);
        ivIco6 = headView.findViewById(R.id.iv_ico6);
        ivIco7 = headView.findViewById(R.id.iv_ico7);
        ivIco8 = headView.findViewById(R.id.iv_ico8);
        ivIco9 = headView.findViewById(R.id.iv_ico9);
        tvIco0 = headView.findViewById(R.id.tv_ico0);
        tvIco1 = headView.findViewById(R.id.tv_ico1);
        tvIco2 = headView.findViewById(R.id.tv_ico2);
        tvIco3 = headView.findViewById(R.id.tv_ico3);
        tvIco4 = headView.findViewById(R.id.tv_ico4);
        tvIco5 = headView.findViewById(R.id.tv_ico5);
        tvIco6 = headView.findViewById(R.id.tv_ico6);
        tvIco7 = headView.findViewById(R.id.tv_ico7);
        tvIco8 = headView.findViewById(R.id.tv_ico8);
        tvIco9 = headView.findViewById(R.id.tv_ico9);
        llIco4 = headView.findViewById(R.id.ll_ico4);
        llIco9 = headView.findViewById(R.id.ll_ico9);
        llIcoLine2 = headView.findViewById(R.id.ll_ico_line2);
        ivAd0 = headView.findViewById(R.id.iv_ad0);
        ivAd1 = headView.findViewById(R.id.iv_ad1);
        ivAd2 = headView.findViewById(R.id.iv_ad2);
        ivAd3 = headView.findViewById(R.id.iv_ad3);
        // Icon taps can come before getIcoAdData has answered, so each listener checks that the
        // bean and data1 exist before calling clickMethod.
        ivIco0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    clickMethod(homeImgBean.getData1().get(0).getUrl());
                }
            }
        });
        ivIco1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    clickMethod(homeImgBean.getData1().get(1).getUrl());
                }
            }
        });
        ivIco2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    clickMethod(homeImgBean.getData1().get(2).getUrl());
                }
            }
        });
        ivIco3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    clickMethod(homeImgBean.getData1().get(3).getUrl());
                }
            }
        });
        ivIco4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    clickMethod(homeImgBean.getData1().get(4).getUrl());
                }
            }
        });
        // The slot-to-item mapping follows the loading code: with 8 items slot 5 holds item 4, and
        // otherwise it holds item 5 as in the 10-item layout.
        ivIco5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    if (8 == homeImgBean.getData1().size()) {
                        clickMethod(homeImgBean.getData1().get(4).getUrl());
                    } else {
                        clickMethod(homeImgBean.getData1().get(5).getUrl());
                    }
                }
            }
        });
        ivIco6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    if (8 == homeImgBean.getData1().size()) {
                        clickMethod(homeImgBean.getData1().get(5).getUrl());
                    } else {
                        clickMethod(homeImgBean.getData1().get(6).getUrl());
                    }
                }
            }
        });
        ivIco7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    if (8 == homeImgBean.getData1().size()) {
                        clickMethod(homeImgBean.getData1().get(6).getUrl());
                    } else {
                        clickMethod(homeImgBean.getData1().get(7).getUrl());
                    }
                }
            }
        });
        ivIco8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    if (8 == homeImgBean.getData1().size()) {
                        clickMethod(homeImgBean.getData1().get(7).getUrl());
                    } else {
                        clickMethod(homeImgBean.getData1().get(8).getUrl());
                    }
                }
            }
        });
        ivIco9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData1() != null) {
                    clickMethod(homeImgBean.getData1().get(9).getUrl());
                }
            }
        });
        // Ad listeners also check the list size, so a tap on an ad slot with no matching item does
        // nothing.
        ivAd0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData2() != null && homeImgBean.getData2().size() > 0) {
                    clickMethod(homeImgBean.getData2().get(0).getUrl());
                }
            }
        });
        ivAd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData2() != null && homeImgBean.getData2().size() > 1) {
                    clickMethod(homeImgBean.getData2().get(1).getUrl());
                }
            }
        });
        ivAd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData2() != null && homeImgBean.getData2().size() > 2) {
                    clickMethod(homeImgBean.getData2().get(2).getUrl());
                }
            }
        });
        ivAd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeImgBean != null && homeImgBean.getData2() != null && homeImgBean.getData2().size() > 3) {
                    clickMethod(homeImgBean.getData2().get(3).getUrl());
                }
            }
        });
        tvMoreJrbq = headView.findViewById(R.id.tv_more_jrbq);
        // Opens JuHuaSuanActivity with jumptype "more". Inside clickMethod, the same activity
        // receives the jhs, tqg or rqb jumptype instead.
        tvMoreJrbq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
                intent.putExtra("jumptype", "more");
                startActivity(intent);
            }
        });
        tvMoreVideo = headView.findViewById(R.id.tv_more_video_product);
        tvMoreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VideoProductActivity.class);
                startActivity(intent);
            }
        });
        tvTotal = headView.findViewById(R.id.tv_total);

        tvMoreGoodCoupon = headView.findViewById(R.id.tv_more_good_coupon);
        tvMoreGoodCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodCouponActivity.class);
                startActivity(intent);
            }
        });
        rvHot = headView.findViewById(R.id.rv_hot_sell);
        progressBarHot = headView.findViewById(R.id.progress_bar_hot);
        linearLayoutManagerHot = new LinearLayoutManager(getActivity());
        linearLayoutManagerHot.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotQuickAdapter = new HotQuickAdapter(itemHotList, getActivity());
        rvHot.setLayoutManager(linearLayoutManagerHot);
        rvHot.setAdapter(hotQuickAdapter);
        // Drives progressBarHot from the last visible item so the bar tracks how far the strip has
        // been scrolled, on a scale of 0 to 100.
        rvHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManagerHot.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == 0 && itemHotList.size() > 0) {// 如果可见窗口显示的最后一项为第0项
                    // Only the first item visible gives 100 divided by the size. For example, 8
                    // items give 12.
                    progressBarHot.setProgress(100 / itemHotList.size());
                } else if (lastVisibleItemPosition == itemHotList.size() - 1 && itemHotList.size() > 0) {// 如果可见窗口显示的最后一项为列表最后一项
                    // The last item visible always gives the full 100, whatever integer division
                    // would produce.
                    progressBarHot.setProgress(100);
                } else if (itemHotList.size() > 0) {
                    // Integer division runs before the multiplication. For example, with 8 items
                    // and last visible position 3, the result is 100 / 8 = 12, times 4, which is
                    // 48.
                    progressBarHot.setProgress(100 / itemHotList.size() * (lastVisibleItemPosition + 1));
                }
            }
        });
        hotQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                HotListBean hotListBean = (HotListBean) adapter.getItem(position);
                intent.putExtra("id", hotListBean.getTaobaoId());
                intent.putExtra("isVideo", 0);
                startActivity(intent);
            }
        });
        rvVideo = headView.findViewById(R.id.rv_video_product);
        progressBarVideo = headView.findViewById(R.id.progress_bar_video);
        linearLayoutManagerVideo = new LinearLayoutManager(getActivity());
        linearLayoutManagerVideo.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoQuickAdapter = new VideoQuickAdapter(itemVideoList, getActivity());
        rvVideo.setLayoutManager(linearLayoutManagerVideo);
        rvVideo.setAdapter(videoQuickAdapter);
        // Starts the video bar at 33 before any scroll event or video data arrives.
        progressBarVideo.setProgress(100 / 3);
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Same progress calculation as the hot strip, using itemVideoList and
            // linearLayoutManagerVideo.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManagerVideo.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == 0 && itemVideoList.size() > 0) {// 如果可见窗口显示的最后一项为第0项
                    progressBarVideo.setProgress(100 / itemVideoList.size());
                } else if (lastVisibleItemPosition == itemVideoList.size() - 1 && itemVideoList.size() > 0) {// 如果可见窗口显示的最后一项为列表最后一项
                    progressBarVideo.setProgress(100);
                } else if (itemVideoList.size() > 0) {
                    progressBarVideo.setProgress(100 / itemVideoList.size() * (lastVisibleItemPosition + 1));
                }
            }
        });
        videoQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                VideoListBean videoListBean = (VideoListBean) adapter.getItem(position);
                intent.putExtra("id", videoListBean.getTaobaoId());
                // The second putExtra with "id" replaces the first, so the extra comes from
                // itemVideoList at the clicked position.
                intent.putExtra("id", itemVideoList.get(position).getTaobaoId());
                intent.putExtra("isVideo", 1);
                startActivity(intent);
            }
        });
        rbNewHeader = headView.findViewById(R.id.rb_new_header);
        rbSellCountHeader = headView.findViewById(R.id.rb_sell_count_header);
        rbPriceHeader = headView.findViewById(R.id.rb_price_header);
        rbCouponHeader = headView.findViewById(R.id.rb_coupon_header);
        // Each header sort button sets sort, checks its sticky twin so the two rows agree, and
        // reloads from page 1 through initProductList.
        rbNewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 0;
                rbNew.setChecked(true);
                initProductList();
            }
        });
        rbSellCountHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 3;
                rbSellCount.setChecked(true);
                initProductList();
            }
        });
        rbPriceHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 1;
                rbPrice.setChecked(true);
                initProductList();
            }
        });
        rbCouponHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 2;
                rbCoupon.setChecked(true);
                initProductList();
            }
        });

    }

    /**
     * Maps a link string from the server data to a screen. Exact-match strings are checked first,
     * then the "+" prefixed forms, so the order of these branches decides which one wins.
     */
    private void clickMethod(String type) {
        if (type == null) {//后台没给链接
            return;
        }
        if ("bkb".equals(type)) {
            Intent intent = new Intent(getActivity(), BkbAndSbkbActivity.class);
            startActivity(intent);
        } else if ("hqzb".equals(type)) {
            Intent intent = new Intent(getActivity(), GoodCouponActivity.class);
            startActivity(intent);
        } else if ("spgw".equals(type)) {
            Intent intent = new Intent(getActivity(), VideoProductActivity.class);
            startActivity(intent);
        } else if ("jhs".equals(type)) {
            Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
            intent.putExtra("jumptype", "jhs");
            startActivity(intent);
        } else if ("tqg".equals(type)) {
            Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
            intent.putExtra("jumptype", "tqg");
            startActivity(intent);
        } else if ("rqb".equals(type)) {
            Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
            intent.putExtra("jumptype", "rqb");
            startActivity(intent);
        } else if (type.contains("search") && type.length() == 6) {
            Intent intent = new Intent(getActivity(), SearchDataActivity.class);
            startActivity(intent);
        } else if (type.contains("search+")) {
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            // split takes a regular expression, so the plus sign is escaped to split on a literal
            // "+".
            intent.putExtra("search", type.split("\\+")[1]);
            startActivity(intent);
        } else if ("superSearch".equals(type)) {
            // This branch and the final "mms" branch start no activity. They hand a position to
            // the hosting activity instead.
            onGetBottomPositionListener.onGetBottomPosition(2);
        } else if ("tianmao".equals(type)) {
            Intent intent = new Intent(getActivity(), GoodCouponActivity.class);
            intent.putExtra("jumptype", "tm");
            startActivity(intent);
        } else if ("yfx".equals(type)) {
            Intent intent = new Intent(getActivity(), GoodCouponActivity.class);
            intent.putExtra("jumptype", "yfx");
            startActivity(intent);
        } else if (type.contains("productInfo+")) {
            // For example, "productInfo+123" opens ProductInfoActivity with id "123" and isVideo
            // 0.
            String tbId = type.split("\\+")[1];
            Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
            intent.putExtra("id", tbId);
            intent.putExtra("isVideo", 0);
            startActivity(intent);
        } else if (type.contains("mms+")) {
            // For example, "mms+12+3" gives articleId "12" and categoryId "3".
            String articleId = type.split("\\+")[1];
            String categoryId = type.split("\\+")[2];
            Intent intent = new Intent(getActivity(), MiaoShuoArticleActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        } else if (type.contains("mms") && type.length() == 3) {
            onGetBottomPositionListener.onGetBottomPosition(1);
        }
    }

    /**
     * Builds the next notice view through setView, then sets the bottom-to-top animations before
     * showNext, so each step slides the new notice in.
     */
    private void moveNext() {
        setView(mCurrPos, mCurrPos + 1);
        //上下滚动切换公告
        vFlipper.setInAnimation(getActivity(), R.anim.in_bottomtop);
        vFlipper.setOutAnimation(getActivity(), R.anim.out_topbottom);
        vFlipper.showNext();
    }

    /**
     * Computes the index after curr with wraparound, builds a notice view for it and appends it to
     * the flipper, keeping at most two children. mCurrPos is then updated to that index.
     */
    private void setView(int curr, int next) {
        View noticeView = getActivity().getLayoutInflater().inflate(R.layout.item_view_flipper, null);
        TextView notice_tv = noticeView.findViewById(R.id.tv_notice);
        if (curr < next) {
            // Forward wrap. For example, with 3 titles, curr 2 and next 3, next becomes 0.
            if (next > titleList.size() - 1) {//如果翻到最后一个就将下一个设置成0
                next = 0;
            }
        } else if (curr > next) { //如果是往前翻那么如果翻到第一个则设置成倒数第一个形成循环
            // Backward wrap. A next of -1 becomes the last index. moveNext only moves forward, so
            // this branch is reached only when a caller passes a smaller next.
            if (next < 0) {
                next = titleList.size() - 1;
            }
        }
        notice_tv.setText(titleList.get(next));
        notice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the three lists at mCurrPos as it stands at tap time, not at the index
                // this view was built for.
                if (infoArray.get(mCurrPos).contains("miaomiaoshuo")) {
                    Log.e("TAG", infoArray.get(mCurrPos));
                    // Needs exactly three "+" separated parts. Part 2 is the article and part 1
                    // the category, the reverse of the "mms+" order in clickMethod. Any other
                    // count does nothing.
                    if (3 == infoArray.get(mCurrPos).split("\\+").length) {
                        Intent intent = new Intent(getActivity(), MiaoShuoArticleActivity.class);
                        intent.putExtra("articleId", "" + infoArray.get(mCurrPos).split("\\+")[2]);
                        intent.putExtra("categoryId", "" + infoArray.get(mCurrPos).split("\\+")[1]);
                        startActivity(intent);
                    }
                } else {
                    // Notices without that marker open NoticeWebActivity with the news id and
                    // title in a bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", linkUrlArray.get(mCurrPos));
                    bundle.putString("title", titleList.get(mCurrPos));
                    Intent intent = new Intent(getActivity(), NoticeWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });  //设置要显示的文字的监听器。
        if (vFlipper.getChildCount() > 1) {
            //现显示的是第二个的时候就移除第一个 也就是第0个
            vFlipper.removeViewAt(0);
        }
        // Appending at the current child count places the new view last, right after the one being
        // shown.
        vFlipper.addView(noticeView, vFlipper.getChildCount());
        mCurrPos = next;
    }

    /**
     * Restarts the product list for a new sort. It resets page and isLoading, empties the adapter
     * and sets scrollToTopFlag, so the response scrolls to the first product.
     */
    private void initProductList() {
        // Sends ACTION_CANCEL to rvList to end any touch sequence in progress before the data is
        // cleared.
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        page = 1;
        isLoading = false;
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        scrollToTopFlag = true;
        getProductList();
    }


    /**
     * Sticky bar handler. Each sort button checks its header twin, sets the same sort value as the
     * header listeners, and reloads through initProductList.
     */
    @OnClick({R.id.iv_back_top, R.id.rb_sell_count, R.id.rb_coupon, R.id.rb_new, R.id.rb_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                // Jumps straight to position 0, the header, without a smooth scroll.
                rvList.scrollToPosition(0);
                break;
            case R.id.rb_sell_count:
                rbSellCountHeader.setChecked(true);
                sort = 3;
                initProductList();
                break;
            case R.id.rb_coupon:
                rbCouponHeader.setChecked(true);
                sort = 2;
                initProductList();
                break;
            case R.id.rb_new:
                rbNewHeader.setChecked(true);
                sort = 0;
                initProductList();
                break;
            case R.id.rb_price:
                rbPriceHeader.setChecked(true);
                sort = 1;
                initProductList();
                break;

        }
    }

    /**
     * The isLoading guard stops the scroll listener and the load-more callback from both
     * requesting the same page. page advances before the request, and the error callback rolls it
     * back.
     */
    private void loading() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        page++;
        scrollToTopFlag = false;
        getProductList();
    }

    /**
     * Resets paging like initProductList but keeps the scroll position. It also refetches the
     * banner, icons, ads, strips and text notice. The news flipper is not refetched, so its lists
     * and timer carry on.
     */
    @Override
    public void onRefresh() {
        page = 1;
        isLoading = false;
        scrollToTopFlag = false;
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();

        getHotAndVideoData();
        getBannerData();
        getIcoAdData();
        getGongGao();
    }

    @Override
    public void onLoadMoreRequested() {
        // A delay of 0 still posts the call to the next pass of the message loop. loading
        // therefore runs after the adapter's current load-more callback has returned.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Timer cannot be scheduled again, which is why the handler creates a new
        // Timer each time news arrives.
        if (timer != null) {//视图重建时 getNewsInfo 会重新开始轮播
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels again in case the view was never destroyed first. Timer.cancel has no effect on
        // an already cancelled timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The banner library calls displayImage for each entry in images. The image loads through the
     * fragment's activity, not the context passed in, and shows the banner placeholder while
     * loading.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getActivity()).load(path).placeholder(R.mipmap.place_holder_banner).into(imageView);
        }
    }
}
