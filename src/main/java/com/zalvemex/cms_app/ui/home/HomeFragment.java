/*
 * Builds the home screen: a category pager with matching tabs and a drawer grid of the same names,
 * a search box that takes plain keywords or a ￥/¥/》-delimited code, a logo, and a timed coupon
 * banner. Tab names start from a local string array and are replaced by the server class list,
 * which is applied through mHandler. Searches either open SearchResultActivity directly or first
 * resolve a code to a title through getTklTitle. The banner runs as a chain: getCouponTime, then
 * getCouponShow, then runnable repeating, with onResume and onPause restarting and stopping it
 * through isShow and isRunning.
 */
package com.zalvemex.cms_app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.zalvemex.cms_app.App;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.class_list.ClassNameBean;
import com.zalvemex.cms_app.bean.class_list.ClasslistBean;
import com.zalvemex.cms_app.bean.coupon_show.CouponShowBean;
import com.zalvemex.cms_app.bean.coupon_show.MessageBean;
import com.zalvemex.cms_app.bean.down_load.DownLoadBean;
import com.zalvemex.cms_app.bean.get_coupon_time.GetCouponTimeBean;
import com.zalvemex.cms_app.bean.tkl_title.TklTitleBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.search_result.SearchResultActivity;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;
import com.zalvemex.cms_app.utils.GlideCircleTransform;
import com.zalvemex.cms_app.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页面
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.tab_home)
    SlidingTabLayout tabHome;
    @BindView(R.id.tv_tuijan)
    TextView tvTuijan;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_arrowdown_tag)
    ImageView ivArrowdownTag;
    private String[] tabNames;
    @BindView(R.id.vertical_drawer)
    VerticalDrawerLayout mDrawerLayout;
    @BindView(R.id.rv_poup_window)
    RecyclerView rvPopWindow;
    @BindView(R.id.tv_choose_tag)
    TextView tvChooseTag;
    @BindView(R.id.drawer)
    LinearLayout drawer;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_ling)
    LinearLayout llLing;
    @BindView(R.id.iv_logo_ling)
    ImageView ivLogoLing;
    @BindView(R.id.tv_title_ling)
    TextView tvTitleLing;
    /**
     * Gates runnable: while false it neither shows the banner nor reposts itself, so clearing it
     * ends the cycle.
     */
    private boolean isRunning = false;
    /**
     * True only after the server returned a non-empty interval; onResume and onPause touch the
     * banner only when it is set.
     */
    private boolean isShow = false;
    /**
     * Index of the coupon last pictured; runnable picks it at random and the ll_ling click reads
     * it.
     */
    private int count = 0;
    /**
     * Period in milliseconds between banner appearances; 10000 until getCouponTime replaces it.
     */
    private int time = 10000;
    /**
     * How long the banner stays visible before message 10 hides it.
     */
    private int showTime = 5000;
    private String temp;
    /**
     * Static; isTaoKouLing writes the normalized code here when it accepts input, and both search
     * paths send this value rather than the raw text.
     */
    private static String searchTemp;
    private PoupAdapter poupAdatper;
    private StaggeredGridLayoutManager manager;
    private OnGetBottomPositionListener onGetBottomPositionListener;
    private HomeViewPagerAdapter homeViewPagerAdapter;
    /**
     * Null until the first banner cycle starts; a new one is created on each start.
     */
    private Handler handler = null;
    private DownLoadBean downLoadBean;
    private ClassNameBean classNameBean;
    private List<ClasslistBean> classlist = new ArrayList<>();
    /**
     * Category names: first the local array entries, then "精选" followed by the server class names.
     * Both adapters are given this list object, so it is edited in place rather than replaced.
     */
    private List<String> popList = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment. Message 0 applies the server class list; message 10 hides the banner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Responses and delayed messages can arrive after the fragment has left its activity;
            // views are not touched then.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (classNameBean.getClasslist() != null) {
                        if (classNameBean.getClasslist().size() > 0) {
                            classlist = classNameBean.getClasslist();
                            // Empties the list in place, so the adapters that were given this
                            // object see the new names after the refresh below.
                            if (popList.size() > 0) {
                                popList.removeAll(popList);
                            }
                            // Prepending "精选" keeps page 0 as the featured page that tv_tuijan and
                            // onHiddenChanged jump to; server class i becomes page i+1, so 3
                            // classes give 4 tabs.
                            popList.add("精选");
                            for (int i = 0; i < classlist.size(); i++) {
                                popList.add(classlist.get(i).getClassName());
                            }
                            // setViewPager takes titles as an array, so one is rebuilt with the
                            // same order as popList.
                            tabNames = new String[popList.size()];
                            for (int i = 0; i < popList.size(); i++) {
                                tabNames[i] = popList.get(i);
                            }
                            tabHome.setViewPager(vpHome, tabNames);
                            tabHome.notifyDataSetChanged();
                            //首页适配器刷新
                            homeViewPagerAdapter.notifyDataSetChanged();
                            //弹出窗口适配器刷新
                            poupAdatper.notifyDataSetChanged();
                        }
                    }

                    break;
                case 10:
                    // Posted by showMethod showTime ms after the banner appears; INVISIBLE keeps
                    // its space in the layout.
                    llLing.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnGetBottomPositionListener; otherwise attaching
            // fails with a ClassCastException naming the activity class.
            onGetBottomPositionListener = (OnGetBottomPositionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().getName()
                    + " must implements interface OnGetBottomPositionListener");
        }
    }

    @Override
    protected void initView(View convertView) {

        // The class list request goes out first, but its result is applied later through mHandler;
        // meanwhile the local array gives the pager its pages at once.
        getClaseName();
        //获取本地标签类别名称数组
        tabNames = getResources().getStringArray(R.array.tag_array);
        for (int i = 0; i < tabNames.length; i++) {
            popList.add(tabNames[i]);
        }

        homeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), popList);
        vpHome.setAdapter(homeViewPagerAdapter);
        // Keeps up to 15 pages on each side of the current one alive, so switching categories does
        // not rebuild their fragments.
        vpHome.setOffscreenPageLimit(15);

        tabHome.setViewPager(vpHome, tabNames);
        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 to 1, turning the arrow from 0 to 180 degrees; half open
                // gives 90.
                ivArrowdownTag.setRotation(180 * slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Closing by swipe also hides the "choose tag" label, matching what the arrow
                // toggle does.
                tvChooseTag.setVisibility(View.GONE);

            }
        });
        // Four-column vertical grid of category names inside the drawer.
        manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        rvPopWindow.setLayoutManager(manager);
        //设置适配器
        poupAdatper = new PoupAdapter(popList);
        rvPopWindow.setAdapter(poupAdatper);
        poupAdatper.setOnRecyclerItemClickListener(new PoupAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, String data, int position) {
                // Drawer positions equal page positions because both adapters read popList.
                vpHome.setCurrentItem(position);
                mDrawerLayout.closeDrawer();
                tvChooseTag.setVisibility(View.GONE);
            }
        });
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 colours the featured label with cheng; any other page greys it.
                if (position == 0) {
                    tvTuijan.setTextColor(getResources().getColor(R.color.cheng));
                } else {
                    tvTuijan.setTextColor(getResources().getColor(R.color.gray4));
                }

                // Tells the drawer adapter which page is current so it can redraw with that item
                // marked.
                poupAdatper.setPosition(position);
                poupAdatper.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key is handled; returning false leaves default handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String temp = etSearch.getText().toString().trim();
                    if (!temp.isEmpty()) {
                        // isTaoKouLing must run before getTklTitle, because accepting the code is
                        // what stores its normalized form in searchTemp.
                        if (isTaoKouLing(temp)) {
                            getTklTitle(searchTemp);
                        } else {
                            InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                            intent.putExtra("search", temp);
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(getActivity(), "内容不能为空!", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                temp = etSearch.getText().toString().trim();
                // The clear icon shows only while the trimmed text is non-empty; whitespace-only
                // text hides it.
                ivClean.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(temp)) {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        getDownLoadUrl();
        // Nothing is shown until the coupon list arrives and sets this back to true.
        isRunning = false;
        getCouponTime();
    }

    /**
     * 优惠卷显示间隔
     */
    private void getCouponTime() {

        RequestParams params = new RequestParams("http://api.cms-service.example/api/tkcms/vircouponcfg");
        params.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GetCouponTimeBean getCouponTimeBean = gson.fromJson(result, GetCouponTimeBean.class);
                // Only status 200 with a non-empty time turns the banner on; any other status
                // hides it and disables the cycle, and a failed request changes nothing.
                if (200 == getCouponTimeBean.getStatus()) {
                    if (TextUtils.isEmpty(getCouponTimeBean.getTime())) {
                        llLing.setVisibility(View.GONE);
                        isShow = false;
                    } else {
                        // The server value is in seconds and 5000 ms is added so the hidden gap
                        // equals it: "30" gives a 35000 ms period, with the banner visible 5 s and
                        // hidden 30 s.
                        time = Integer.parseInt(getCouponTimeBean.getTime()) * 1000 + 5000;
                        isShow = true;
                        // The coupon list is requested only once the interval is known.
                        getCouponShow();
                    }
                } else {
                    llLing.setVisibility(View.GONE);
                    isShow = false;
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

    /**
     * 领券列表显示
     */
    private List<MessageBean> couponShowList = new ArrayList<>();

    /**
     * On status 200 with a non-null message list, stores it and starts the cycle; the first
     * appearance comes one full period later, and any other result leaves the banner off.
     */
    private void getCouponShow() {
        RequestParams params = new RequestParams("http://api.cms-service.example/api/appapi/getLingquan");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CouponShowBean couponShowBean = gson.fromJson(result, CouponShowBean.class);
                if (200 == couponShowBean.getStatusCode()) {
                    if (couponShowBean.getMessage() != null) {
                        couponShowList = couponShowBean.getMessage();
                        count = 0;
                        isRunning = true;
                        handler = new Handler();
                        handler.postDelayed(runnable, time);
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

    /**
     * 获取首页LOGO
     */
    private void getDownLoadUrl() {
        RequestParams params = new RequestParams("http://api.cms-service.example/api/tkcms/other");
        params.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                downLoadBean = gson.fromJson(result, DownLoadBean.class);
                if (200 == downLoadBean.getStatus()) {
                    // Glide is bound to the application instance, so the logo load follows the
                    // application lifecycle rather than this fragment's.
                    Glide.with(App.getInstance()).load(downLoadBean.getOther().getLogo())
                            .into(ivLogo);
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

    @Override
    protected void initData() {


    }

    //获取类别名称
    private void getClaseName() {
        // The parsed response is kept in classNameBean for mHandler; status 400 shows a toast,
        // while other statuses and failed requests keep the local tab names.
        RequestParams params = new RequestParams("http://api.cms-service.example/api/tkcms/classList");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, ClassNameBean.class);
                if (200 == classNameBean.getStatus()) {
                    // Only a message is sent here; the views are updated when mHandler handles it.
                    mHandler.sendEmptyMessage(0);

                } else if (400 == classNameBean.getStatus()) {
                    Utils.showToast(getActivity(), "获取数据失败Error01", Toast.LENGTH_SHORT);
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

    @OnClick({R.id.tv_tuijan, R.id.iv_clean, R.id.tv_search, R.id.iv_arrowdown_tag, R.id.ll_ling})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tuijan:
                tvTuijan.setTextColor(getResources().getColor(R.color.cheng));
                vpHome.setCurrentItem(0);
                break;
            case R.id.iv_clean:
                // Clearing the text triggers afterTextChanged, which hides ivClean.
                etSearch.setText("");
                break;
            case R.id.tv_search: {
                // Same flow as the keyboard search action: empty input toasts, a code is resolved
                // first, anything else searches directly.
                String temp = etSearch.getText().toString().trim();
                if (!temp.isEmpty()) {
                    if (isTaoKouLing(temp)) {
                        getTklTitle(searchTemp);
                    } else {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra("search", temp);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), "内容不能为空!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.iv_arrowdown_tag:
                // The arrow toggles the drawer, and the label is shown only while it is open.
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                    tvChooseTag.setVisibility(View.GONE);
                } else {
                    mDrawerLayout.openDrawerView();
                    tvChooseTag.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.ll_ling: {
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                // count is the index runnable last chose, so the click opens the coupon currently
                // pictured; the goods id is passed as a string.
                intent.putExtra("id", "" + couponShowList.get(count).getGoodsId());
                intent.putExtra("isVideo", 0);
                startActivity(intent);

                break;
            }
        }
    }

    /**
     * 根据淘口令获取标题
     */
    private void getTklTitle(String tkl) {
        RequestParams params = new RequestParams("http://api.cms-service.example/api/appapi/codeAnalysis");
        params.addBodyParameter("code", tkl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TklTitleBean tklTitleBean = gson.fromJson(result, TklTitleBean.class);
                if (200 == tklTitleBean.getStatusCode()) {
                    // An empty title counts as a failure, the same as a non-200 status.
                    if (!tklTitleBean.getBussName().isEmpty()) {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String tklTitle = tklTitleBean.getBussName();
                        // Keeps only the text between the first "(" and the first ")", so
                        // "abc(xyz)def" becomes "xyz"; the next step does the same with full-width
                        // brackets.
                        if (tklTitle.contains("(") && tklTitle.contains(")")) {
                            tklTitle = tklTitle.substring(tklTitle.indexOf("(") + 1, tklTitle.indexOf(")"));
                        }
                        if (tklTitle.contains("（") && tklTitle.contains("）")) {
                            tklTitle = tklTitle.substring(tklTitle.indexOf("（") + 1, tklTitle.indexOf("）"));
                        }
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra("search", tklTitle);
                        startActivity(intent);
                    } else {
                        Utils.showToast(getActivity(), "获取淘口令标题失败", Toast.LENGTH_SHORT);
                    }

                } else {
                    Utils.showToast(getActivity(), "获取淘口令标题失败", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only toasts while the fragment still has an activity.
                if (getActivity() == null) {
                    return;
                }
                Utils.showToast(getActivity(), "获取淘口令标题失败", Toast.LENGTH_SHORT);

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
     * 判断一串字符串是否为淘口令
     */
    public static boolean isTaoKouLing(String tkl) {
        // Accepts input longer than 2 characters that, after normalization, is one of ￥, ¥ or 》,
        // then letters and digits (possibly none), then one of those again; on success the
        // normalized form is stored in searchTemp.
        Boolean isTkl;
        if (tkl.length() > 2) {
            //口令过滤
            String[] parts1 = tkl.split("￥");
            // Two or three parts means a code embedded in other text, and the middle part is
            // rewrapped: "copy ￥AbC123￥ open" splits into 3 parts and becomes "￥AbC123￥". Java's
            // split drops trailing empty strings, so "text￥AbC123￥" gives 2 parts and the same
            // result.
            if (parts1.length == 3 || parts1.length == 2) {
                tkl = "￥" + parts1[1] + "￥";
            }
            // Each pass works on the previous pass's result; text without that delimiter splits
            // into 1 part and is left unchanged.
            String[] parts2 = tkl.split("¥");
            if (parts2.length == 3 || parts2.length == 2) {
                tkl = "¥" + parts2[1] + "¥";
            }
            String[] parts3 = tkl.split("》");
            if (parts3.length == 3 || parts3.length == 2) {
                tkl = "》" + parts3[1] + "》";
            }
            String firstStr = tkl.substring(0, 1);
            String endStr = tkl.substring(tkl.length() - 1, tkl.length());
            String middleStr = tkl.substring(1, tkl.length() - 1);
            String start = "[￥¥》]";//淘口令起始字
            // The star lets the middle be empty, so two delimiters alone also match.
            String middle = "[a-zA-Z0-9]*";
            if (firstStr.matches(start) && endStr.matches(start) && middleStr.matches(middle)) {
                isTkl = true;
                searchTemp = tkl;
            } else {
                isTkl = false;
            }
        } else {
            isTkl = false;
        }

        return isTkl;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view resets the pager to the featured page; vpHome is null before the
        // views are bound.
        if (!hidden && vpHome != null) {
            vpHome.setCurrentItem(0);
        }
    }

    Random random = new Random();
    /**
     * One banner round: show the banner, pick a random coupon, load its thumbnail as a circle,
     * repost itself after time, then queue the hide after showTime. It reposts while isRunning
     * even when the list is empty.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isRunning) {
                    if (couponShowList.size() > 0) {
                        llLing.setVisibility(View.VISIBLE);
                        count = random.nextInt(couponShowList.size());
                        if (couponShowList.get(count).getThumb() != null) {
                            if (couponShowList.get(count).getThumb().contains("http")) {
                                Glide.with(getActivity())
                                        .load(couponShowList.get(count).getThumb()).crossFade()
                                        .bitmapTransform(new GlideCircleTransform(getActivity()))
                                        .into(ivLogoLing);
                            } else {
                                Glide.with(getActivity())
                                        .load("http:" + couponShowList.get(count).getThumb()).crossFade()
                                        .bitmapTransform(new GlideCircleTransform(getActivity()))
                                        .into(ivLogoLing);
                            }
                        }
                    }
                    handler.postDelayed(this, time);
                    showMethod();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the cycle only when an interval was received; the first appearance waits a full
        // period.
        if (isShow) {
            count = 0;
            isRunning = true;
            handler = new Handler();
            handler.postDelayed(runnable, time);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops reposting, drops any pending hide message, and hides the banner at once.
        if (isShow) {
            isRunning = false;
            // the coupon request may not have delivered yet, so no handler exists
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            mHandler.removeMessages(10);
            llLing.setVisibility(View.INVISIBLE);
        }
    }

    private void showMethod() {
        // Queues message 10 so the banner hides showTime ms after it appears.
        mHandler.sendEmptyMessageDelayed(10, showTime);
    }
}
