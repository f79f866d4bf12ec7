/*
 * Shows a bottom popup with two linked wheels for picking a live-mode language. The left wheel
 * lists the groups from the bound LanguageListBean, and the right wheel lists the codes of the
 * group picked on the left. bindData must run after onCreateContentView, which inflates the layout
 * and calls initView to find the views and style the wheels. The wheel listeners share
 * left_position, right_position, selectedCode and selectedLanguage, and selectedCode also
 * pre-selects both wheels on the next bindData. Tapping submit dismisses the popup and passes
 * selectedLanguage to the registered LiveLangSelectListener, while the two close views only
 * dismiss.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

import adapter.LiveLanguageAdapter;
import adapter.LiveLanguageSelfCodeAdapter;

import razerdp.basepopup.BasePopupWindow;

import app.util.LanguageConfigHelper;

import cn.daltaro.voice.recorder.luyinji.R;

public class LangSelectLiveV1Pop extends BasePopupWindow implements View.OnClickListener {

    public View viewDismiss;
    public LinearLayout ivDismiss;
    public LinearLayout llAsr;
    public WheelView wheelLeft;
    public View contentView;
    public WheelView wheelRight;
    public TextView tvSubmit;
    /**
     * Index of the current group and of the code inside it; both index into bean's lists and keep
     * their values across bindData calls when no match is found.
     */
    public int left_position = 0, right_position = 0;
    public LiveLangSelectListener langSelectListener;
    public LanguageListBean bean = null;
    public LanguageListBean.OnlyLive.LanguageSelfCodeList selectedLanguage;
    /**
     * Empty means nothing is chosen yet, so bindData starts both wheels at index 0; otherwise
     * bindData searches for this code to pre-select the wheels.
     */
    public String selectedCode = "";
    public BaseActivity activity;

    public LangSelectLiveV1Pop(BaseActivity context) {
        super(context);
        this.activity = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    // 对外提供数据绑定方法（可根据需要扩展）
    public void bindData(LanguageListBean lang) {
        if (bean != null) {
            bean = null;
        }
        // The wheels show the list that sortLanguagesByCache returns for 1 and lang, not lang
        // itself; bean keeps that result for the listeners to read.
        LanguageListBean languageListBean = LanguageConfigHelper.sortLanguagesByCache(1, lang);
        bean = languageListBean;
        // wheelLeft and wheelRight must already be set by initView, or this throws a
        // NullPointerException.
        wheelLeft.setWheelAdapter(new LiveLanguageAdapter(activity)); // 文本适配器
        wheelLeft.setWheelData(languageListBean.getOnly_live());  // 数据集合
        wheelLeft.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelLeft.setWheelSize(7);
        wheelLeft.setClickToPosition(true);
        if (selectedCode.equals("")){
            wheelLeft.setSelection(0);
            left_position = 0;
            right_position = 0;
        } else {
            // 找到预选项
            for (int i = 0; i < languageListBean.getOnly_live().size(); i++) {
                LanguageListBean.OnlyLive onlyLive = languageListBean.getOnly_live().get(i);
                for (int j = 0; j < onlyLive.getLanguage_self_code_list().size(); j++) {
                    LanguageListBean.OnlyLive.LanguageSelfCodeList languageSelfCodeList = onlyLive.getLanguage_self_code_list().get(j);
                    if (languageSelfCodeList.getLanguage_self_code().equals(selectedCode)){
                        wheelLeft.setSelection(i);
                        left_position = i;
                        right_position = j;
                        break;
                    }
                }
            }
        }
        //  获取wheellView列表的时，可以获取到当前项的position，判断是否选中
        wheelLeft.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Object>() {
            @Override
            public void onWheelItemSelected(int position, Object object) {
                new StringBuilder().append("position=").append(position).append("------left_position=").append(left_position).append("---------right_position=").append(right_position);
                // right_position is not reset here, and selectedCode and selectedLanguage keep
                // their last values until the right wheel reports a selection (setWheelData
                // reports one); a group with no codes clears them.
                left_position = position;

                // Refills the right wheel with the newly chosen group's codes so the two wheels
                // stay in step.
                wheelRight.setWheelData(bean.getOnly_live().get(position).getLanguage_self_code_list());
                if (bean.getOnly_live().get(position).getLanguage_self_code_list().isEmpty()) {
                    selectedLanguage = null;
                    selectedCode = "";
                }
            }
        });
        new StringBuilder().append("left_position=").append(left_position).append("-------right_position=").append(right_position);
        wheelRight.setWheelAdapter(new LiveLanguageSelfCodeAdapter(activity)); // 文本适配器
        // Needs at least one group: get(left_position) throws IndexOutOfBoundsException when
        // getOnly_live() is empty.
        wheelRight.setWheelData(bean.getOnly_live().get(left_position).getLanguage_self_code_list());  // 数据集合
        wheelRight.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (selectedCode.equals("")){
        wheelRight.setSelection(0);
        } else {
            // right_position was set by the search above, so the right wheel lands on the
            // pre-selected code.
            wheelRight.setSelection(right_position);
        }
        wheelRight.setWheelSize(7);
        wheelRight.setClickToPosition(true);
        wheelRight.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Object>() {
            @Override
            public void onWheelItemSelected(int position, Object object) {
                new StringBuilder().append("-==").append(position);
                // Both values come from the group at left_position.
                selectedCode = bean.getOnly_live().get(left_position).getLanguage_self_code_list().get(position).getLanguage_self_code();
                selectedLanguage = bean.getOnly_live().get(left_position).getLanguage_self_code_list().get(position);
            }
        });

    }

    public final void initView() {
        viewDismiss = contentView.findViewById(R.id.view_dis);
        viewDismiss.setOnClickListener(this);
        ivDismiss = contentView.findViewById(R.id.iv_dis);
        ivDismiss.setOnClickListener(this);
        llAsr = contentView.findViewById(R.id.ll_asr);
        wheelLeft = contentView.findViewById(R.id.wheelview_left);
        wheelRight = contentView.findViewById(R.id.wheelview_right);
        tvSubmit = contentView.findViewById(R.id.tv_subit);
        tvSubmit.setOnClickListener(this);
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.holoBorderWidth = 1;
        style.holoBorderColor = Color.parseColor("#F2F2F2");
        style.selectedTextColor = Color.parseColor("#2187FF");
        wheelLeft.setStyle(style);
        wheelRight.setStyle(style);

    }

    @Override
    public void onClick(View v) {
        // 点击操作加锁
        if (activity.isFastRepeatClick()) {
            // Drops the click when the activity reports it as a fast repeat.
            return;
        } else {
            int vId = v.getId();
            if (vId == R.id.view_dis) {
                dismiss();
            } else if (vId == R.id.iv_dis) {
                dismiss();
            } else if (vId == R.id.tv_subit) {
                // The popup is dismissed before the callback. selectedLanguage is null if the
                // right wheel never reported a selection or the chosen group has no codes.
                dismiss();
                if (langSelectListener != null) {
                    langSelectListener.onLangSelected(selectedLanguage);
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // contentView must be assigned before initView, because initView looks up every view
        // inside it.
        contentView = createPopupById(R.layout.pop_asr_lang_select_live_v1);
        initView();
        return contentView;
    }


    /**
     * 设置语言选中监听
     */
    public void setOnLangSelectListener(LiveLangSelectListener listener) {
        this.langSelectListener = listener;
    }


    /**
     * 语言选中回调接口
     */
    public interface LiveLangSelectListener {
        void onLangSelected(LanguageListBean.OnlyLive.LanguageSelfCodeList code);
    }
}
