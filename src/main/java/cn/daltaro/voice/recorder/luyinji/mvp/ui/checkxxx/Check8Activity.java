/*
 * Gives BaseActivity the activity_check_8 layout resource and, in initToolbar, runs a ViewBuilder
 * chain over that same layout that wraps and anchors to its audioView, then creates and shows the
 * result.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.checkxxx;

import android.view.View;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

public class Check8Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_8;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void inject() {

    }

    @Override
    public void initToolbar() {
        viewbuilder.ViewBuilder.with(this).layout(R.layout.activity_check_8)
                .view(R.id.audioView).wrap().end()
                .setOnClickListener(new View.OnClickListener() {
                    // This onClick is empty, so the listener takes no action when it is called.
                    @Override
                    public void onClick(final View v) {
                    }
                })
                .anchor(R.id.audioView).create().show();
    }
}
