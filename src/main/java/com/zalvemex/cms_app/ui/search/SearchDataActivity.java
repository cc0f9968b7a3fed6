/*
 * Provides a search input screen that turns typed text, history tags, suggested tags or a pasted
 * code into a search term and opens a result screen for it. Every path writes the chosen term into
 * the shared temp field and then calls startResultPage, which records the term in a local SQLite
 * history table before launching either the all-results or the standard results activity, chosen
 * by chooseFlag. Text typed into the box queries a remote suggestion endpoint, and its reply
 * reaches the list through a Handler. Recommended keywords are loaded once at startup. Input that
 * isTaoKouLing accepts is first resolved to a title over HTTP.
 */
package com.zalvemex.cms_app.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.search_item.SearchItemBean;
import com.zalvemex.cms_app.bean.suggest.DatalistBean;
import com.zalvemex.cms_app.bean.suggest.SuggestBean;
import com.zalvemex.cms_app.bean.tkl_title.TklTitleBean;
import com.zalvemex.cms_app.db.SearchDB;
import com.zalvemex.cms_app.ui.search_result.SearchAllResultActivity;
import com.zalvemex.cms_app.ui.search_result.SearchResultActivity;
import com.zalvemex.cms_app.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchDataActivity extends BaseActivity {

    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.rv_suggest)
    RecyclerView rvSuggest;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tfl_history)
    TagFlowLayout tflHistory;
    @BindView(R.id.tfl_suggest)
    TagFlowLayout tflSuggest;

    /**
     * Opened in initView from daoConfig, which as a field initializer is already built when
     * initView runs.
     */
    private DbManager db;
    private List<SearchDB> searchDBList = new ArrayList<>();
    private List<SearchDB> allSearchList;
    private Intent intent;
    private String type;
    /**
     * Current search term, overwritten by every input path right before startResultPage reads it.
     */
    private String temp;
    /**
     * Static and set only as a side effect of isTaoKouLing returning true, so callers must read it
     * right after that check.
     */
    private static String searchTemp;
    private SearchItemAdapter mQuickAdapter;
    private TagHistoryAdapter tagHistoryAdapter;
    private TagSuggestAdapter tagSuggestAdapter;
    private SearchDB searchDB;
    private List<String> historyList = new ArrayList<>();
    private List<String> suggestList = new ArrayList<>();
    /**
     * 1 sends searches to SearchAllResultActivity, 0 to SearchResultActivity; kept in step with
     * which choose icon is visible.
     */
    private int chooseFlag = 0;
    /**
     * True while the suggested-keyword tags are shown; iv_eye flips it.
     */
    private boolean eyeFlag = true;
    /**
     * Kept from the keyword response so tag clicks can index into its datalist by position.
     */
    private SuggestBean suggestBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        db = x.getDb(daoConfig);
        intent = getIntent();
        type = intent.getStringExtra("type");
        temp = intent.getStringExtra("temp");

        // The incoming "type" extra sets both the initial icon and chooseFlag, so a caller passing
        // "all" starts in all-results mode.
        if ("all".equals(type)) {
            ivChoose.setVisibility(View.GONE);
            ivChoose2.setVisibility(View.VISIBLE);
            chooseFlag = 1;
        } else {
            ivChoose.setVisibility(View.VISIBLE);
            ivChoose2.setVisibility(View.GONE);
            chooseFlag = 0;
        }

        // Setting the text here runs before the TextWatcher is attached, so a prefilled term does
        // not trigger a suggestion request.
        if (!TextUtils.isEmpty(temp)) {
            etSearch.setText(temp);
        }

        // Loads history into historyList before the adapter is built, so the first layout already
        // shows the saved tags.
        getHistoryData();
        tagHistoryAdapter = new TagHistoryAdapter(historyList);
        tflHistory.setAdapter(tagHistoryAdapter);
        tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                temp = historyList.get(position);
                startResultPage();
                return true;
            }
        });
        tflSuggest.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions line up with datalist because suggestList is filled from datalist in
                // the same order; an empty keyword falls back to the tag's title.
                temp = suggestBean.getDatalist().get(position).getKeyword();
                if (temp.isEmpty()) {
                    temp = suggestBean.getDatalist().get(position).getTitle();
                    startResultPage();
                } else {
                    startResultPage();
                }
                return true;
            }
        });
        tagSuggestAdapter = new TagSuggestAdapter(suggestList);
        tflSuggest.setAdapter(tagSuggestAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the same empty check and code
                // detection as the tv_search button follow.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    temp = etSearch.getText().toString().trim();
                    if (!temp.isEmpty()) {
                        if (isTaoKouLing(temp)) {
                            getTklTitle(searchTemp);
                        } else {
                            startResultPage();
                        }
                    } else {
                        Toast.makeText(SearchDataActivity.this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the editor to apply its default handling of the action as
                // well.
                return false;
            }
        });

        getSuggestWord();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSuggest.setLayoutManager(linearLayoutManager);
        // stringArray is a field initialized before initView runs, so the adapter and the Handler
        // share one list instance.
        mQuickAdapter = new SearchItemAdapter(stringArray);
        rvSuggest.setAdapter(mQuickAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including one that empties the box, sends a suggestion request; only
                // the visibility of the list and clear icon depends on emptiness.
                temp = etSearch.getText().toString().trim();
                searchItem(temp);
                rvSuggest.setVisibility(View.VISIBLE);
                ivClean.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(temp)) {
                    rvSuggest.setVisibility(View.GONE);
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        // A clicked suggestion row becomes the search term directly, without the code detection
        // used for typed input.
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                temp = (String) adapter.getItem(position);
                startResultPage();
            }
        });
    }

    //输入词条获取搜索框
    private List<String> stringArray = new ArrayList<>();
    private SearchItemBean searchItemBean;
    /**
     * Created on the main thread with the activity, so handleMessage runs there and may touch the
     * adapter; what 1 carries a parsed SearchItemBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    searchItemBean = (SearchItemBean) msg.obj;
                    // removeAll on the list itself empties it while keeping the instance the
                    // adapter holds.
                    stringArray.removeAll(stringArray);
                    for (int i = 0; i < searchItemBean.getResult().size(); i++) {
                        // Each result row is a list whose first element is the suggestion text,
                        // for example row ["shoes", "123"] adds "shoes".
                        stringArray.add(searchItemBean.getResult().get(i).get(0));
                    }
                    mQuickAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    private LinearLayoutManager linearLayoutManager;

    private void searchItem(String searchText) {
        // The query text goes in the q parameter on top of the fixed code=utf-8 query string.
        RequestParams params = new RequestParams("https://suggest.taobao.com/sug?code=utf-8");
        params.addBodyParameter("q", searchText);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                searchItemBean = gson.fromJson(result, SearchItemBean.class);
                // Rows are handed to the Handler rather than applied here so the list change
                // happens through the main-thread path.
                if (searchItemBean.getResult() != null) {
                    Message message = handler.obtainMessage(1, searchItemBean);
                    handler.sendMessage(message);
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

    //获取推荐搜索词
    private void getSuggestWord() {
        // Fetched once from initView; results append to suggestList, which nothing clears, so a
        // second call would duplicate tags.
        RequestParams params = new RequestParams("http://api.example/api/appapi/getKeyword?id=2");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                suggestBean = gson.fromJson(result, SuggestBean.class);
                // Only a status of 200 fills the tags; other statuses leave the tag layout
                // unchanged.
                if (200 == suggestBean.getStatus()) {
                    if (suggestBean.getDatalist() != null) {
                        for (int i = 0; i < suggestBean.getDatalist().size(); i++) {
                            suggestList.add(suggestBean.getDatalist().get(i).getTitle());
                        }
                    }
                    tagSuggestAdapter.notifyDataChanged();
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
     * WAL is enabled every time the database opens; the upgrade listener does nothing, so schema
     * changes are not migrated.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("search.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                }
            });

    /**
     * Appends without clearing, so callers that reload history first empty historyList, as
     * startResultPage does.
     */
    public void getHistoryData() {
        //从数据库获取搜索历史
        try {
            allSearchList = db.findAll(SearchDB.class);
            if (allSearchList != null) {
                // Walks the rows backwards, so the last row findAll returns becomes the first tag
                // shown.
                for (int i = allSearchList.size() - 1; i >= 0; i--) {
                    historyList.add(allSearchList.get(i).getName());
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_clean, R.id.iv_choose, R.id.iv_choose2, R.id.tv_search, R.id.iv_clean_history, R.id.iv_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                etSearch.setText("");
                break;
            case R.id.iv_choose:
                // Flips from ivChoose to ivChoose2 over 300 ms and switches to all-results mode;
                // the iv_choose2 case reverses both.
                Utils.FlipAnimatorXViewShow(ivChoose, ivChoose2, 300);
                chooseFlag = 1;
                break;
            case R.id.iv_choose2:
                Utils.FlipAnimatorXViewShow(ivChoose2, ivChoose, 300);
                chooseFlag = 0;
                break;
            case R.id.tv_search:
                temp = etSearch.getText().toString().trim();
                if (!temp.isEmpty()) {
                    if (isTaoKouLing(temp)) {
                        getTklTitle(searchTemp);
                    } else {
                        startResultPage();
                    }
                } else {
                    Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_clean_history:
                try {
                    // Deletes every history row and then empties the in-memory tags so the screen
                    // matches the emptied table.
                    db.delete(SearchDB.class);
                    if (historyList != null) {
                        historyList.removeAll(historyList);
                    }
                    tagHistoryAdapter.notifyDataChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_eye:
                // Toggling eyeFlag hides or shows the suggested tags and swaps the eye icon to
                // match.
                if (eyeFlag) {
                    ivEye.setImageResource(R.mipmap.eye_close);
                    tflSuggest.setVisibility(View.GONE);
                    eyeFlag = false;
                } else {
                    ivEye.setImageResource(R.mipmap.eye_open);
                    tflSuggest.setVisibility(View.VISIBLE);
                    eyeFlag = true;
                }
                break;
            default:
                break;
        }
    }

    //判断是否是淘口令
    public static boolean isTaoKouLing(String tkl) {
        boolean isTkl = true;
        // Strings of two characters or fewer are rejected at once, for example "ab" returns false.
        if (tkl.length() > 2) {
            //如果淘口令中出现多个货币符号分割开
            //去掉多余的部分保留第一个和第二个符号包含的部分
            //第一种符号￥
            String[] strings1 = tkl.split("￥");
            // Split drops trailing empty parts, so "abc￥X1y2￥def" gives three parts and "￥X1y2￥"
            // gives two; either way the text between the first two marks is kept, here "￥X1y2￥".
            if (strings1.length == 3 || strings1.length == 2) {
                tkl = "￥" + strings1[1] + "￥";
            }
            //第二种符号¥
            String[] strings2 = tkl.split("¥");
            if (strings2.length == 3 || strings2.length == 2) {
                tkl = "¥" + strings2[1] + "¥";
            }
            //第三种符号》
            String[] strings3 = tkl.split("》");
            if (strings3.length == 3 || strings3.length == 2) {
                tkl = "》" + strings3[1] + "》";
            }
            // After trimming, the first and last characters must each be one of the three marks
            // and everything between them letters or digits, for example "￥X1y2￥" passes and "￥X1
            // y2￥" does not.
            String firstStr = tkl.substring(0, 1);
            String endStr = tkl.substring(tkl.length() - 1, tkl.length());
            String middleStr = tkl.substring(1, tkl.length() - 1);
            String start = "[￥¥》]";
            String middle = "[a-zA-Z0-9]*";
            if (firstStr.matches(start) && endStr.matches(start) && middleStr.matches(middle)) {
                // The normalized form, not the raw input, is what callers later send to
                // getTklTitle.
                searchTemp = tkl;
            } else {
                isTkl = false;
            }
        } else {
            isTkl = false;
        }
        return isTkl;
    }

    private void getTklTitle(String tkl) {
        RequestParams params = new RequestParams("http://api.example/api/appapi/codeAnalysis");
        params.addBodyParameter("code", tkl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TklTitleBean tklTitleBean = gson.fromJson(result, TklTitleBean.class);
                // A 200 status with a non-empty name starts a search; other statuses and network
                // errors only show a failure toast.
                if (200 == tklTitleBean.getStatusCode()) {
                    if (!tklTitleBean.getBussName().isEmpty()) {
                        temp = tklTitleBean.getBussName();
                        // Keeps only the text inside the first ASCII parentheses, for example
                        // "Shop (Name)" becomes "Name"; the full-width pair is then handled the
                        // same way.
                        if (temp.contains("(") && temp.contains(")") && temp.indexOf("(") < temp.indexOf(")")) {
                            temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
                        }
                        if (temp.contains("（") && temp.contains("）") && temp.indexOf("（") < temp.indexOf("）")) {
                            temp = temp.substring(temp.indexOf("（") + 1, temp.indexOf("）"));
                        }
                        startResultPage();
                    } else {
                        Utils.showToast(SearchDataActivity.this, "获取淘口令标题失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    Utils.showToast(SearchDataActivity.this, "获取淘口令标题失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(SearchDataActivity.this, "获取淘口令标题失败", Toast.LENGTH_SHORT);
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
     * Empty terms are refused with a toast and neither touch the database nor open a result
     * screen.
     */
    private void startResultPage() {
        if (!temp.isEmpty()) {
            try {
                // Looks up history rows whose search_content equals the term; a null result and an
                // empty list are both treated as a new term.
                searchDBList = db.selector(SearchDB.class).where("search_content", "=", temp).findAll();
                // A new term is stored with count "1" and the tags are rebuilt from the database
                // so it appears first.
                if (searchDBList == null) {
                    searchDB = new SearchDB();
                    searchDB.setName(temp);
                    searchDB.setCount("1");
                    db.saveOrUpdate(searchDB);
                    historyList.removeAll(historyList);
                    getHistoryData();
                    tagHistoryAdapter.notifyDataChanged();
                } else if (searchDBList.size() == 0) {
                    searchDB = new SearchDB();
                    searchDB.setName(temp);
                    searchDB.setCount("1");
                    db.saveOrUpdate(searchDB);
                    historyList.removeAll(historyList);
                    getHistoryData();
                    tagHistoryAdapter.notifyDataChanged();
                } else if (searchDBList.size() > 0) {
                    //更新搜索次数
                    int count = Integer.parseInt(searchDBList.get(0).getCount());
                    // An existing term only has its count raised, for example "3" becomes 4 and is
                    // written back as "4"; the tag order is not rebuilt.
                    count += 1;
                    db.update(SearchDB.class, WhereBuilder.b("search_content", "=", temp), new KeyValue("search_count", "" + count));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The term is passed to the result screen in the "search" extra whether or not the
            // history write failed.
            if (1 == chooseFlag) {
                Intent intent = new Intent(SearchDataActivity.this, SearchAllResultActivity.class);
                intent.putExtra("search", temp);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SearchDataActivity.this, SearchResultActivity.class);
                intent.putExtra("search", temp);
                startActivity(intent);
            }
        } else {
            Toast.makeText(SearchDataActivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();
        }
    }
}
