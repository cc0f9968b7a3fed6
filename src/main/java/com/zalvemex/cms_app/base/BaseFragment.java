/*
 * Base fragment that inflates the layout a subclass names, binds its ButterKnife views, then calls
 * initView and initData in that order before returning the view. The binding is released again in
 * onDestroyView.
 */
package com.zalvemex.cms_app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 类名：BaseFragment
 * 描述：所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the binding made in onCreateView until onDestroyView releases it.
     */
    private Unbinder unbind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //添加布局
        View view = inflater.inflate(getLayoutId(), container, false);
        //绑定注解
        unbind = ButterKnife.bind(this, view);
        //初始化控件
        initView(view);
        //加载数据
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        unbind.unbind();
    }

    //加载布局
    protected abstract int getLayoutId();
    //初始化控件
    protected abstract void initView(View convertView);
    //加载数据
    protected abstract void initData();
}
