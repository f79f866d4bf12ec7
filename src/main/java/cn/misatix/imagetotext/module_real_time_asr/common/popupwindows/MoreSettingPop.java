/*
 * A bottom-anchored settings popup with speaker-name and timestamp switches, a size-setting entry
 * and a close label. Taps on the switches and the size entry are forwarded to the listener, and
 * the tapped ImageView is passed along. The popup never flips a switch icon by itself. setui
 * redraws both icons from a Setting bean, and setSwitchDetailVisible shows or hides the switch
 * block. Both rely on initView having found the views.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import razerdp.basepopup.BasePopupWindow;

public class MoreSettingPop extends BasePopupWindow {
    private View view;
    public Context context;
    public TextView tv_dis,tv_size_setting;
    public ImageView iv_time_switch,iv_name_switch;
    private OnClickListener onClickListener;

    /**
     * The switch callbacks receive their own ImageView so the caller can update the icon after
     * changing the stored setting, for example through setui.
     */
    public interface OnClickListener{
        void time_switch(ImageView iv_time_switch);
        void name_switch(ImageView iv_name_switch);
        void setting_size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MoreSettingPop(Context context) {
        super(context);
        this.context=context;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_moresetting_pop);
        initView();
        return view;
    }

    private void initView() {
        tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        iv_name_switch = (ImageView) view.findViewById(R.id.iv_name_switch);
        iv_time_switch = (ImageView) view.findViewById(R.id.iv_time_switch);
        tv_size_setting = (TextView) view.findViewById(R.id.tv_size_setting);

        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_name_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.name_switch(iv_name_switch);
            }
        });

        iv_time_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.time_switch(iv_time_switch);
            }
        });

        tv_size_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.setting_size();
            }
        });
    }

    /**
     * Each switch shows the on icon when its flag is true and the off icon otherwise, so calling
     * this after a change keeps the icons in step with the Setting.
     */
    public void setui(OrderRealTimeTextNewBean.Setting setting) {
        if (setting.isIsShowSpeaker()){
            iv_name_switch.setImageResource(R.mipmap.ic_ad_on);
        }else {
            iv_name_switch.setImageResource(R.mipmap.ic_ad_off);
        }

        if (setting.isIsShowTime()){
            iv_time_switch.setImageResource(R.mipmap.ic_ad_on);
        }else {
            iv_time_switch.setImageResource(R.mipmap.ic_ad_off);
        }
    }

    /**
     * The lookup is null-checked, so this does nothing on a layout that lacks the switch-detail
     * container instead of throwing.
     */
    public void setSwitchDetailVisible(boolean isShow){
        View contentContainer = view.findViewById(R.id.ll_container_switch_detail);
        if (contentContainer != null){
            contentContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
