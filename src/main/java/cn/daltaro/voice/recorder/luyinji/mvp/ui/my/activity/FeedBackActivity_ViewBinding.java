/*
 * Binds the feedback screen's views into the activity's fields by resource id and routes the back
 * arrow and submit button to the activity's shared click handler. The constructor finds each
 * required view through the ButterKnife helpers. It keeps the two clickable views so that unbind
 * can remove their listeners. Unbind then clears every reference the constructor set and can
 * succeed only once.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Unbind sets this to null, which marks the binding as cleared.
     */
    public FeedBackActivity target;

    public View backView;

    public View submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.edDetail = Utils.findRequiredViewAsType(source, R.id.ed_detail, "field 'edDetail'", EditText.class);
        target.edRelation = Utils.findRequiredViewAsType(source, R.id.ed_relation, "field 'edRelation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's debouncing listener is applied before the activity's own 300 ms check in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind call throws here because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavigationBarCenter = null;
        target.edDetail = null;
        target.edRelation = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
