/*
 * Shows a three-column grid of products grouped under section titles. Above the grid is a header
 * view with a search entry, five shortcut tiles, three featured products and a popup offering to
 * search the clipboard text. initView builds the adapter, attaches the header, then starts two
 * xUtils GET requests whose JSON is parsed with Gson: one fills the featured slots, the other
 * appends one page of products. Each load-more raises the shared page counter, empties mData and
 * fetches the next page, which the callback appends as a titled section. The clipboard is checked
 * on resume and whenever the fragment is shown again.
 */
package com.zalvemex.cms_app.ui.super_search;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.search.MySection;
import com.zalvemex.cms_app.bean.search.SearchBean;
import com.zalvemex.cms_app.bean.search_big_list.DatalistBean;
import com.zalvemex.cms_app.bean.search_big_list.SearchBigListBean;
import com.zalvemex.cms_app.ui.good_coupon.GoodCouponActivity;
import com.zalvemex.cms_app.ui.ju_hua_suan.JuHuaSuanActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.search.SearchDataActivity;
import com.zalvemex.cms_app.ui.tutorial.TutorialActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own load-more listener, so the adapter calls onLoadMoreRequested when it wants more
 * rows.
 */
public class SearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Last product-page response; replaced on every getProductList success.
     */
    private SearchBean searchBean;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private LinearLayout llSearch;
    private LinearLayout llRenQi;
    private LinearLayout llTianMao;
    private LinearLayout llTaoQiangGou;
    private LinearLayout llJuHuaSuan;
    private LinearLayout llYunFeiXian;
    /**
     * Price format with two decimals; created only once the featured list arrives.
     */
    private DecimalFormat df;
    /**
     * Featured-list response, kept so the three logo click handlers can read taobao ids; null
     * until getBigList succeeds, which those handlers check.
     */
    private SearchBigListBean searchBigListBean;
    private ImageView ivLogoBig0;
    private ImageView ivLogoBig1;
    private ImageView ivLogoBig2;
    private TextView tvTitleBig0;
    private TextView tvTitleBig1;
    private TextView tvTitleBig2;
    private TextView tvAfterCouponBig0;
    private TextView tvAfterCouponBig1;
    private TextView tvAfterCouponBig2;
    private TextView tvCouponBig0;
    private TextView tvCouponBig1;
    private TextView tvCouponBig2;
    /**
     * Header inflated by addHeadView; every header widget and the clipboard popup are looked up
     * inside it, so it must exist before initHeadView and initPopup run.
     */
    private View headView;
    private RadioButton rbSearchBig;
    private RadioButton rbSearchAll;
    private SectionAdapter mQuickAdapter;
    /**
     * Rows of the page being loaded: a section title row, then one row per product. loading()
     * empties it before each request so addData only receives the latest page.
     */
    private List<MySection> mData = new ArrayList<>();
    /**
     * Next page to fetch; starts at 1, raised by loading() and lowered again when a request fails.
     */
    private int page = 1;
    /**
     * Search scope sent to SearchDataActivity; keeps its last value if neither radio button is
     * checked.
     */
    private String type = "big";
    private RelativeLayout rlPoupWindow;
    private ImageView ivPopupClose;
    private TextView tvPopupTitle;
    private ImageView ivSearchPopupBig;
    private ImageView ivSearchPopupAll;
    private PopupWindow mWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_new_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View convertView) {
        // The order of the next calls matters: addHeadView needs the adapter, and both requests
        // write into views found in the header.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        initAdapter();
        addHeadView();
        getProductList();
        getBigList();
        // Opens product details for a tapped grid row, taking the taobao id from the row's wrapped
        // item t.
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                intent.putExtra("id", ((MySection) adapter.getItem(position)).t.getTaobaoId());
                intent.putExtra("isVideo", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Wires the clipboard popup inside the header: close hides it, and the two buttons open
     * SearchDataActivity with scope big or all and the clipboard text as temp.
     */
    private void initPopup() {
        rlPoupWindow = headView.findViewById(R.id.rl_poup_window);

        ivPopupClose = headView.findViewById(R.id.iv_popup_close);
        tvPopupTitle = headView.findViewById(R.id.tv_popup_title);
        ivSearchPopupBig = headView.findViewById(R.id.iv_search_popup_big);
        ivSearchPopupAll = headView.findViewById(R.id.iv_search_popup_all);

        ivPopupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPoupWindow.setVisibility(View.GONE);
            }
        });
        ivSearchPopupBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchDataActivity.class);
                intent.putExtra("type", "big");
                // The clipboard is read again at tap time, so text copied after the popup appeared
                // is what gets sent.
                intent.putExtra("temp", getCopy(getActivity()) + "");
                startActivity(intent);
            }
        });
        ivSearchPopupAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchDataActivity.class);
                intent.putExtra("type", "all");
                intent.putExtra("temp", getCopy(getActivity()) + "");
                startActivity(intent);
            }
        });
    }

    private void addHeadView() {
        // Inflated with the RecyclerView's parent for layout params but not attached (false),
        // because the adapter attaches it as a header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.search_header_layout, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        rbSearchBig = headView.findViewById(R.id.rb_search_big);
        rbSearchAll = headView.findViewById(R.id.rb_search_all);

        llSearch = headView.findViewById(R.id.ll_search);
        llRenQi = headView.findViewById(R.id.ll_ren_qi);
        llTianMao = headView.findViewById(R.id.ll_tian_mao);
        llTaoQiangGou = headView.findViewById(R.id.ll_tao_qiang_gou);
        llJuHuaSuan = headView.findViewById(R.id.ll_ju_hua_suan);
        llYunFeiXian = headView.findViewById(R.id.ll_yun_fei_xian);

        ivLogoBig0 = headView.findViewById(R.id.iv_logo_big0);
        ivLogoBig1 = headView.findViewById(R.id.iv_logo_big1);
        ivLogoBig2 = headView.findViewById(R.id.iv_logo_big2);

        tvTitleBig0 = headView.findViewById(R.id.tv_title_big0);
        tvTitleBig1 = headView.findViewById(R.id.tv_title_big1);
        tvTitleBig2 = headView.findViewById(R.id.tv_title_big2);

        tvAfterCouponBig0 = headView.findViewById(R.id.tv_after_coupon_big0);
        tvAfterCouponBig1 = headView.findViewById(R.id.tv_after_coupon_big1);
        tvAfterCouponBig2 = headView.findViewById(R.id.tv_after_coupon_big2);

        tvCouponBig0 = headView.findViewById(R.id.tv_coupon_big0);
        tvCouponBig1 = headView.findViewById(R.id.tv_coupon_big1);
        tvCouponBig2 = headView.findViewById(R.id.tv_coupon_big2);


        // Shortcut tiles: rqb, tqg and jhs open JuHuaSuanActivity, tm and yfx open
        // GoodCouponActivity, each told which list to show through the jumptype extra.
        llRenQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
                intent.putExtra("jumptype", "rqb");
                startActivity(intent);
            }
        });
        llTianMao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodCouponActivity.class);
                intent.putExtra("jumptype", "tm");
                startActivity(intent);
            }
        });
        llTaoQiangGou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
                intent.putExtra("jumptype", "tqg");
                startActivity(intent);
            }
        });
        llJuHuaSuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JuHuaSuanActivity.class);
                intent.putExtra("jumptype", "jhs");
                startActivity(intent);
            }
        });
        llYunFeiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodCouponActivity.class);
                intent.putExtra("jumptype", "yfx");
                startActivity(intent);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked radio button picks the scope; the popup's buttons hard-code theirs
                // instead.
                if (rbSearchBig.isChecked()) {
                    type = "big";
                }
                if (rbSearchAll.isChecked()) {
                    type = "all";
                }
                Intent intent = new Intent(getActivity(), SearchDataActivity.class);
                intent.putExtra("type", type);
                // Empty temp here, unlike the popup buttons, which pass the clipboard text.
                intent.putExtra("temp", "");
                startActivity(intent);
            }
        });
        // Featured slots 0, 1 and 2 map to datalist indexes 0, 1 and 2; taps before a response has
        // been parsed are ignored by the null checks.
        ivLogoBig0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchBigListBean != null && searchBigListBean.getDatalist() != null) {
                    Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                    // Concatenating with an empty string turns the id into a String extra.
                    intent.putExtra("id", "" + searchBigListBean.getDatalist().get(0).getTaobaoId());
                    intent.putExtra("isVideo", 0);
                    startActivity(intent);
                }
            }
        });
        ivLogoBig1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchBigListBean != null && searchBigListBean.getDatalist() != null) {
                    Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                    intent.putExtra("id", "" + searchBigListBean.getDatalist().get(1).getTaobaoId());
                    intent.putExtra("isVideo", 0);
                    startActivity(intent);
                }
            }
        });
        ivLogoBig2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchBigListBean != null && searchBigListBean.getDatalist() != null) {
                    Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                    intent.putExtra("id", "" + searchBigListBean.getDatalist().get(2).getTaobaoId());
                    intent.putExtra("isVideo", 0);
                    startActivity(intent);
                }
            }
        });
        // Runs last because initPopup looks up its views in the same headView.
        initPopup();
    }

    private void initAdapter() {
        // Product rows use item_section and section titles use section_header; the adapter starts
        // with no data and gets rows only through addData.
        mQuickAdapter = new SectionAdapter(R.layout.item_section, R.layout.section_header, null);
        rvList.setAdapter(mQuickAdapter);
        // Registers this fragment so the adapter calls onLoadMoreRequested for rvList.
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
    }

    /**
     * Fetches the featured list and fills three header slots; each field is written only when
     * non-null, and nothing is shown unless the status is 200 with a datalist.
     */
    private void getBigList() {
        RequestParams params = new RequestParams("http://newapi.coupon-backend.example/api/appapi/getBigCms");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Stored in the field before the status check, so the logo handlers see this
                // response even when the status is not 200.
                searchBigListBean = gson.fromJson(result, SearchBigListBean.class);
                if (200 == searchBigListBean.getStatus() && searchBigListBean.getDatalist() != null) {
                    // Picture URLs without a scheme get "http:" prepended
                    if (searchBigListBean.getDatalist().get(0).getPic() != null) {
                        if (searchBigListBean.getDatalist().get(0).getPic().contains("http")) {
                            Glide.with(getActivity()).load(searchBigListBean.getDatalist().get(0).getPic()).error(R.mipmap.place_holder_product).into(ivLogoBig0);
                        } else {
                            Glide.with(getActivity()).load("http:" + searchBigListBean.getDatalist().get(0).getPic()).error(R.mipmap.place_holder_product).into(ivLogoBig0);
                        }
                    }
                    if (searchBigListBean.getDatalist().get(1).getPic() != null) {
                        if (searchBigListBean.getDatalist().get(1).getPic().contains("http")) {
                            Glide.with(getActivity()).load(searchBigListBean.getDatalist().get(1).getPic()).error(R.mipmap.place_holder_product).into(ivLogoBig1);
                        } else {
                            Glide.with(getActivity()).load("http:" + searchBigListBean.getDatalist().get(1).getPic()).error(R.mipmap.place_holder_product).into(ivLogoBig1);
                        }
                    }
                    if (searchBigListBean.getDatalist().get(2).getPic() != null) {
                        if (searchBigListBean.getDatalist().get(2).getPic().contains("http")) {
                            Glide.with(getActivity()).load(searchBigListBean.getDatalist().get(2).getPic()).error(R.mipmap.place_holder_product).into(ivLogoBig2);
                        } else {
                            Glide.with(getActivity()).load("http:" + searchBigListBean.getDatalist().get(2).getPic()).error(R.mipmap.place_holder_product).into(ivLogoBig2);
                        }
                    }

                    // Gives two decimals and at least one integer digit: juanhou 9.9 shows as
                    // ¥9.90, 12 as ¥12.00 and 0.5 as ¥0.50.
                    df = new DecimalFormat("######0.00");
                    if (searchBigListBean.getDatalist().get(0).getBussName() != null) {
                        tvTitleBig0.setText(searchBigListBean.getDatalist().get(0).getBussName());
                    }
                    if (searchBigListBean.getDatalist().get(1).getBussName() != null) {
                        tvTitleBig1.setText(searchBigListBean.getDatalist().get(1).getBussName());
                    }
                    if (searchBigListBean.getDatalist().get(2).getBussName() != null) {
                        tvTitleBig2.setText(searchBigListBean.getDatalist().get(2).getBussName());
                    }
                    if (searchBigListBean.getDatalist().get(0).getJuanhou() != null) {
                        tvAfterCouponBig0.setText("¥" + df.format(Double.parseDouble(searchBigListBean.getDatalist().get(0).getJuanhou())));
                    }
                    if (searchBigListBean.getDatalist().get(1).getJuanhou() != null) {
                        tvAfterCouponBig1.setText("¥" + df.format(Double.parseDouble(searchBigListBean.getDatalist().get(1).getJuanhou())));
                    }
                    if (searchBigListBean.getDatalist().get(2).getJuanhou() != null) {
                        tvAfterCouponBig2.setText("¥" + df.format(Double.parseDouble(searchBigListBean.getDatalist().get(2).getJuanhou())));
                    }
                    if (searchBigListBean.getDatalist().get(0).getQuanFee() != null) {
                        // Coupon amounts drop their fraction: quanFee 5.00 splits on the escaped
                        // dot into 5 and 00 and shows 领券省¥5, while 20 has no dot and shows
                        // unchanged.
                        if (searchBigListBean.getDatalist().get(0).getQuanFee().contains(".")) {
                            String[] strings = searchBigListBean.getDatalist().get(0).getQuanFee().split("\\.");
                            tvCouponBig0.setText("领券省¥" + strings[0]);
                        } else {
                            tvCouponBig0.setText("领券省¥" + searchBigListBean.getDatalist().get(0).getQuanFee());
                        }
                    }
                    if (searchBigListBean.getDatalist().get(1).getQuanFee() != null) {
                        if (searchBigListBean.getDatalist().get(1).getQuanFee().contains(".")) {
                            String[] strings = searchBigListBean.getDatalist().get(1).getQuanFee().split("\\.");
                            tvCouponBig1.setText("领券省¥" + strings[0]);
                        } else {
                            tvCouponBig1.setText("领券省¥" + searchBigListBean.getDatalist().get(1).getQuanFee());
                        }
                    }
                    if (searchBigListBean.getDatalist().get(2).getQuanFee() != null) {
                        if (searchBigListBean.getDatalist().get(2).getQuanFee().contains(".")) {
                            String[] strings = searchBigListBean.getDatalist().get(2).getQuanFee().split("\\.");
                            tvCouponBig2.setText("领券省¥" + strings[0]);
                        } else {
                            tvCouponBig2.setText("领券省¥" + searchBigListBean.getDatalist().get(2).getQuanFee());
                        }
                    }
                }
            }

            // A failed featured request leaves the header slots as they were.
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

    /**
     * Requests the page held in the page field; status 200 appends a section, and status 201 marks
     * the list as ended.
     */
    private void getProductList() {
        RequestParams params = new RequestParams("http://newapi.coupon-backend.example/api/appapi/getClassListCms");
        params.addBodyParameter("page", "" + page);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                searchBean = gson.fromJson(result, SearchBean.class);
                if (200 == searchBean.getStatus()) {
                    // A 200 with no datalist adds nothing and leaves the load-more state as it
                    // was.
                    if (searchBean.getDatalist() != null) {
                        // A title row from the response classname, followed by the product rows,
                        // so each page forms its own titled section.
                        mData.add(new MySection(true, searchBean.getClassname() + ""));
                        for (com.zalvemex.cms_app.bean.search.DatalistBean section : searchBean.getDatalist()) {
                            mData.add(new MySection(section));
                        }
                        // mData holds only this page, so pages already in the adapter are not
                        // added a second time.
                        mQuickAdapter.addData(mData);
                        mQuickAdapter.loadMoreComplete();
                    }
                } else if (201 == searchBean.getStatus()) {
                    // 201 means there are no further pages, so the adapter shows its end state
                    // instead of loading again.
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment from loading() so the next load-more retries the same page:
                // a failed page 3 drops page to 2, and the next load-more asks for 3 again. Page
                // never goes below 1.
                if (page > 1) {
                    page -= 1;
                }
                // Ends the loading state so the adapter can request again.
                mQuickAdapter.loadMoreComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends a zero-delay message to a Handler on the calling thread's looper, so loading()
        // runs on a later pass of that message loop rather than inside the adapter's callback.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    private void loading() {
        // page is raised before the request so getProductList sends the next number, and mData is
        // emptied so the callback's addData carries only that page.
        page++;
        mData.removeAll(mData);
        getProductList();
    }

    /**
     * Returns the clipboard text, or an empty string when the clipboard holds no text.
     */
    private String getCopy(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return cmb.getText() != null ? cmb.getText().toString() : "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!getCopy(getActivity()).trim().isEmpty()) {
                rlPoupWindow.setVisibility(View.VISIBLE);
                tvPopupTitle.setText(getCopy(getActivity()));
            }
        } else {
            rlPoupWindow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getCopy(getActivity()).trim().isEmpty()) {
            rlPoupWindow.setVisibility(View.VISIBLE);
            tvPopupTitle.setText(getCopy(getActivity()));
        }
    }

    @OnClick({R.id.iv_tutorial})
    public void onClick() {
        Intent intent = new Intent(getActivity(), TutorialActivity.class);
        startActivity(intent);
    }
}
