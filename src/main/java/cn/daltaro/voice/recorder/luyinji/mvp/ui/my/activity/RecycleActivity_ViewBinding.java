/*
 * Connects RecycleActivity to its layout. The constructor looks up twelve views by resource id and
 * stores them in the activity's fields. It also attaches click listeners to seven views, and every
 * one of them calls the activity's single onViewClicked(View). Three of those clickable views are
 * also stored as activity fields; the other four are kept only here so unbind can reach them.
 * Every lookup is required, so the binding can only be built once the activity's views exist.
 * unbind, allowed once, undoes every field assignment and listener.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * RecycleActivity 视图绑定类
 * 负责绑定 RecycleActivity 的 UI 组件和事件
 */
public class RecycleActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public RecycleActivity target;

    /**
     * Each of these seven view fields keeps a clickable view so unbind can remove its listener.
     * They are non-null from the end of the constructor until unbind.
     */
    public View viewNavigationBarRight;   // 导航栏右侧按钮视图
    public View viewTopBarEditCansle;   // 编辑顶栏取消按钮视图
    public View viewTopBarEditAll;   // 编辑顶栏全选按钮视图
    public View viewNavigationBarLeft;   // 导航栏左侧按钮视图
    public View viewClear;   // 清空按钮视图
    public View viewContainerRecover;   // 恢复按钮容器视图
    public View viewContainerDel;   // 删除按钮容器视图

    @UiThread
    public RecycleActivity_ViewBinding(RecycleActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window rather than one subtree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecycleActivity_ViewBinding(final RecycleActivity target, View source) {
        // target is stored first so unbind can find it. If any lookup below throws, the
        // constructor does not finish and no binding object is returned.
        this.target = target;

        // 查找必需视图
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);

        // 绑定导航栏右侧按钮
        viewNavigationBarRight = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
        // findRequiredView throws IllegalStateException when the id is absent from source, and
        // castView throws when the view is not a TextView. The description strings only feed those
        // error messages.
        target.tvNavigationBarRight = Utils.castView(viewNavigationBarRight, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        // ButterKnife's debouncing listener drops repeat clicks fired in quick succession and
        // forwards the rest. All seven clickable views hand the clicked View to the same
        // onViewClicked, so the activity tells buttons apart by that view.
        viewNavigationBarRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定编辑顶栏取消按钮
        viewTopBarEditCansle = Utils.findRequiredView(source, R.id.iv_topBar_edit_cansle, "field 'ivTopBarEditCansle' and method 'onViewClicked'");
        // The view found for iv_topBar_edit_cansle is cast to TextView, so that id must name a
        // TextView (or a subclass) in the layout, or construction fails. The same holds for
        // iv_topBar_edit_all below.
        target.ivTopBarEditCansle = Utils.castView(viewTopBarEditCansle, R.id.iv_topBar_edit_cansle, "field 'ivTopBarEditCansle'", TextView.class);
        viewTopBarEditCansle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定其他视图
        target.tvTopBarEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_topBar_edit_title, "field 'tvTopBarEditTitle'", TextView.class);

        // 绑定编辑顶栏全选按钮
        viewTopBarEditAll = Utils.findRequiredView(source, R.id.iv_topBar_edit_all, "field 'ivTopBarEditAll' and method 'onViewClicked'");
        target.ivTopBarEditAll = Utils.castView(viewTopBarEditAll, R.id.iv_topBar_edit_all, "field 'ivTopBarEditAll'", TextView.class);
        viewTopBarEditAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定顶栏编辑栏
        target.rlTopBarEdit = Utils.findRequiredViewAsType(source, R.id.rl_topBar_edit, "field 'rlTopBarEdit'", RelativeLayout.class);

        // 绑定底部容器
        target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", LinearLayout.class);

        // 绑定列表视图
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // 绑定提示视图
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);

        // 绑定空状态容器
        target.llContainerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);

        // 绑定空状态图标
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);

        // 绑定清空按钮容器
        target.llContainerClear = Utils.findRequiredViewAsType(source, R.id.ll_container_clear, "field 'llContainerClear'", LinearLayout.class);

        // 绑定导航栏左侧按钮
        viewNavigationBarLeft = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        // The left navigation button, the clear button and the recover and delete containers are
        // bound only for clicks; the activity receives no field for them.
        viewNavigationBarLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定清空按钮
        viewClear = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定恢复按钮容器
        viewContainerRecover = Utils.findRequiredView(source, R.id.ll_container_recover, "method 'onViewClicked'");
        viewContainerRecover.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定删除按钮容器
        viewContainerDel = Utils.findRequiredView(source, R.id.ll_container_del, "method 'onViewClicked'");
        viewContainerDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleActivity target = this.target;
        // Guards against a second unbind: target is cleared on the first call, so a repeat throws
        // instead of dereferencing the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 清除字段引用
        target.tvNavigationBarCenter = null;
        // Nulling the activity's fields drops its references to the views. Any RecycleActivity
        // code that runs after unbind would see null in these fields.
        target.tvNavigationBarRight = null;
        target.ivTopBarEditCansle = null;
        target.tvTopBarEditTitle = null;
        target.ivTopBarEditAll = null;
        target.rlTopBarEdit = null;
        target.llContainerBottom = null;
        target.recyclerView = null;
        target.tvHit = null;
        target.llContainerEmpty = null;
        target.ivEmptyIcon = null;
        target.llContainerClear = null;

        // 清除点击监听器
        viewNavigationBarRight.setOnClickListener(null);
        viewNavigationBarRight = null;
        viewTopBarEditCansle.setOnClickListener(null);
        viewTopBarEditCansle = null;
        viewTopBarEditAll.setOnClickListener(null);
        viewTopBarEditAll = null;
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewContainerRecover.setOnClickListener(null);
        viewContainerRecover = null;
        viewContainerDel.setOnClickListener(null);
        viewContainerDel = null;
    }
}
