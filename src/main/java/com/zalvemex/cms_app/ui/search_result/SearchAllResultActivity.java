/*
 * Shows product search results for the query passed in the "search" extra. Results come first from
 * the site's own product endpoint and then from a general coupon search once the first source runs
 * short or reports status 400. Both sources feed one BaseQuickAdapter in 20-item pages. Filter
 * buttons, the price drawer and the grid/list toggle each reset the page, cancel both in-flight
 * requests through their Cancelable handles and reload from the site endpoint. Paging state lives
 * in page and dataType, which loading() reads to choose the endpoint, while general-search
 * outcomes reach the UI through mHandler by message code. Tapping an item fetches a coupon link
 * and opens it in the shopping client if installed, otherwise in GetCouponNewActivity.
 */
package com.zalvemex.cms_app.ui.search_result;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.zalvemex.cms_app.bean.coupon_link_erheyi.CouponLinkErheyi;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.bean.query_coupon.PageListBean;
import com.zalvemex.cms_app.bean.query_coupon.QueryCouponBean;
import com.zalvemex.cms_app.ui.get_coupon.GetCouponNewActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;
import com.zalvemex.cms_app.utils.CRequest;
import com.zalvemex.cms_app.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements RequestLoadMoreListener so the adapter's scroll-to-end triggers onLoadMoreRequested,
 * which fetches the next page from whichever source dataType selects.
 */
