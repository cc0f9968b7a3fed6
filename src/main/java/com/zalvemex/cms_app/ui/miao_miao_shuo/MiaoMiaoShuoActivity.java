/*
 * Shows a category-tabbed article feed: a horizontal strip of category tabs, a vertical paged
 * article list whose header holds a banner image and a card carousel, pull-to-refresh, and a
 * search box. On start it resolves a persisted sender id, then fires separate HTTP requests for
 * the recommended banner, the category names, the first article page and the carousel cards, and
 * their callbacks fill the shared lists and adapters. The paging state (page, isLoading,
 * articleCall) is shared by scroll-driven loading, the adapter's load-more hook, tab clicks and
 * refresh, and the last two reset it and cancel the running article request before querying again.
 * Scrolling also fades the title bar and tab strip from transparent to opaque over the banner's
 * height and shows or hides a back-to-top button.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.cms_app.bean.miao_shuo_class_product.MiaoShuoClassProductBean;
import com.zalvemex.cms_app.bean.miao_shuo_classname.DataBean;
import com.zalvemex.cms_app.bean.miao_shuo_classname.MiaoShuoClassNameBean;
import com.zalvemex.cms_app.bean.miao_shuo_classname.MiaoShuoErrorBean;
import com.zalvemex.cms_app.bean.miao_shuo_today_banner.MiaoShuoTodayBannerBean;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.miao_shuo_search_result.MiaoShuoSearchResultActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Both listener interfaces end in the same article request, coordinated through page and
 * isLoading.
 */
