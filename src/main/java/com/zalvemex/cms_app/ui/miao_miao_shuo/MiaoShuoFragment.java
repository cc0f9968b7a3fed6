/*
 * Shows a category tab strip, a header holding a banner image and a card carousel, and a paged
 * article list that the user can refresh, page through and search from. initView wires the views
 * and listeners, then fires independent xUtils POST requests. Categories fill the tabs behind a
 * synthetic first entry with id 0, the recommended banner sets the header image, product
 * recommendations fill the carousel for the current id, and article pages are appended 20 at a
 * time. The fields page, id, isLoading and articleCall are shared state. A tab click or
 * pull-to-refresh resets page to 1, cancels the pending article call and clears the list before
 * requesting again, while loading() advances page by one. Scrolling fades the bar and tab
 * backgrounds from transparent to opaque orange across the banner's height.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.zalvemex.cms_app.App;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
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

public class MiaoShuoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Backs tabAdapter, and tab positions index it directly. Once categories load, index 0 is the
     * synthetic "今日推荐" entry with id 0.
     */
    private List<DataBean> classlist = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager listLayoutManager;
    private TabAdapter tabAdapter;
    /**
     * Accumulated vertical scroll offset of the list, which drives the bar fade. It is reset to 0
     * on a tab click and on back-to-top.
     */
    private int rvDy;
    private View headView;
    private ImageView ivMms;
    private ViewPager mViewPager;
    private CircleIndicator indicator;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private MiaoShuoClassNameBean classNameBean;
    private MiaoShuoArticleAdapter mQuickAdapter;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private MiaoShuoClassProductBean miaoShuoClassProductBean;

    /**
     * 1-based page number sent to the article API. loading() increments it and a failed request
     * rolls it back.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private Callback.Cancelable articleCall;//进行中的文章列表请求，换分类或刷新时取消
    /**
     * Category id sent to both the article and the product APIs; 0 is the synthetic first tab.
     */
    private int id = 0;
    private ProgressDialog progressDialog;
    private String temp;
    /**
     * Persisted marker sent as from_id with every article request.
     */
    private String fromId;
    /**
     * Set by getTodayBanner and reused whenever tab 0 is clicked.
     */
    private String todayBannerPath;

    @Override
    protected int getLayoutId() {
        return R.layout.miao_shuo_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        // "shiniu" is also passed as the default, so an absent or sentinel value makes a new
        // random marker that is saved. Later launches reuse the saved one, keeping from_id stable.
        if ("shiniu".equals(Utils.getData(getActivity(), "dzbiaoshi", "shiniu"))) {
            fromId = Utils.getRandomBiaoShi();
            Utils.saveData(getActivity(), "dzbiaoshi", fromId);
        } else {
            fromId = Utils.getData(getActivity(), "dzbiaoshi", "shiniu");
        }
        /*进度条*/
        progressDialog = new ProgressDialog(getActivity());
        // Stays up until the first article response (success or error) stops it.
        progressDialog.startProgressDialog(getActivity());
        /*下拉刷新*/
        swipeLayout.setColorSchemeResources(R.color.cheng);
        // The refresh spinner scales in and stops 200 px from the top.
        swipeLayout.setProgressViewEndTarget(true, 200);
        swipeLayout.setOnRefreshListener(this);
        /*分类*/
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        tabAdapter = new TabAdapter(classlist);
        rvTab.setAdapter(tabAdapter);
        /*列表*/
        listLayoutManager = new LinearLayoutManager(getActivity());
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(listLayoutManager);
        // Starts with no data; pages arrive through addData in getArticleList.
        mQuickAdapter = new MiaoShuoArticleAdapter(null, getActivity());
        rvList.setAdapter(mQuickAdapter);
        /*监听上拉加载*/
        mQuickAdapter.setOnLoadMoreListener(MiaoShuoFragment.this, rvList);
        // Must run before the scroll listener and product callbacks, which use headView, ivMms and
        // mViewPager that it creates.
        addHeadView();
        getClaseName();
        /*获取滚动状态*/
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set while the user scrolls near the end and consumed once scrolling stops, so each
            // fling asks for at most one page.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Firing on idle instead of in every onScrolled call keeps requests down, and
                // loading()'s isLoading guard blocks repeats.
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
                // Triggers within six items of the end; for example, with 26 items, seeing
                // position 20 sets the flag.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                if (headView != null) {
                    rvDy = rvDy + dy;
                    // The banner height is the scroll distance over which the bar goes from
                    // transparent to opaque.
                    int mHeight = ivMms.getHeight();
                    if (rvDy <= 0) {
                        llBar.setBackgroundColor(Color.argb(0, 255, 90, 0));
                        llTab.setBackgroundColor(Color.argb(0, 255, 90, 0));
                    } else if (rvDy > 0 && rvDy <= mHeight) {
                        // For example, rvDy 150 with a 300 px banner gives scale 0.5 and alpha
                        // 127. A banner height of 0 never reaches this branch, because any
                        // positive rvDy then falls through to fully opaque.
                        float scale = (float) rvDy / mHeight;
                        float alpha = (255 * scale);
                        llBar.setBackgroundColor(Color.argb((int) alpha, 255, 90, 0));
                        llTab.setBackgroundColor(Color.argb((int) alpha, 255, 90, 0));
                    } else {
                        llBar.setBackgroundColor(Color.argb(255, 255, 90, 0));
                        llTab.setBackgroundColor(Color.argb(255, 255, 90, 0));
                    }
                }

                // Position 0 is the header, so the button appears once ten rows have scrolled
                // past.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        /*Tab点击事件*/
        tabAdapter.setOnRecyclerItemClickListener(new TabAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, String data, final int position) {
                // Resets paging and cancels the in-flight call, so a late page from the old
                // category is not appended. The empty onCancelled ignores it.
                page = 1;
                isLoading = false;
                if (articleCall != null) {
                    articleCall.cancel();
                }
                mQuickAdapter.setNewData(null);
                mQuickAdapter.notifyDataSetChanged();
                // Must be set before the two requests below, because both read id.
                id = classlist.get(position).getId();
                progressDialog.startProgressDialog(getActivity());
                getArticleList();
                reloadClassProduct();
                rvDy = 0;
                // Keeps two tabs visible to the left of the clicked one; for example, clicking tab
                // 5 puts tab 3 at the left edge.
                if (position > 2) {
                    linearLayoutManager.scrollToPositionWithOffset(position - 2, 0);
                }
                // Tab 0 shows the stored recommended banner and other tabs show their own
                // bannerPath. An empty path falls back to the default image.
                if (position == 0) {
                    if (!TextUtils.isEmpty(todayBannerPath)) {
                        Glide.with(getActivity()).load(todayBannerPath).placeholder(R.mipmap.miao_back2).error(R.mipmap.miao_back).into(ivMms);
                    } else {
                        ivMms.setImageResource(R.mipmap.miao_back);
                    }
                } else {
                    if (!TextUtils.isEmpty(classlist.get(position).getBannerPath())) {
                        Glide.with(getActivity()).load(classlist.get(position).getBannerPath()).placeholder(R.mipmap.miao_back2).error(R.mipmap.miao_back).into(ivMms);
                    } else {
                        ivMms.setImageResource(R.mipmap.miao_back);
                    }
                }
            }
        });
        /*文章列表item点击*/
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean dataBean = (com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), MiaoShuoArticleActivity.class);
                // Both ids are passed to the article screen as strings.
                intent.putExtra("articleId", "" + dataBean.getId());
                intent.putExtra("categoryId", "" + dataBean.getCategoryId());
                startActivity(intent);
            }
        });
        /*搜索*/
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    temp = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(temp)) {
                        // Hides the keyboard before opening the results screen; an empty trimmed
                        // query only shows a toast.
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        Intent intent = new Intent(getActivity(), MiaoShuoSearchResultActivity.class);
                        intent.putExtra("search", temp);
                        startActivity(intent);
                    } else {
                        Utils.showToast(getActivity(), "搜索内容不能为空!", Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });
        getTodayBanner();
        getArticleList();
        getClassProduct();
    }

    @Override
    protected void initData() {

    }

    /*获取今日推荐的banner*/
    private void getTodayBanner() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategories?recommend=1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MiaoShuoTodayBannerBean miaoShuoTodayBean = gson.fromJson(result, MiaoShuoTodayBannerBean.class);
                // A missing data object or empty path leaves the current header image unchanged.
                if (miaoShuoTodayBean.getData() != null && !TextUtils.isEmpty(miaoShuoTodayBean.getData().getBannerPath())) {
                    todayBannerPath = miaoShuoTodayBean.getData().getBannerPath();
                    Glide.with(App.getInstance()).load(todayBannerPath).placeholder(R.mipmap.miao_back2).error(R.mipmap.miao_back).into(ivMms);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void addHeadView() {
        // The parent supplies layout params only; the view is not attached there, because the
        // adapter owns it as a header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_miao_shuo, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        ivMms = headView.findViewById(R.id.iv_mms);
        mViewPager = headView.findViewById(R.id.viewPager);
        indicator = headView.findViewById(R.id.indicator);
        // Created empty here and bound to the pager only in initVpAdapter, after the first cards
        // arrive.
        mCardAdapter = new CardPagerAdapter(getActivity());
    }

    private void initVpAdapter() {
        // Scaling is enabled so the transformer resizes cards as the pager moves.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        mViewPager.setAdapter(mCardAdapter);
        indicator.setViewPager(mViewPager);
        // Registering the indicator's observer lets reloadClassProduct's notifyDataSetChanged
        // refresh the dots.
        mCardAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages retained on each side of the current card.
        mViewPager.setOffscreenPageLimit(3);
    }

    /*获取分类*/
    private void getClaseName() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategories");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, MiaoShuoClassNameBean.class);
                if (classNameBean.getData() != null && classNameBean.getData().size() > 0) {
                    if (classlist.size() > 0) {
                        // Clears the list in place, so tabAdapter, which holds this same list,
                        // sees the rebuild.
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
                    // Points id back at the synthetic first tab.
                    id = classlist.get(0).getId();
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        MiaoShuoErrorBean miaoShuoErrorBean = gson.fromJson(result, MiaoShuoErrorBean.class);
                        Utils.showToast(getActivity(), miaoShuoErrorBean.getError().getMessage() + miaoShuoErrorBean.getError().getStatusCode(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*获取动态推荐商品*/
    private void getClassProduct() {
        // id is 0 here, the synthetic first tab, since both its initial value and getClaseName
        // give 0.
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getCategoryRecommends/" + id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoClassProductBean = gson.fromJson(result, MiaoShuoClassProductBean.class);
                // Null data hides the pager; an empty list still shows it with no cards.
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*获取动态推荐商品*/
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.iv_back_top, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                // scrollToPosition jumps without reporting the distance as dy, so the accumulated
                // offset is reset by hand.
                rvList.scrollToPosition(0);
                rvDy = 0;
                break;
            case R.id.iv_search:
                // Same flow as the keyboard search action above.
                temp = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(getActivity(), MiaoShuoSearchResultActivity.class);
                    intent.putExtra("search", temp);
                    startActivity(intent);
                } else {
                    Utils.showToast(getActivity(), "搜索内容不能为空!", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Posts the category, marker, from_type 8, page size 20 and current page, and keeps the
     * Cancelable in articleCall so a reset can abort it. Each success appends to the adapter and
     * never replaces data; clearing is left to the callers that reset page to 1.
     */
    private void getArticleList() {
        RequestParams params = new RequestParams("http://api.cms-host.example/api/mms/getMMArticleList");
        params.addBodyParameter("category_id", id + "");
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "8");
        // Must match the 20 compared against below to detect the last page.
        params.addBodyParameter("perpage", "20");
        params.addBodyParameter("page", page + "");
        articleCall = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    Log.e("TAG", "list = " + id + "===" + fromId);
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    // A short page, for example 13 items, ends load-more and leaves isLoading
                    // true, which blocks loading() until a tab click or refresh resets it. Exactly
                    // 20 items clears isLoading so the next page can be requested.
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    } else {
                        isLoading = false;
                    }
                } else {
                    mQuickAdapter.loadMoreEnd();
                }
                // Stops the pull-to-refresh spinner for both refresh and paging responses.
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
                // Rolls back the increment loading() made, so the same page is asked for again.
                // For example, a failed page 3 leaves page at 2 and the next loading() retries 3;
                // page 1 stays 1.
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

    /**
     * The guard plus the increment before the request keep overlapping triggers, from the scroll
     * listener and the adapter, from asking for the same page twice.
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
     * Same reset as a tab click, but it keeps id and the banner and relies on the swipe spinner
     * instead of the progress dialog.
     */
    @Override
    public void onRefresh() {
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
        // A zero-delay Handler runs loading() on a later turn of this thread's message loop rather
        // than inside the adapter's callback.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }
}
