/*
 * A bottom-anchored menu popup with a close label and two option rows. Each row only forwards its
 * tap to the listener's setting_size or floating_window callback and leaves the popup open. Only
 * the close label dismisses the popup.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import razerdp.basepopup.BasePopupWindow;

public class MoreAsrSettingPop extends BasePopupWindow {
    private View view;
    public Context context;
    public TextView tv_dis;
    public LinearLayout li_size_setting,li_floating_window;
    private OnClickListener onClickListener;

    /**
     * Callbacks for the two option rows; the caller must dismiss the popup itself if a choice
     * should close it.
     */
    public interface OnClickListener{
        void setting_size();
        void floating_window();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MoreAsrSettingPop(Context context) {
        super(context);
        this.context=context;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_moreasrsetting_pop);
        initView();
        return view;
    }

    private void initView() {
        tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        li_size_setting = (LinearLayout) view.findViewById(R.id.li_size_setting);
        li_floating_window = (LinearLayout) view.findViewById(R.id.li_floating_window);

        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A tap with no listener registered does nothing; the null check keeps that from throwing.
        li_size_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.setting_size();
            }
        });

        li_floating_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.floating_window();
            }
        });
    }
}
