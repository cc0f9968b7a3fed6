/*
 * Shows a paged two-column grid of products fetched over HTTP for one category, with
 * pull-to-refresh, paging driven by scrolling, four sort choices and three filter values. initView
 * reads the category and filter ints from the arguments, builds the adapter with its header row of
 * sort buttons and wires up scrolling, then initData sends the first request. Every reload path
 * (refresh, sort click, filter event) resets page and isLoading, clears the adapter and calls
 * getProductList. Paging goes through loading(), which raises page first. The sort buttons exist
 * twice, once in the list header and once in the floating rgHide bar, and each click checks its
 * twin so both stay in step.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.ShaiXuan;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.ui.home.ProductQuickAdapter;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as both the adapter's load-more listener and the swipe layout's refresh listener, so those
 * widgets call onLoadMoreRequested and onRefresh.
 */
public class ItemGoodCouponFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rg_hide)
    RadioGroup rgHide;
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    /**
     * Header twin of rbNew, looked up in initHeadView rather than bound, because it lives in the
     * inflated header view and not in the fragment layout; the other three header fields work the
     * same way.
     */
    private RadioButton rbNewHeader;
    @BindView(R.id.rb_sell_count)
    RadioButton rbSellCount;
    private RadioButton rbSellCountHeader;
    @BindView(R.id.rb_price)
    RadioButton rbPrice;
    private RadioButton rbPriceHeader;
    @BindView(R.id.rb_coupon)
    RadioButton rbCoupon;
    private RadioButton rbCouponHeader;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * 1-based page number sent with each request; loading() raises it before requesting, onError
     * lowers it again, and every reload sets it back to 1.
     */
    private int page=1;
    /**
     * Also stays true after a 400 on a later page, so no further page is requested until a reload
     * clears it.
     */
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private int cid;
    /**
     * Sort code sent to the server: 0 from the new buttons, 3 from sell count, 1 from price, 2
     * from coupon.
     */
    private int sort = 0;
    private ProductBean productBean;  //具体信息
    private List<DataBean> itemList = new ArrayList<>();   //下拉刷新列表
    private ProductQuickAdapter mQuickAdapter;
    //弹出正在加载
    private ProgressDialog progressDialog;
    private GridLayoutManager gridLayoutManager;
    private boolean visibleFragmentflag;   //判断fragment是否显示标志

    /**
     * Running sum of vertical scroll deltas, compared with the header height to decide when the
     * floating sort bar shows.
     */
    private int rvDy = 0; //上滑隐藏高度
    private View headView;
    private int headViewHeight;
    /**
     * These three filter values are sent as activity_type, tm_gold and is_freight; they start from
     * the arguments and are replaced by a filter event.
     */
    private int activityType = 0;
    private int tmGold = 0;
    private int isFreight = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.item_header_fragment_product;
    }
    /**
     * 页面初始化方法,直接添加了滚动条
     */
    @Override
    protected void initView(View convertView) {
        // Requires arguments to be set; keys absent from the bundle read as 0.
        Bundle bundle = getArguments();
        cid = bundle.getInt("cid");
        activityType = bundle.getInt("type1");
        tmGold = bundle.getInt("type2");
        isFreight = bundle.getInt("type3");
        //初始化加载框
        progressDialog = new ProgressDialog(getActivity());
        //下拉刷新
        swipeLayout.setColorSchemeResources(R.color.cheng);
        swipeLayout.setOnRefreshListener(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(gridLayoutManager);
        // Must run before the scroll listener is used, since that listener reads mQuickAdapter and
        // headView.
        initAdapter();
        //滚动条的监听
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set while scrolling near the end and consumed once scrolling goes idle, so one page
            // is requested per scroll gesture rather than on every scroll frame.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastRow && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    loading();
                    isLastRow = false;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个位置 当移动到第一个item时 不显示返回到顶部按钮
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Example: with 42 adapter items, header and footer included, any last visible
                // position of 36 or more marks the end as near.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount()-6){
                    isLastRow = true;
                }
                // Example: with a 300 px header, after scrolling down 320 px with first visible
                // position 1 the floating bar and its line appear; scrolling back until the sum
                // drops below 300 hides them.
                rvDy = rvDy+dy;
                headViewHeight = headView.getHeight();
                if (rvDy >= headViewHeight && firstVisibleItemPosition>0){
                    rgHide.setVisibility(View.VISIBLE);
                    //头部有线条
                    line.setVisibility(View.VISIBLE);
                }else {
                    rgHide.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                // The back-to-top button shows only from adapter position 10 onward.
                if (firstVisibleItemPosition >= 10){
                    ivBackTop.setVisibility(View.VISIBLE);
                }else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                DataBean dataBean = (DataBean) adapter.getItem(position);
                // isVideo is 0 only when getVideoUrl() equals the empty string; null or any other
                // value gives 1.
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
     * 获取产品列表
     */
    private void getProductList() {
        // Sends a GET with the sort, category or query, filter flags, 20 items per page and the
        // current page; results are appended to the adapter, so callers starting over at page 1
        // must clear it first.
        RequestParams params = new RequestParams("http://cms-api.example/api/tkcms/product");
        params.addBodyParameter("sort",""+sort);
        // A cid of -1 or -2 sends a q value instead of a category; any other cid is sent as cid.
        if (-1==cid) {
            params.addBodyParameter("q","5");
        }else if (-2==cid) {
            params.addBodyParameter("q","6");
        }else {
            params.addBodyParameter("cid",""+ cid);
        }
        params.addBodyParameter("activity_type",""+activityType);
        params.addBodyParameter("tm_gold",""+tmGold);
        params.addBodyParameter("is_freight",""+isFreight);
        params.addBodyParameter("per","20");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("userid","YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                progressDialog.stopProgressDialog();
                // Status 200 appends the page and hides the empty view; on 400, page 1 shows the
                // empty view while later pages show the adapter's end footer and leave isLoading
                // set.
                if (200 == productBean.getStatus()) {
                    if (productBean.getProList().getData()!=null){
                        mQuickAdapter.addData(productBean.getProList().getData());
                        mQuickAdapter.loadMoreComplete();
                        isLoading = false;
                    }
                    llEmpty.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                } else if (400 == productBean.getStatus()) {
                    if (page!=1){
                        mQuickAdapter.loadMoreEnd();
                    }else {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    swipeLayout.setRefreshing(false);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                if (swipeLayout != null) {//页面销毁后控件已解绑
                    swipeLayout.setRefreshing(false);
                }
                mQuickAdapter.loadMoreComplete();
                isLoading = false;
                // Rolls page back so the next loading() asks for the same page again, e.g. page 3
                // fails, page becomes 2, the next load requests 3; page 1 is never lowered.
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
     * 初始化商品信息
     */
    @Override
    protected void initData() {
        // The progress dialog shown here is closed by either the success or the error callback of
        // this request.
        getProductList();
        progressDialog.startProgressDialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while started; because the subscriber is sticky, a filter event
        // posted while stopped is delivered on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Starts with no data; pages arrive through addData and reloads empty it with
        // setNewData(null).
        mQuickAdapter = new ProductQuickAdapter(null, getActivity());
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        addHeadView();
    }
    /**
     * 添加头部view
     */
    private void addHeadView(){
        // Inflated against the list's parent for layout params but not attached, since the adapter
        // adds it as its header item.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_good_coupon_layout, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }
    /**
     * 初始化头部view
     */
    private void initHeadView() {
        rbNewHeader = headView.findViewById(R.id.rb_new_header);
        rbSellCountHeader = headView.findViewById(R.id.rb_sell_count_header);
        rbPriceHeader = headView.findViewById(R.id.rb_price_header);
        rbCouponHeader = headView.findViewById(R.id.rb_coupon_header);
        // Each header button sets its sort code, checks its twin in the floating bar and reloads
        // from page 1.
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

    private void initProductList() {
        //rv停止滚动
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));
        page = 1;
        isLoading = false;
        // The adapter is emptied before fetching because getProductList appends; clearing
        // isLoading lets paging resume after an end-of-list response.
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();
    }

    /**
     * Floating-bar counterpart of the header listeners: same sort codes, with the header twin
     * checked instead.
     */
    @OnClick({R.id.rb_new, R.id.rb_sell_count,R.id.rb_price, R.id.rb_coupon,R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_new:
                sort = 0;
                rbNewHeader.setChecked(true);
                initProductList();
                break;
            case R.id.rb_sell_count:
                sort = 3;
                rbSellCountHeader.setChecked(true);
                initProductList();
                break;
            case R.id.rb_price:
                sort = 1;
                rbPriceHeader.setChecked(true);
                initProductList();
                break;
            case R.id.rb_coupon:
                sort = 2;
                rbCouponHeader.setChecked(true);
                initProductList();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * 加载
     */
    private void loading(){
        // Stops the two triggers, the scroll listener and the adapter's load-more callback, from
        // requesting the same page twice.
        if (isLoading) {
            return;
        }
        isLoading = true;
        page+=1;
        getProductList();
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
        // Runs loading() from a posted message instead of directly inside the adapter's callback.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShaiXuanEvent(ShaiXuan event){
        Log.e("TAG", event.getShaiXuan().get(0)+"+++++++++");
        // Only the fragment currently visible to the user applies the filter; list indices 0, 1
        // and 2 go to activityType, tmGold and isFreight.
        if (null!=event.getShaiXuan()&&visibleFragmentflag){
            activityType = event.getShaiXuan().get(0);
            tmGold = event.getShaiXuan().get(1);
            isFreight = event.getShaiXuan().get(2);
            initProductList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Read by onShaiXuanEvent to decide whether this fragment reacts to a filter event.
            visibleFragmentflag = true;
        }else{
            visibleFragmentflag = false;
        }

    }
}
