/*
 * Fixes the order in which every screen is built: onCreate sets the layout from getLayoutId, binds
 * views with ButterKnife, stores itself in mActivity and registers with ActivityRegistry. It then
 * calls onViewCreated, initToolbar and initEventAndData in that order, so a subclass hook can rely
 * on the views and registration done before it. onDestroy unregisters the activity and releases
 * the view binding.
 */
package cn.daltaro.zldkj.baselibrary.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import bus.ActivityRegistry;

/**
 * <pre>
 * 基类 activity
 * </pre>
 */

public abstract class AbstractSimpleActivity extends AppCompatActivity {
    /**
     * 绑定
     */
    private Unbinder unBinder;
    public AbstractSimpleActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        // Set before any hook runs, so subclasses can use mActivity from onViewCreated onward.
        mActivity = this;
        /*注册事件*/
        ActivityRegistry.getInstance().register(this);
        onViewCreated();
        initToolbar();
        initEventAndData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        /*解绑事件*/
        ActivityRegistry.getInstance().unregister(this);
        // The null and EMPTY checks plus the reset mean unbind runs at most once for a binding.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    //获取布局文件
    public abstract int getLayoutId();

    //在View创建之后，初始化之前进行
    public abstract void onViewCreated();

    //初始化标题栏
    public abstract void initToolbar();

    //初始化事件与数据
    public abstract void initEventAndData();
}