public class SearchAllResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_lie_biao)
    ImageView ivLieBiao;
    @BindView(R.id.cb_sx)
    CheckBox cbSx;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_end_price)
    EditText etEndPrice;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.vertical_drawer)
    VerticalDrawerLayout mDrawerLayout;
    @BindView(R.id.drawer)
    LinearLayout drawer;


    /**
     * Replaced by initGridAdapter and initListAdapter, so anything set on the adapter, such as the
     * item click listener, must be set again after a swap.
     */
    private ProductAllQuickAdapter mQuickAdapter;
    /**
     * Last parsed general-search response; written in the network callback and read by mHandler's
     * case 3 when it builds rows.
     */
    private QueryCouponBean queryCouponBean;
    /**
     * 1-based page number sent to both endpoints; reset to 1 on every new query and whenever the
     * source switches to the general search.
     */
    private int page = 1;
    private Callback.Cancelable bigProductCall;//进行中的站内商品请求，换条件时取消
    private Callback.Cancelable productCall;//进行中的全网商品请求，换条件时取消
    /**
     * Holds rows converted from the general search in handler case 3, which assigns a fresh list
     * each time.
     */
    private List<DataBean> itemList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 0 means the two-column grid with item_product, 1 the single-column list with item_product2;
     * it also picks which layout manager the scroll listener asks.
     */
    private int liebiaoType = 0;
    private int firstVisibleItemPosition;
    private String search = "";
    private Intent intent;
    private ProductBean productBean;
    /**
     * Cleared in onDestroy; the site-product callback and handler case 3 check it, so late
     * responses add no data after the activity is gone.
     */
    private boolean finishFlag = true;
    /**
     * shopTag through dpyhq are sent only to the general search, and each rb_* button sets its own
     * combination of them.
     */
    private String shopTag = "";
    private String queryType = "";
    private String sortType = "";
    private String b2c = "";
    private String dpyhq = "";
    /**
     * Price bounds sent to both endpoints, read trimmed from the drawer's fields; an empty value
     * sends no bound.
     */
    private String startPrice = "";
    private String endPrice = "";
    private View emptyView;
    private ProgressDialog progressDialog;
    private CouponLinkErheyi couponLinkErheyi;
    private String tbId = "";

    /**
     * Taken from the tapped item's coupon link query; empty when neither key is present.
     */
    private String activityId;
    private AlertDialog yqmDialog;
    private String yqm;
    private DecimalFormat df;
    /**
     * sort and tmGold go only to the site endpoint and are reset to 0 by every filter button.
     */
    private int sort = 0;
    private int tmGold = 0;
    /**
     * 0 selects the site product endpoint and 1 the general search; loading() uses it to choose
     * which request fetches the next page.
     */
    private int dataType = 0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_all_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        intent = getIntent();
        search = intent.getStringExtra("search");
        tvTitle.setText(search);

        // Inflated against the list's parent for layout params without attaching it; handler case
        // 2 shows it when the general search finds nothing.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);


        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // Grid is the starting layout, matching liebiaoType 0.
        rvList.setLayoutManager(gridLayoutManager);

        initAdapter();

        progressDialog = new ProgressDialog(this);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (liebiaoType == 0) {
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                } else {
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }

            }
        });

        // The initial load starts on the site endpoint at page 1.
        dataType = 0;
        getBigProductList();
        progressDialog.startProgressDialog(this);
        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Keeps the filter checkbox in step with the drawer even when the drawer is opened
                // or closed by dragging.
                cbSx.setChecked(true);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                cbSx.setChecked(false);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // setOnClickListener makes the drawer clickable even with a null listener, so taps on the
        // panel are consumed instead of reaching the views behind it.
        drawer.setOnClickListener(null);

    }

    /**
     * Sets up the first grid adapter without loading; initView starts the first request itself.
     */
    private void initAdapter() {
        mQuickAdapter = new ProductAllQuickAdapter(R.layout.item_product, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        itemClickMethod();

    }

    /**
     * A new adapter is needed because the row layout differs between grid and list. The old data
     * is dropped, so the query restarts from page 1 of the site endpoint after both in-flight
     * calls are cancelled, and the click listener is attached to the new adapter.
     */
    private void initGridAdapter() {

        rvList.setLayoutManager(gridLayoutManager);
        mQuickAdapter = new ProductAllQuickAdapter(R.layout.item_product, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        liebiaoType = 0;
        page = 1;
        if (bigProductCall != null) {
            bigProductCall.cancel();
        }
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        dataType = 0;
        getBigProductList();
        itemClickMethod();

    }

    /**
     * Mirror of initGridAdapter for the single-column layout.
     */
    private void initListAdapter() {
        rvList.setLayoutManager(linearLayoutManager);
        mQuickAdapter = new ProductAllQuickAdapter(R.layout.item_product2, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        liebiaoType = 1;
        page = 1;
        if (bigProductCall != null) {
            bigProductCall.cancel();
        }
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        dataType = 0;
        getBigProductList();
        itemClickMethod();

    }

    @OnClick({R.id.iv_back, R.id.rb_zong, R.id.rb_sell_count, R.id.rb_tm, R.id.rb_coupon, R.id.iv_lie_biao, R.id.iv_choose, R.id.iv_clean, R.id.iv_back_top,R.id.cb_sx,R.id.tv_reset,R.id.tv_complete,R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_sx:
                // The checkbox's checked state is set afterwards by the drawer listener, not here.
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                } else {

                    mDrawerLayout.openDrawerView();
                }
                break;
            case R.id.tv_reset:

                // Clears the price bounds only; nothing reloads until a filter button or
                // tv_complete is pressed.
                etStartPrice.setText("");
                etEndPrice.setText("");
                startPrice = "";
                endPrice = "";

                break;
            case R.id.tv_complete:

                // Hides the soft keyboard from whichever view has focus before the drawer closes.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mDrawerLayout.closeDrawer();
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();

                // initProductList must run before the request: it resets page to 1, cancels
                // pending calls and clears the adapter, so old results do not mix with new ones.
                initProductList();
                dataType = 0;
                getBigProductList();


                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;

            case R.id.tv_title:
                finish();

                break;
            case R.id.iv_choose:
                // Closes this screen and reopens SearchResultActivity with the same query.
                finish();

                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("search", search);
                startActivity(intent);
                break;

            case R.id.iv_clean:
                finish();

                break;
            case R.id.rb_zong:
                // Each filter button clears the other filter values, rereads the price fields and
                // restarts from page 1 of the site endpoint. These values only take effect once
                // loading falls over to the general search.
                shopTag = "";
                queryType = "";
                sortType = "";
                b2c = "";
                dpyhq = "";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                sort = 0;
                tmGold = 0;
                initProductList();
                dataType = 0;
                getBigProductList();
                break;

            case R.id.rb_sell_count:
                shopTag = "";
                queryType = "0";
                // The queryType and sortType values are passed as they are to the general search.
                sortType = "9";
                b2c = "";
                dpyhq = "";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                sort = 0;
                tmGold = 0;
                initProductList();
                dataType = 0;
                getBigProductList();
                break;
            case R.id.rb_tm:
                shopTag = "b2c";
                queryType = "";
                sortType = "";
                b2c = "1";
                dpyhq = "";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                sort = 0;
                tmGold = 0;
                initProductList();
                dataType = 0;
                getBigProductList();
                break;
            case R.id.rb_coupon:
                shopTag = "dpyhq";
                queryType = "0";
                sortType = "";
                b2c = "";
                dpyhq = "1";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                sort = 0;
                tmGold = 0;
                initProductList();
                dataType = 0;
                getBigProductList();
                break;

            case R.id.iv_lie_biao:
                // Toggles between the list and grid layouts; either swap reloads from page 1, and
                // that request stops the dialog.
                progressDialog.startProgressDialog(this);
                if (liebiaoType == 0) {
                    initListAdapter();
                    ivLieBiao.setImageResource(R.mipmap.lie_biao1);
                } else {
                    initGridAdapter();
                    ivLieBiao.setImageResource(R.mipmap.lie_biao2);
                }
                break;

        }
    }

    /**
     * Receives the general-search outcome by code: 1 for a blocked response, 2 for no result or a
     * socket timeout (which shows the empty view), and 3 for rows to add. Every code first stops
     * the progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.stopProgressDialog();
            switch (msg.what) {
                case 1:
                    Utils.showToast(SearchAllResultActivity.this, "访问受限,稍后再试", Toast.LENGTH_SHORT);
                    progressDialog.stopProgressDialog();

                    break;
                case 2:
                    mQuickAdapter.setEmptyView(emptyView);
                    mQuickAdapter.notifyDataSetChanged();
                    progressDialog.stopProgressDialog();

                    break;
                case 3:

                    if (finishFlag) {
                        progressDialog.stopProgressDialog();
                        // Each general-search entry becomes a DataBean so both sources share one
                        // adapter. The after-coupon price is zkPrice minus couponAmount, so 59.9
                        // and 10 give juanhou "49.90" and shoujia "59.90".
                        df = new DecimalFormat("######0.00");
                        itemList = new ArrayList<>();
                        for (int i = 0; i < queryCouponBean.getData().getPageList().size(); i++) {
                            Double quanHou = queryCouponBean.getData().getPageList().get(i).getZkPrice() - queryCouponBean.getData().getPageList().get(i).getCouponAmount();
                            DataBean dataBean = new DataBean();
                            dataBean.setPic(queryCouponBean.getData().getPageList().get(i).getPictUrl());
                            dataBean.setBussName(queryCouponBean.getData().getPageList().get(i).getTitle());
                            dataBean.setShoujia("" + df.format(queryCouponBean.getData().getPageList().get(i).getZkPrice()));
                            dataBean.setJuanhou("" + df.format(quanHou));
                            dataBean.setQuanFee("" + queryCouponBean.getData().getPageList().get(i).getCouponAmount());
                            dataBean.setTaobaoId("" + queryCouponBean.getData().getPageList().get(i).getAuctionId());
                            dataBean.setSales("" + queryCouponBean.getData().getPageList().get(i).getBiz30day());
                            dataBean.setTmall("" + queryCouponBean.getData().getPageList().get(i).getUserType());
                            // Empty coupon link, so clicking one of these rows finds no activity
                            // id and sends an empty one.
                            dataBean.setCouponLink("");
                            itemList.add(dataBean);
                        }
                        mQuickAdapter.addData(itemList);
                        mQuickAdapter.loadMoreComplete();
                        // Fewer than 20 rows means the last page: 13 rows end load-more, while
                        // exactly 20 keep it open.
                        if (itemList.size() < 20) {
                            mQuickAdapter.loadMoreEnd();
                        }
                    }

                    break;
            }
        }
    };


    @Override
    public void onLoadMoreRequested() {
        new Handler() {
            @Override

            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    private void loading() {
        // page is incremented before the request; the general search's error path decrements it,
        // so a retry asks for the same page again.
        page++;
        if (dataType == 0) {
            getBigProductList();
        } else {
            getProductList();
        }
    }

    /**
     * Requests one 20-item page from the site endpoint with the current sort, price bounds, tmGold
     * and page. The returned Cancelable is kept so a new query can abort it.
     */
    private void getBigProductList() {
        RequestParams params = new RequestParams("http://api.coupon-backend.example/api/tkcms/product");
        params.addBodyParameter("sort", "" + sort);
        params.addBodyParameter("k", search);
        params.addBodyParameter("min_price", "" + startPrice);
        params.addBodyParameter("max_price", "" + endPrice);
        params.addBodyParameter("tm_gold", "" + tmGold);
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("type", "1");
        bigProductCall = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);

                if (finishFlag) {

                    // Status 200 with 20 items keeps load-more open. Fewer than 20 ends it and
                    // switches to the general search at page 1, so 13 site items are followed by
                    // general-search rows. Status 400 switches directly.
                    if (200 == productBean.getStatus()) {
                        if (productBean.getProList().getData() != null) {
                            mQuickAdapter.addData(productBean.getProList().getData());
                            if (productBean.getProList().getData().size() == 20) {
                                mQuickAdapter.loadMoreComplete();
                            }
                            if (productBean.getProList().getData().size() < 20) {

                                // Short page: continue with the general search from its first page
                                mQuickAdapter.loadMoreEnd();
                                page = 1;
                                dataType = 1;
                                getProductList();
                            }
                        }

                    } else if (400 == productBean.getStatus()) {

                        page = 1;
                        dataType = 1;
                        getProductList();
                    }

                }
                progressDialog.stopProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // A failed later page ends load-more; on page 1 the list is only refreshed and
                // keeps what it had.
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
     * Requests one 20-item page from the general search with the filter values set by the rb_*
     * buttons and the price bounds. The response is parsed here and handed to mHandler by code.
     */
    private void getProductList() {

        RequestParams params = new RequestParams("http://pub.alimama.com/items/search.json");
        params.addBodyParameter("q", search);
        params.addBodyParameter("toPage", "" + page);
        params.addBodyParameter("perPageSize", "20");
        params.addBodyParameter("auctionTag", "");
        params.addBodyParameter("shopTag", shopTag);
        params.addBodyParameter("queryType", queryType);
        params.addBodyParameter("sortType", sortType);
        params.addBodyParameter("b2c", b2c);
        params.addBodyParameter("dpyhq", dpyhq);
        params.addBodyParameter("startPrice", startPrice);
        params.addBodyParameter("endPrice", endPrice);
        productCall = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // A response carrying an HTML script body or the access-limited text is not JSON,
                // so it is reported as code 1 before any parsing.
                if (result.contains("<body><script type=\"text/javascript\">") || result.contains("亲，访问受限了")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    queryCouponBean = gson.fromJson(result, QueryCouponBean.class);
                    // Any other head status sends no message, so the progress dialog stays as it
                    // is.
                    if (queryCouponBean.getData().getHead().getStatus().equals("OK")) {
                        mHandler.sendEmptyMessage(3);
                    } else if (queryCouponBean.getData().getHead().getStatus().equals("NORESULT")) {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A socket timeout is handled like no result, while any other error releases
                // load-more so scrolling can request the page again.
                if (ex.toString().contains("java.net.SocketTimeoutException")) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    progressDialog.stopProgressDialog();
                    mQuickAdapter.loadMoreComplete();
                    page -= 1;//loading() 重试时再请求同一页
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

    private void initProductList() {
        // Sends a synthetic ACTION_CANCEL so any touch gesture the list is tracking ends before
        // its data is cleared.
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        page = 1;
        if (bigProductCall != null) {
            bigProductCall.cancel();
        }
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        // Empties the adapter and starts the dialog; callers then set dataType and issue the first
        // request.
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        progressDialog.startProgressDialog(this);
    }

    private void itemClickMethod() {
        // The listener is attached per adapter instance, so both swap methods call this again.
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DataBean dataBean = (DataBean) adapter.getItem(position);
                tbId = dataBean.getTaobaoId();

                // The activity id comes from the parsed query of the item's coupon link, trying
                // activityid and then activity_id, and otherwise stays empty.
                if(CRequest.URLRequest(dataBean.getCouponLink()).get("activityid")!=null){
                    activityId = CRequest.URLRequest(dataBean.getCouponLink()).get("activityid");
                }else if(CRequest.URLRequest(dataBean.getCouponLink()).get("activity_id")!=null){
                    activityId = CRequest.URLRequest(dataBean.getCouponLink()).get("activity_id");
                }else{
                    activityId = "";
                }

                    // The request then resolves the final coupon link from the item id and
                    // activity id.
                    getErHeYiCouponLink();

            }
        });
    }

    private void getErHeYiCouponLink() {

        // Asks the backend for a coupon link for tbId and activityId. Status code 200 opens it via
        // jumpErHeYi, any other code shows a failure toast, and onError does nothing.
        RequestParams params = new RequestParams("http://api.coupon-backend.example/api/tkcms/yhqpin_act");
        params.addBodyParameter("taobao_id", tbId);
        params.addBodyParameter("userid", "YOUR_USER_ID");
        params.addBodyParameter("activity_id", activityId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                couponLinkErheyi = gson.fromJson(result, CouponLinkErheyi.class);

                if (200 == couponLinkErheyi.getStatusCode()) {
                    jumpErHeYi(couponLinkErheyi.getData().getCouponLike());
                } else {
                    Utils.showToast(SearchAllResultActivity.this, "获取优惠券链接失败", Toast.LENGTH_SHORT);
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

    private void jumpErHeYi(String url) {

        // Opens the link in the shopping client's browser activity when isTaoBaoClientAvailable
        // finds the client installed, otherwise in GetCouponNewActivity with the link in the "url"
        // extra. The intent field is overwritten either way.
        if (isTaoBaoClientAvailable(this)) {

            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            startActivity(intent);

        } else {

            intent = new Intent(this, GetCouponNewActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }

    }



    /**
     * 判断淘宝是否可用
     */
    public static boolean isTaoBaoClientAvailable(Context context) {
        // Scans every installed package for an exact match of the client's package name; a null
        // list counts as not installed.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.taobao.taobao")) {
                    return true;
                }
            }
        }
        return false;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, callbacks that check finishFlag stop adding data to the adapter.
        finishFlag = false;
    }
}
