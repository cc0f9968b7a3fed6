/*
 * Base for every screen. onCreate hides the title bar, locks the screen to portrait, loads the
 * subclass layout, binds annotated views, then calls initView. onDestroy releases that binding.
 */
package com.zalvemex.cms_app.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 类名：BaseActivity
 * 描述：所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbind;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置无标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //添加布局
        setContentView(getLayoutID());
        //绑定注解
        unbind = ButterKnife.bind(this);
        //初始化控件
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        unbind.unbind();
    }

    //加载布局
    public abstract int getLayoutID();
    //初始化
    protected abstract void initView(Bundle savedInstanceState);
}
