/*
 * Opens the detail page of a notice. It reads "title" and "id" from the Intent extras, shows the
 * title, and loads the notice page for that id in a WebView that has JavaScript enabled and keeps
 * links inside itself.
 */
package com.zalvemex.cms_app.ui.notice_web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;

/**
 * 类名：NoticeWebActivity
 * 描述：公告详情页
 */
public class NoticeWebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutID() {
        return R.layout.activity_notice_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // getExtras() returns null when the Intent carries no extras, and the next line would then
        // throw a NullPointerException. Callers therefore have to supply the extras.
        Bundle bundle = getIntent().getExtras();
        tvTitle.setText(bundle.getString("title"));
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        // The id is appended to the end of the query by string concatenation. If the id extra is
        // missing, the address therefore ends in id=null.
        web.loadUrl("http://newapi.cms.example/api/tkcms/notice?userid=YOUR_USER_ID&id=" + bundle.getString("id"));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Back always closes this screen; it does not step through the WebView's history first.
        finish();
    }
}
