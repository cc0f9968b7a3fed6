/*
 * Shows a paged product list with pull-to-refresh, filtered by a channel type, a sort key and
 * direction, a class id and a flagship flag, all held in fields. Header radio buttons and tabs
 * change those fields and call initParams. initParams resets to page 1, cancels any request in
 * flight, empties the adapter and fetches again through getJuHuaSuanProduct. Scrolling near the
 * bottom, or the adapter's load-more callback, calls loading, which raises page and fetches the
 * next 20 items to append. Class names arrive in a separate request and replace the header tabs
 * through mHandler, and tapping an item opens the product detail screen.
 */
package com.zalvemex.cms_app.ui.ju_hua_suan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.class_list.ClassNameBean;
import com.zalvemex.cms_app.bean.class_list.ClasslistBean;
import com.zalvemex.cms_app.bean.ju_hua_suan.DataBean;
import com.zalvemex.cms_app.bean.ju_hua_suan.JuHuaSuanBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as both the adapter's load-more listener and the swipe refresh listener, and both routes
 * end in the shared page and filter fields.
 */
public class JuHuaSuanActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private View headView;
    private TabLayout tab;
    private String[] tabNames;
    /**
     * Page number sent with each request: it starts at 1, loading raises it and initParams puts it
     * back to 1.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private Callback.Cancelable productCall;//进行中的请求，换条件时取消
    //0-最新 1-价格 2-券后价 3-销量 4-剩余量 并且 ASC-升序 DESC-降序
    private int sort = 0;
    /**
     * Category id sent as cid. It equals the selected tab position, so the first tab is 0 and
     * class i of the loaded list is i + 1.
     */
    private int cid = 0;
    /**
     * Set to 1 only by the rbQjd button; every other filter button sets it back to 0.
     */
    private int flagship = 0;
    /**
     * Channel sent as type: "ju", "tqg" or "hot", chosen by rbJhs, rbTqg and rbRqb.
     */
    private String type = "ju";
    /**
     * Sort direction sent with sort, either "asc" or "desc".
     */
    private String px = "asc";
    /**
     * Toggle state of the three sortable buttons. Each click flips it between 0 and 1 and picks
     * the direction, and initParams sets it to 0 once its button is no longer checked.
     */
    private int rbSellCountFlag = 0;
    private int rbCouponFlag = 0;
    private int rbPriceFlag = 0;
    private JuHuaSuanBean juHuaSuanBean;
    private ProgressDialog progressDialog;
    private List<ClasslistBean> classlist = new ArrayList<>();
    private List<DataBean> itemList = new ArrayList<>();
    private JuHuaSuanQuickAdapter mQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ClassNameBean classNameBean;
    private RadioButton rbJhs;
    private RadioButton rbTqg;
    private RadioButton rbRqb;
    private RadioButton rbNew;
    private RadioButton rbEnd;
    private RadioButton rbSellCount;
    private RadioButton rbCoupon;
    private RadioButton rbPrice;
    private RadioButton rbQjd;
    /**
     * Arrow icons drawn at the right of a sort button: descending, none and ascending.
     */
    private Drawable pxDesc;
    private Drawable pxNo;
    private Drawable pxAsc;
    private String jumptype;
    private Intent intent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_ju_hua_suan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        // The launching intent's jumptype picks the starting channel; any other value, or none,
        // keeps the field defaults (type "ju", sort 0, ascending).
        jumptype = intent.getStringExtra("jumptype");
        swipeLayout.setColorSchemeResources(R.color.cheng);
        swipeLayout.setOnRefreshListener(this);
        progressDialog = new ProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // Must run before the jumptype checks below, because it inflates the header that assigns
        // the radio buttons and arrow drawables used there.
        initAdapter();
        if ("jhs".equals(jumptype)) {
            type = "ju";
            rbJhs.setChecked(true);
        } else if ("tqg".equals(jumptype)) {
            type = "tqg";
            rbTqg.setChecked(true);
        } else if ("rqb".equals(jumptype)) {
            type = "hot";
            rbRqb.setChecked(true);
        } else if ("more".equals(jumptype)){
            // Starts on the coupon-price sort, descending, with rbCouponFlag at 1 so the first
            // click on that button switches to ascending.
            type = "ju";
            rbJhs.setChecked(true);
            sort = 2;
            rbCoupon.setChecked(true);
            rbCoupon.setCompoundDrawablesWithIntrinsicBounds(null,null,pxDesc,null);
            px = "desc";
            rbCouponFlag = 1;
        }
        getJuHuaSuanProduct();
        progressDialog.startProgressDialog(this);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set while scrolling once the last visible row comes within 6 of the adapter's item
            // count; the fetch waits until scrolling stops.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 26 items counted by the adapter, reaching position 20 sets the
                // flag, and the next idle state calls loading, which ignores the call if a page is
                // already pending.
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                // The back-to-top button shows once the first visible position reaches 6.
                if (firstVisibleItemPosition >= 6) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }

            }
        });
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(JuHuaSuanActivity.this, ProductInfoActivity.class);
                DataBean dataBean = (DataBean) adapter.getItem(position);
                intent.putExtra("id", dataBean.getTaobaoId());
                // isVideo is 0 when the item's video URL is the empty string and 1 otherwise, sent
                // along with the id from getTaobaoId.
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
     * Requests one page of 20 items for the current filter fields and keeps the returned handle so
     * initParams can cancel it. On status 200 the page's data is appended and the load-more state
     * cleared; on 400 the list either ends (later pages) or shows the empty view (page 1).
     */
    private void getJuHuaSuanProduct() {
        RequestParams params = new RequestParams("http://api.example/api/tkcms/ju");
        params.addBodyParameter("sort", sort + "");
        params.addBodyParameter("px", px);
        params.addBodyParameter("cid", cid + "");
        params.addBodyParameter("flagship", flagship + "");
        params.addBodyParameter("type",type);
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", page + "");
        productCall = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Each response overwrites juHuaSuanBean; only its list data is copied into the
                // adapter.
                juHuaSuanBean = gson.fromJson(result, JuHuaSuanBean.class);
                progressDialog.stopProgressDialog();
                if (200 == juHuaSuanBean.getStatus()) {
                    if (juHuaSuanBean.getProList().getData() != null) {
                        mQuickAdapter.addData(juHuaSuanBean.getProList().getData());
                        mQuickAdapter.loadMoreComplete();
                        isLoading = false;
                    }
                    llEmpty.setVisibility(View.GONE);
                } else {
                    if (400 == juHuaSuanBean.getStatus()) {
                        // A 400 on a later page means no more data, so loadMoreEnd is called and
                        // isLoading stays true; loading then ignores further calls until
                        // initParams resets it.
                        if (page != 1) {
                            mQuickAdapter.loadMoreEnd();
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }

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
                // Undoes the increment from loading so the next attempt asks for the same page
                // again. For example, a failed page 3 leaves page at 2, and the next loading call
                // requests 3 again; page 1 is never lowered.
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

    private void initAdapter() {
        // The adapter starts with no data and items arrive only through addData; the header is
        // added here, so the header views exist once this returns.
        mQuickAdapter = new JuHuaSuanQuickAdapter(null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        //设置头部
        addHeadView();
    }

    private void addHeadView() {
        // Inflating against the list's parent without attaching lets the header take its layout
        // params from that parent while the adapter holds it.
        headView = LayoutInflater.from(this).inflate(R.layout.header_ju_hua_suan, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }


    /**
     * Loads the three arrow drawables and starts the class-name request. It then fills the tabs
     * from a string array until that request replaces them, and wires every header button to
     * change the filter fields and then call initParams.
     */
    private void initHeadView() {
        pxNo = getResources().getDrawable(R.mipmap.px_no);
        pxDesc = getResources().getDrawable(R.mipmap.px_desc);
        pxAsc = getResources().getDrawable(R.mipmap.px_asc);
        getClaseName();
        tab = headView.findViewById(R.id.tab);
        tab.setTabTextColors(getResources().getColor(R.color.gray7), Color.RED);
        tab.setSelectedTabIndicatorColor(Color.RED);
        tab.setSelectedTabIndicatorHeight(2);


        // Placeholder tabs from resources; mHandler replaces them when the class list loads.
        tabNames = getResources().getStringArray(R.array.tag_array);
        for (int i = 0; i < tabNames.length; i++) {
            tab.addTab(tab.newTab().setText(tabNames[i]), i);

        }


        rbJhs = headView.findViewById(R.id.rb_jhs);
        rbTqg = headView.findViewById(R.id.rb_tqg);
        rbRqb = headView.findViewById(R.id.rb_rqb);
        rbNew = headView.findViewById(R.id.rb_new);
        rbEnd = headView.findViewById(R.id.rb_end);
        rbSellCount = headView.findViewById(R.id.rb_sell_count);
        rbCoupon = headView.findViewById(R.id.rb_coupon_price);
        rbPrice = headView.findViewById(R.id.rb_price);
        rbQjd = headView.findViewById(R.id.rb_qjd);
        // Switching channel resets the sort to newest by checking rbNew and clears flagship before
        // reloading.
        rbJhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "ju";
                sort = 0;
                rbNew.setChecked(true);
                flagship = 0;
                initParams();
            }
        });
        rbTqg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "tqg";
                sort = 0;
                rbNew.setChecked(true);
                flagship = 0;
                initParams();
            }
        });
        rbRqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "hot";
                sort = 0;
                flagship = 0;
                rbNew.setChecked(true);
                initParams();
            }
        });
        rbNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 0;
                flagship = 0;
                initParams();
            }
        });
        // Sorts by remaining quantity and forces the "ju" channel, checking rbJhs to match.
        rbEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 4;
                flagship = 0;
                type = "ju";
                rbJhs.setChecked(true);
                initParams();
            }
        });
        // First click sorts descending with flag 1 and resets the other two arrows and flags; the
        // next click sorts ascending with flag 0.
        rbSellCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 3;
                flagship = 0;
                if (rbSellCountFlag == 0) {
                    rbSellCount.setCompoundDrawablesWithIntrinsicBounds(null, null, pxDesc, null);
                    rbCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    px = "desc";
                    rbSellCountFlag = 1;
                    rbCouponFlag = 0;
                    rbPriceFlag = 0;
                } else if (rbSellCountFlag == 1) {
                    rbSellCount.setCompoundDrawablesWithIntrinsicBounds(null, null, pxAsc, null);
                    px = "asc";
                    rbSellCountFlag = 0;
                }
                initParams();
            }
        });
        // Same toggle as sales count, for coupon price: descending first, then ascending.
        rbCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 2;
                flagship = 0;
                if (rbCouponFlag == 0) {
                    rbCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, pxDesc, null);
                    rbSellCount.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    px = "desc";
                    rbSellCountFlag = 0;
                    rbCouponFlag = 1;
                    rbPriceFlag = 0;
                } else if (rbCouponFlag == 1) {
                    rbCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, pxAsc, null);
                    px = "asc";
                    rbCouponFlag = 0;
                }
                initParams();
            }
        });
        // Price starts ascending on the first click, the reverse of the sales and coupon buttons,
        // then alternates to descending.
        rbPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 1;
                flagship = 0;
                if (rbPriceFlag == 0) {
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, pxAsc, null);
                    rbSellCount.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    rbCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
                    px = "asc";
                    rbSellCountFlag = 0;
                    rbCouponFlag = 0;
                    rbPriceFlag = 1;
                } else if (rbPriceFlag == 1) {

                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, pxDesc, null);
                    px = "desc";
                    rbPriceFlag = 0;
                }
                initParams();
            }
        });
        // Flagship filter with the newest sort; type and px keep their current values.
        rbQjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 0;
                flagship = 1;
                initParams();
            }
        });
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Skips a reload when the position already equals cid, such as the first tab being
                // selected while cid is 0.
                if (position == cid) {
                    return;
                }
                cid = position;
                initParams();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called after any filter change and on pull-to-refresh. Unchecked sort buttons lose their
     * arrow and toggle flag, so going back to one restarts at its first direction.
     */
    private void initParams() {
        if (!rbCoupon.isChecked()) {
            rbCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
            rbCouponFlag = 0;
        }
        if (!rbSellCount.isChecked()) {
            rbSellCount.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
            rbSellCountFlag = 0;
        }
        if (!rbPrice.isChecked()) {
            rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, pxNo, null);
            rbPriceFlag = 0;
        }
        // Restarts paging and drops the loading guard, including the one left set after
        // loadMoreEnd.
        page = 1;
        isLoading = false;
        // Cancelling keeps a response for the old filters from being appended to the new list.
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        // Clearing the adapter before the fetch means the first page fills an empty list.
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getJuHuaSuanProduct();
    }

    /**
     * Fetches category names once, from initHeadView. On status 200 it hands off to mHandler to
     * rebuild the tabs; on 400 it shows a short toast, and errors are ignored.
     */
    private void getClaseName() {
        RequestParams params = new RequestParams("http://api.example/api/tkcms/classList");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, ClassNameBean.class);
                if (200 == classNameBean.getStatus()) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    if (400 == classNameBean.getStatus()) {
                        Utils.showToast(JuHuaSuanActivity.this, "获取数据失败Error01", Toast.LENGTH_SHORT);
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
     * Message 1 rebuilds the tabs: a fixed first tab at position 0, then one tab per class at
     * position i + 1, which matches how onTabSelected maps positions to cid. A null or empty class
     * list leaves the existing tabs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    if (classNameBean.getClasslist() != null && classNameBean.getClasslist().size() > 0) {
                        classlist = classNameBean.getClasslist();
                        tab.removeAllTabs();
                        tab.addTab(tab.newTab().setText("全部"), 0);
                        for (int i = 0; i < classlist.size(); i++) {
                            tab.addTab(tab.newTab().setText(classlist.get(i).getClassName()), i + 1);

                        }
                    }
                    break;
            }
        }
    };


    /**
     * Shared by the scroll listener and the adapter's load-more callback, with isLoading keeping
     * them from requesting a page twice. It stays true until a page with data arrives, an error
     * occurs or initParams runs.
     */
    private void loading() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        page++;

        getJuHuaSuanProduct();
    }

    @Override
    public void onRefresh() {
        initParams();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posts loading to the current thread's message queue with no delay, so it runs after this
        // callback returns rather than inside it.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen; back-to-top jumps to position 0, which is the header.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
        }
    }
}
