/*
 * Binds UnsubscribeUserActivity's back button and submit button to its onViewClicked(View) through
 * debounced click listeners. It keeps both views so unbind can detach the listeners. No view is
 * stored in the activity's fields.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * UnsubscribeUserActivity 视图绑定类
 * 负责绑定 UnsubscribeUserActivity 的 UI 组件和事件
 */
public class UnsubscribeUserActivity_ViewBinding implements Unbinder {
    public UnsubscribeUserActivity target;

    public View viewNavigationBarLeft;   // 导航栏左侧按钮视图
    public View viewSubmit;   // 提交按钮视图

    @UiThread
    public UnsubscribeUserActivity_ViewBinding(UnsubscribeUserActivity target) {
        // Searches the whole window's decor view for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnsubscribeUserActivity_ViewBinding(final UnsubscribeUserActivity target, View source) {
        this.target = target;

        // 绑定导航栏左侧按钮
        viewNavigationBarLeft = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        viewNavigationBarLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定提交按钮
        viewSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnsubscribeUserActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 清除点击监听器
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
