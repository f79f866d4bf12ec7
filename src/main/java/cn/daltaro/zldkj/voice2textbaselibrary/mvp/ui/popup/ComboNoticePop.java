/*
 * A small notice popup with a title, a body text and an OK button that dismisses it. The views are
 * found once in the constructor. setTitleAndContent skips any text view that was not found.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class ComboNoticePop extends BasePopupWindow {
    public TextView titleView, contentView;

    public ComboNoticePop(Context context) {
        super(context);
        init();
    }

    /**
     * Either text is applied only if its view exists, so a layout without one of them does not
     * throw.
     */
    public void setTitleAndContent(String title, String content) {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public final void init() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        View tvOk = findViewById(R.id.tv_ok);

        // OK only dismisses; the popup reports no result to the caller.
        tvOk.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_combo_notice);
    }

}