public class MiaoMiaoShuoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    private ImageView ivMms;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Last trimmed search text, written by both search paths just before the result screen is
     * launched.
     */
    private String temp;
    /**
     * Kept as fields because the tab click scrolls this manager and the scroll listener reads
     * visible positions from listLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager listLayoutManager;
    private MiaoShuoClassNameBean classNameBean;
    /**
     * Shared by reference with TabAdapter, so getClaseName clears and refills it in place and then
     * only notifies; after a successful load, entry 0 is the locally built recommended tab with id
     * 0.
     */
    private List<DataBean> classlist = new ArrayList<>();
    private MiaoShuoArticleAdapter mQuickAdapter;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    /**
     * One-based page number sent with the article request: loading raises it, tab clicks and
     * refresh reset it to 1, and a failed request lowers it again when it is above 1.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private Callback.Cancelable articleCall;//进行中的文章请求，换分类或刷新时取消
    /**
     * Category id read by the article and carousel requests; it stays 0 until a tab is picked,
     * which matches the locally built first tab.
     */
    private int id = 0;
    private TabAdapter tabAdapter;
    private View headView;
    private ProgressDialog progressDialog;
    /**
     * Persisted id sent as from_id with every article request.
     */
    private String fromId;

    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private CircleIndicator indicator;
    /**
     * Banner of the recommended category, kept so that clicking tab 0 can show it again.
     */
    private String todayBannerPath;
    /**
     * Vertical scroll offset of the list, summed from onScrolled deltas; it is reset by hand when
     * jumping to the top or switching tabs.
     */
    private int rvDy;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_miao_shuo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The stored value equals the default "yuansheng" only when nothing else has been saved,
        // so a random id is made and persisted on first launch and read back on later launches.
        if ("yuansheng".equals(Utils.getData(this, "dzbiaoshi", "yuansheng"))) {
            fromId = Utils.getRandomBiaoShi();
            Utils.saveData(this, "dzbiaoshi", fromId);
        } else {
            fromId = Utils.getData(this, "dzbiaoshi", "yuansheng");
        }
        progressDialog = new ProgressDialog(MiaoMiaoShuoActivity.this);
        // The spinner stays up until the first article response, whose success and error callbacks
        // stop it.
        progressDialog.startProgressDialog(MiaoMiaoShuoActivity.this);
        swipeLayout.setColorSchemeResources(R.color.cheng);
        // The refresh indicator scales as it appears and comes to rest 400 px from the top.
        swipeLayout.setProgressViewEndTarget(true, 400);
        swipeLayout.setOnRefreshListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        tabAdapter = new TabAdapter(classlist);
        rvTab.setAdapter(tabAdapter);

        listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(listLayoutManager);
        // Starts with no data; each page is appended later by addData.
        mQuickAdapter = new MiaoShuoArticleAdapter(null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);

        // Must run before any request callback, because they write into ivMms and mViewPager,
        // which come from the header.
        addHeadView();

        // This call and the three at the end of the method run at the same time, so their
        // responses can arrive in any order.
        getClaseName();

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set while scrolling near the end and consumed once scrolling stops, so at most one
            // load starts per fling.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = listLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = listLayoutManager.findLastVisibleItemPosition();
                // Flags a load once the last visible position is within the last six adapter
                // positions; getItemCount includes the header, e.g. with 41 items, last position
                // 35 qualifies.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                if (headView != null) {
                    rvDy = rvDy + dy;
                    // The fade runs over the banner image's height; e.g. height 600 and rvDy 150
                    // give scale 0.25 and alpha 63.75, which the cast truncates to 63.
                    int height = ivMms.getHeight();
                    if (rvDy <= 0) { //设置标题的背景颜色
                        llBar.setBackgroundColor(Color.argb(0, 255, 90, 0));
                        llTab.setBackgroundColor(Color.argb(0, 255, 90, 0));
                    } else if (rvDy > 0 && rvDy <= height) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                        float scale = (float) rvDy / height;
                        float alpha = (255 * scale);
                        llBar.setBackgroundColor(Color.argb((int) alpha, 255, 90, 0));
                        llTab.setBackgroundColor(Color.argb((int) alpha, 255, 90, 0));
                    } else {    //滑动到banner下面设置普通颜色
                        llBar.setBackgroundColor(Color.argb(255, 255, 90, 0));
                        llTab.setBackgroundColor(Color.argb(255, 255, 90, 0));
                    }
                }

                // The header counts as position 0, so the button shows once the first visible
                // position reaches 10.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });

        tabAdapter.setOnRecyclerItemClickListener(new TabAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClickListener(View view, String data, int position) {
                // Resets paging and cancels the running article request before the list is
                // cleared, so the new category starts again from page 1.
                page = 1;
                isLoading = false;
                if (articleCall != null) {
                    articleCall.cancel();
                }
                mQuickAdapter.setNewData(null);
                mQuickAdapter.notifyDataSetChanged();
                // Must be set before the two requests below, since both read id.
                id = classlist.get(position).getId();
                progressDialog.startProgressDialog(MiaoMiaoShuoActivity.this);
                getArticleList();
                reloadClassProduct();
                rvDy = 0;
                // Scrolls the tab strip so the clicked tab sits third from the left; e.g. clicking
                // position 5 puts tab 3 at the left edge.
                if (position > 2) {
                    linearLayoutManager.scrollToPositionWithOffset(position - 2, 0);
                }
                // Tab 0 is the locally built entry whose banner path is empty, so it uses the
                // separately fetched todayBannerPath instead.
                if (position == 0) {
                    if (!TextUtils.isEmpty(todayBannerPath)) {
                        Glide.with(MiaoMiaoShuoActivity.this).load(todayBannerPath).placeholder(R.mipmap.miao_back2).error(R.mipmap.miao_back).into(ivMms);
                    } else {
                        ivMms.setImageResource(R.mipmap.miao_back);
                    }
                } else {
                    if (!TextUtils.isEmpty(classlist.get(position).getBannerPath())) {
                        Glide.with(MiaoMiaoShuoActivity.this).load(classlist.get(position).getBannerPath()).placeholder(R.mipmap.miao_back2).error(R.mipmap.miao_back).into(ivMms);
                    } else {
                        ivMms.setImageResource(R.mipmap.miao_back);
                    }
                }
            }
        });

        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean dataBean = (com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoMiaoShuoActivity.this, MiaoShuoArticleActivity.class);
                // Both ids are passed as strings by concatenating them with an empty string.
                intent.putExtra("articleId", "" + dataBean.getId());
                intent.putExtra("categoryId", "" + dataBean.getCategoryId());
                startActivity(intent);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event to default
                // processing as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    temp = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(temp)) {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        Intent intent = new Intent(MiaoMiaoShuoActivity.this, MiaoShuoSearchResultActivity.class);
                        intent.putExtra("search", temp);
                        startActivity(intent);
                    } else {
                        Utils.showToast(MiaoMiaoShuoActivity.this, "搜索内容不能为空!", Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });

        // These requests use id 0, because they start before the category response can arrive.
        getTodayBanner();
        getArticleList();
        getClassProduct();
    }

    /**
     * Fetches the recommended category and, when its banner path is not empty, stores it and loads
     * it into the header image with placeholder and error images; a failure leaves the current
     * image unchanged.
     */
    private void getTodayBanner() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategories?recommend=1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MiaoShuoTodayBannerBean miaoShuoTodayBean = gson.fromJson(result, MiaoShuoTodayBannerBean.class);
                if (miaoShuoTodayBean.getData() != null) {
                    if (!TextUtils.isEmpty(miaoShuoTodayBean.getData().getBannerPath())) {
                        todayBannerPath = miaoShuoTodayBean.getData().getBannerPath();
                        Glide.with(MiaoMiaoShuoActivity.this).load(todayBannerPath).placeholder(R.mipmap.miao_back2).error(R.mipmap.miao_back).into(ivMms);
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
     * Inflates against the list's parent only to get layout params, without attaching the view,
     * then hands it to the adapter as a header.
     */
    private void addHeadView() {
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        ivMms = headView.findViewById(R.id.iv_mms);
        mViewPager = headView.findViewById(R.id.viewPager);
        indicator = headView.findViewById(R.id.indicator);

        // The card adapter is only attached to the ViewPager after the first carousel response, in
        // initVpAdapter.
        mCardAdapter = new CardPagerAdapter(this);
    }

    /**
     * Called from getClassProduct's success; it binds the pager, dot indicator and scaling shadow
     * transformer, and keeps three pages on each side alive.
     */
    private void initVpAdapter() {
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        mViewPager.setAdapter(mCardAdapter);
        indicator.setViewPager(mViewPager);
        // Lets the dot count follow later notifyDataSetChanged calls from reloadClassProduct.
        mCardAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Loads the categories; on non-empty data it rebuilds classlist as the recommended tab plus
     * the server categories and sets id to 0, otherwise it parses the same body as an error and
     * shows its message followed by its status code.
     */
    private void getClaseName() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategories");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, MiaoShuoClassNameBean.class);
                // Both null and empty data fall through to the error branch.
                if (classNameBean.getData() != null && classNameBean.getData().size() > 0) {
                    if (classlist.size() > 0) {
                        classlist.removeAll(classlist);
                    }
                    DataBean dataBean = new DataBean();
                    dataBean.setId(0);
                    dataBean.setBannerPath("");
                    dataBean.setIconPath("");
                    dataBean.setName("今日推荐");
                    dataBean.setAlias("");
                    classlist.add(dataBean);
                    classlist.addAll(classNameBean.getData());
                    tabAdapter.notifyDataSetChanged();
                    id = classlist.get(0).getId();
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        MiaoShuoErrorBean miaoShuoErrorBean = gson.fromJson(result, MiaoShuoErrorBean.class);
                        Utils.showToast(MiaoMiaoShuoActivity.this, miaoShuoErrorBean.getError().getMessage() + miaoShuoErrorBean.getError().getStatusCode(), Toast.LENGTH_SHORT);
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

    private MiaoShuoClassProductBean miaoShuoClassProductBean;

    /**
     * First carousel load: appends each card in order, then binds the pager; null data hides the
     * pager.
     */
    private void getClassProduct() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategoryRecommends/" + id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoClassProductBean = gson.fromJson(result, MiaoShuoClassProductBean.class);
                if (miaoShuoClassProductBean.getData() != null) {
                    mViewPager.setVisibility(View.VISIBLE);
                    for (int i = 0; i < miaoShuoClassProductBean.getData().size(); i++) {
                        mCardAdapter.addCardItem(miaoShuoClassProductBean.getData().get(i));
                    }
                    initVpAdapter();
                } else {
                    mViewPager.setVisibility(View.GONE);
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
     * Used on tab change and refresh: clears the cards, refills them, notifies, and returns to the
     * first card, reusing the adapter instead of rebinding the pager.
     */
    private void reloadClassProduct() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategoryRecommends/" + id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoClassProductBean = gson.fromJson(result, MiaoShuoClassProductBean.class);
                if (miaoShuoClassProductBean.getData() != null) {
                    mViewPager.setVisibility(View.VISIBLE);
                    mCardAdapter.delCardItem();
                    for (int i = 0; i < miaoShuoClassProductBean.getData().size(); i++) {
                        mCardAdapter.addCardItem(miaoShuoClassProductBean.getData().get(i));
                    }
                    mCardAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setVisibility(View.GONE);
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
     * One Butter Knife handler covers the back, search and back-to-top buttons.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                // rvDy is reset by hand because the summed offset would otherwise still hold the
                // old distance and keep the bar opaque.
                rvList.scrollToPosition(0);
                rvDy = 0;
                break;
            case R.id.iv_search:
                // Same checks and launch as the keyboard search action in initView.
                temp = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(this, MiaoShuoSearchResultActivity.class);
                    intent.putExtra("search", temp);
                    startActivity(intent);
                } else {
                    Utils.showToast(this, "搜索内容不能为空!", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Posts category, sender id, from_type 9, page size 20 and page number; the handle is kept in
     * articleCall so tab changes and refresh can cancel it.
     */
    private void getArticleList() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getMMArticleList");
        params.addBodyParameter("category_id", id + "");
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "9");
        params.addBodyParameter("perpage", "20");
        params.addBodyParameter("page", page + "");
        articleCall = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                // A full page of 20 clears isLoading so the next scroll can request page + 1; a
                // shorter page ends load-more and leaves isLoading true, which blocks loading
                // until a reset.
                if (miaoShuoArticleListBean.getData() != null) {
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    } else {
                        isLoading = false;
                    }
                } else {
                    // Null data also ends paging.
                    mQuickAdapter.loadMoreEnd();
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                if (swipeLayout != null) {//页面销毁后控件已解绑
                    swipeLayout.setRefreshing(false);
                }
                // Clears isLoading and steps page back so the failed page is requested again; e.g.
                // if page 3 fails, page becomes 2 and the next load asks for 3 again.
                mQuickAdapter.loadMoreEnd();
                isLoading = false;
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

    /**
     * The guard stops the scroll listener and the adapter's load-more hook from requesting the
     * same page twice; the flag is set before page advances.
     */
    private void loading() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        page = page + 1;
        getArticleList();
    }

    /**
     * Refresh does the same reset as a tab click but keeps the current category and banner; the
     * article callbacks stop the swipe spinner.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        page = 1;
        isLoading = false;
        if (articleCall != null) {
            articleCall.cancel();
        }
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getArticleList();
        reloadClassProduct();
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs loading on a later pass of the message loop, with zero delay, instead of calling it
        // directly inside the adapter's callback.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }
}
