/*
 * Shows a web page in a full-screen WebView, taking its address from the "url" intent extra, with
 * JavaScript, DOM storage, app cache and third-party cookies enabled and software rendering
 * forced. If the extra is absent nothing is loaded, and the back icon just finishes the activity.
 */
package com.zalvemex.cms_app.ui.get_coupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;

public class GetCouponNewActivity extends BaseActivity {


    @BindView(R.id.web_coupon)
    WebView webCoupon;
    private String url;
    private CookieManager cookieManager;
    private Intent intent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_get_coupon_new;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        // Null when the launching intent carries no "url" extra, which skips the whole loading
        // block below.
        url = intent.getStringExtra("url");
        WebSettings webSettings = webCoupon.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies only exists from API 21, so older devices keep the default
        // cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webCoupon, true);
        }
        webCoupon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (url !=null){
            webCoupon.loadUrl(url);
            // Installing any WebViewClient keeps link navigation inside this WebView, and
            // returning false lets the WebView load each requested address itself instead of
            // handing it to another app.
            webCoupon.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                    return false;

                }
            });
        }

    }



    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
