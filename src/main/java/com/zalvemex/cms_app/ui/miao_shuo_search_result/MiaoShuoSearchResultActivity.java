/*
 * Shows search results for a keyword passed in the launching Intent: a header lists up to two
 * matching articles, and below it a two-column grid shows products page by page. getArticleList
 * posts for the header and getProductList gets one page of 20 products. Each request falls back
 * once to an empty keyword when the keyword yields nothing, tracked by articleResultType and
 * productResultType. A new search from the keyboard action or the search icon resets page and both
 * flags, clears the grid and repeats both requests, while load-more increments page and fetches
 * the next product page.
 */
package com.zalvemex.cms_app.ui.miao_shuo_search_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoXiangGuanArticleAdapter;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.search_result.SearchBigQuickAdapter;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements RequestLoadMoreListener so the product adapter, registered in initAdapter, can call
 * onLoadMoreRequested when the grid reaches its end.
 */
public class MiaoShuoSearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    private String search;
    /**
     * 1-based product page, reset to 1 on each new search and incremented in loading();
     * getProductList sends it and checks page == 1 to tell a first-page response from a load-more
     * one.
     */
    private int page = 1;
    private ProductBean productBean;
    private SearchBigQuickAdapter mQuickAdapter;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private Intent intent;
    /**
     * Cleared in onDestroy; product responses arriving after that skip every adapter and label
     * update.
     */
    private boolean finishFlag = true;
    /**
     * Sent as from_id with every article request; chosen once in initView.
     */
    private String fromId;
    private ProgressDialog progressDialog;

    //文章列表头部视图相关参数
    private View headView;
    private MiaoShuoXiangGuanArticleAdapter mArticleQuickAdapter;
    private RecyclerView rvArticleList;
    private TextView tvArticleCount;
    private LinearLayout llMore;
    private TextView tvProductCount;
    private int firstVisibleItemPosition;
    /**
     * Set to 0 by the article callbacks at most once per search so the fallback is not repeated;
     * also decides which keyword the more link passes on.
     */
    private int articleResultType = 1;//1是搜索结果，0是推荐结果
    /**
     * Set to 0 only by a 400 response on page 1; later load-more pages then also send an empty
     * keyword.
     */
    private int productResultType = 1;//1是搜索结果，0是推荐结果

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the value read under dzbiaoshi equals the fallback passed in, a new id from
        // Utils.getRandomBiaoShi is saved under that key so later launches reuse it; otherwise the
        // stored value is used as is.
        if ("yuansheng".equals(Utils.getData(MiaoShuoSearchResultActivity.this, "dzbiaoshi", "yuansheng"))) {
            fromId = Utils.getRandomBiaoShi();
            Utils.saveData(MiaoShuoSearchResultActivity.this, "dzbiaoshi", fromId);
        } else {
            fromId = Utils.getData(MiaoShuoSearchResultActivity.this, "dzbiaoshi", "yuansheng");
        }
        intent = getIntent();
        search = intent.getStringExtra("search");
        etSearch.setText(search + "");
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(gridLayoutManager);
        // initAdapter must run before the requests because it creates the header views and
        // mArticleQuickAdapter that the callbacks write to.
        initAdapter();
        progressDialog = new ProgressDialog(this);
        getArticleList();
        getProductList();
        // Either request can stop the dialog: the article request on success and on its second
        // failure, the product request on every success and error.
        progressDialog.startProgressDialog(this);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header counts as position 0, so with two columns a first visible position of
                // 9 hides the back-to-top arrow and 10 shows it.
                firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed before the check, so input of only spaces counts as empty and shows
                    // the toast.
                    search = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        page = 1;
                        articleResultType = 1;
                        productResultType = 1;
                        // getProductList only appends, so the grid is emptied first to keep new
                        // page-1 results from following the old ones.
                        mQuickAdapter.setNewData(null);
                        mQuickAdapter.notifyDataSetChanged();
                        getProductList();
                        getArticleList();
                    } else {
                        Utils.showToast(MiaoShuoSearchResultActivity.this, "搜索内容不能为空!", Toast.LENGTH_SHORT);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * Asks for page 1 with at most two articles, sorted by sort=1. A non-empty list replaces the
     * header list and sets the count label and the more link. A null list, an empty list or an
     * error switches articleResultType to 0 once and calls this method again.
     */
    private void getArticleList() {
        RequestParams params = new RequestParams("http://newapi.shop-api.example/api/mms/getMMArticleList");
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("keyword", articleResultType == 0 ? "" : search);
        params.addBodyParameter("from_type", "9");
        params.addBodyParameter("perpage", "2");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("sort", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    if (miaoShuoArticleListBean.getData().size() > 0) {
                        // Clearing before addData makes each response replace the earlier header
                        // list instead of appending to it.
                        mArticleQuickAdapter.setNewData(null);
                        mArticleQuickAdapter.loadMoreComplete();
                        mArticleQuickAdapter.addData(miaoShuoArticleListBean.getData());
                        mArticleQuickAdapter.loadMoreComplete();
                        if (articleResultType == 0) {
                            tvArticleCount.setText("精品推荐");
                        } else {
                            tvArticleCount.setText("相关攻略" + "(" + miaoShuoArticleListBean.getMeta().getPagination().getTotal() + ")");
                        }
                        // Two articles are already shown, so a total of 2 hides the more link and
                        // a total of 3 shows it.
                        if (miaoShuoArticleListBean.getMeta().getPagination().getTotal() <= 2) {
                            llMore.setVisibility(View.GONE);
                        } else {
                            llMore.setVisibility(View.VISIBLE);
                        }
                    } else if (articleResultType != 0) {//推荐结果也为空时不再重复请求
                        articleResultType = 0;
                        tvArticleCount.setText("精品推荐");
                        getArticleList();
                    }
                } else if (articleResultType != 0) {
                    articleResultType = 0;
                    tvArticleCount.setText("精品推荐");
                    getArticleList();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (articleResultType == 0) {//推荐结果也失败，结束等待，不再重复请求
                    progressDialog.stopProgressDialog();
                    return;
                }
                // The first failure retries with an empty keyword without stopping the dialog; the
                // retry or a product callback stops it.
                articleResultType = 0;
                tvArticleCount.setText("精品推荐");
                getArticleList();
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
     * 初始化adapter
     */
    private void initAdapter() {
        // Starts with no data; the header added next becomes adapter position 0 and products
        // follow it.
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        addHeadView();
        itemClickMethod();
    }

    /**
     * 添加头部视图
     */
    private void addHeadView() {
        // The parent is passed only for layout params; attachToRoot is false because the adapter
        // places the header itself.
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo_search, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    /**
     * 初始化头部视图
     */
    private void initHeadView() {
        tvArticleCount = headView.findViewById(R.id.tv_article_count);
        llMore = headView.findViewById(R.id.ll_more);
        rvArticleList = headView.findViewById(R.id.rv_article_list);
        tvProductCount = headView.findViewById(R.id.tv_product_count);
        mArticleQuickAdapter = new MiaoShuoXiangGuanArticleAdapter(null,this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArticleList.setLayoutManager(linearLayoutManager);
        rvArticleList.setAdapter(mArticleQuickAdapter);
        mArticleQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataBean dataBean = (DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoShuoSearchResultActivity.this, MiaoShuoArticleActivity.class);
                intent.putExtra("articleId", dataBean.getId() + "");
                intent.putExtra("categoryId", dataBean.getCategoryId() + "");
                startActivity(intent);
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MiaoShuoSearchResultActivity.this, MiaoShuoSearchArticleResultActivity.class);
                // Forwards an empty keyword when the header shows the fallback results, matching
                // what was queried.
                intent.putExtra("search", articleResultType == 0 ? "" : search);
                startActivity(intent);
            }
        });
    }

    /**
     * 点击商品Item
     */
    private void itemClickMethod() {
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MiaoShuoSearchResultActivity.this, ProductInfoActivity.class);
                // BaseQuickAdapter's item click position excludes the header, so it indexes the
                // product data directly.
                com.zalvemex.cms_app.bean.product.DataBean dataBean = (com.zalvemex.cms_app.bean.product.DataBean) adapter.getItem(position);
                intent.putExtra("id", dataBean.getTaobaoId());
                // Only an exactly empty videoUrl gives 0; any other value, null included, gives 1.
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
     * Fetches one page of up to 20 products by GET and appends it to the grid. A 400 on the first
     * page with a keyword retries once with an empty keyword.
     */
    private void getProductList() {
        RequestParams params = new RequestParams("http://newapi.shop-api.example/api/tkcms/product");
        params.addBodyParameter("k", productResultType == 0 ? "" : search);
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", page + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                // Skips all view updates once the activity has been destroyed.
                if (finishFlag) {
                    if (200 == productBean.getStatus()) {
                        if (productBean.getProList().getData() != null) {
                            mQuickAdapter.addData(productBean.getProList().getData());
                            mQuickAdapter.loadMoreComplete();
                            // A short page marks the end; for example, 13 items on page 3 calls
                            // loadMoreEnd and no further page is requested.
                            if (productBean.getProList().getData().size() < 20) {
                                mQuickAdapter.loadMoreEnd();
                            }
                        }
                        if (productResultType == 0) {
                            tvProductCount.setText("推荐商品");
                        } else {
                            tvProductCount.setText("相关商品" + "(" + productBean.getProList().getTotal() + ")");
                        }
                    } else if (400 == productBean.getStatus()) {
                        // A 400 on a later page ends load-more; on page 1 the grid is left empty.
                        if (page != 1) {
                            mQuickAdapter.loadMoreEnd();
                        }
                        if (1 == page && productResultType != 0) {//推荐结果也为空时不再重复请求
                            productResultType = 0;
                            tvProductCount.setText("推荐商品");
                            getProductList();
                        }
                    }
                }
                // Runs whatever the status or finishFlag, so each product response ends the wait.
                progressDialog.stopProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed later page ends load-more; a failed first page just refreshes the grid.
                if (page != 1) {
                    mQuickAdapter.loadMoreEnd();
                } else {
                    mQuickAdapter.notifyDataSetChanged();
                }
                progressDialog.stopProgressDialog();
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
     * The search-icon branch repeats the editor action's reset and requests.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_top, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                // Jumps straight to the header at position 0 without animation.
                rvList.scrollToPosition(0);
                break;
            case R.id.iv_search:
                search = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    articleResultType = 1;
                    productResultType = 1;
                    mQuickAdapter.setNewData(null);
                    mQuickAdapter.notifyDataSetChanged();
                    getProductList();
                    getArticleList();
                } else {
                    Utils.showToast(MiaoShuoSearchResultActivity.this, "搜索内容不能为空!", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero-delay message on a Handler bound to the current thread's looper defers loading()
        // until the adapter's load-more callback has returned.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * 加载更多的数据
     */
    private void loading() {
        // Incremented before the request, so the first load-more after page 1 asks for page 2.
        page++;
        getProductList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Product responses that arrive after this are ignored by getProductList.
        finishFlag = false;
    }
}
