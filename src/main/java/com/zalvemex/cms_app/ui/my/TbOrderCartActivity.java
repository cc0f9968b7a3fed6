/*
 * Shows a web page inside the app. The toolbar title comes from the launching Intent's "title"
 * extra and the page address from its "url" extra, and the back icon steps back through the page
 * history before it closes the screen.
 */
package com.zalvemex.cms_app.ui.my;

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
 * 类名：TbOrderCartActivity
 * 描述：未安装淘宝时用网页打开淘宝订单/购物车
 */
public class TbOrderCartActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;

    @Override
    public int getLayoutID() {
        return R.layout.activity_tb_order_cart;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // JavaScript is switched on for pages that need scripts to render.
        web.getSettings().setJavaScriptEnabled(true);
        // DOM storage is enabled so that pages using localStorage or sessionStorage can work in
        // this WebView.
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        //网页能后退则先后退
        if (web.canGoBack()) {
            web.goBack();
        } else {
            // Only when the WebView has no history left does the back icon close the activity.
            finish();
        }
    }
}
