/*
 * Holds the popup menu for a double-tapped sentence, built in onCreateContentView. Each of the
 * three entries only forwards its tap to the listener and does not dismiss the popup. The caller
 * sets the current mark state through setmarkvisi before showing, and clickBj hands that state
 * back so the listener knows whether to add or remove the mark.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * Small menu shown where a transcript sentence was double-tapped: mark (or unmark), copy, edit.
 */
public class DoubleClickPop extends BasePopupWindow {

    private TextView tvAddBj, tvCopy, tvEdit;
    /** 1: the sentence has no mark yet, 2: it is marked; handed back through clickBj. */
    private int markType = 1;
    private OnDoubleClickPopChildClickListener listener;

    public DoubleClickPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.double_click_pop);
        tvAddBj = view.findViewById(R.id.tv_add_bj);
        tvCopy = view.findViewById(R.id.tv_copy);
        tvEdit = view.findViewById(R.id.tv_edit);
        // Default labels; setmarkvisi rewrites only the first one.
        tvAddBj.setText("添加标记");
        tvCopy.setText("复制");
        tvEdit.setText("编辑");
        tvAddBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // markType reflects the last setmarkvisi call, or 1 if it was never called.
                    listener.clickBj(markType);
                }
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickCopy();
                }
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickedit();
                }
            }
        });
        return view;
    }

    /**
     * tvEdit is assigned in onCreateContentView, so this works only once the content view exists.
     */
    public void settv_edit_visi(boolean visible) {
        tvEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Any value other than 2 shows the add label, but the raw value is stored and passed back
     * through clickBj unchanged, e.g. setmarkvisi(0) later yields clickBj(0).
     */
    public void setmarkvisi(int isMark) {
        markType = isMark;
        tvAddBj.setText(isMark == 2 ? "取消标记" : "添加标记");
    }

    public void setOnItemChildClickListener(OnDoubleClickPopChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnDoubleClickPopChildClickListener {
        void clickBj(int type);

        void clickCopy();

        void clickedit();
    }
}
