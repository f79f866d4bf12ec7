/*
 * Shows a bottom popup with two linked wheels for picking an offline language: groups on the left
 * and the codes of the chosen group on the right. bindData works on a copy of the given
 * LanguageListBean and, for recordType 2, drops codes whose speaker-diarization flag is 2 before
 * filling the wheels. The wheel listeners share left_position, right_position, selectedCode and
 * selectedLanguage, and selectedCode pre-selects both wheels on the next bindData. updateStep
 * changes the title, hint colours and submit text. Submit passes selectedLanguage to the
 * OfflineLangSelectListener without dismissing, while the two close views dismiss.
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

import com.google.gson.Gson;

import adapter.OfflineLanguageAdapter;
import adapter.OfflineLanguageSelfCodeAdapter;

import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class LangSelectOfflineV1Pop extends BasePopupWindow implements View.OnClickListener {

    public View viewDismiss;
    public LinearLayout ivDismiss;
    public LinearLayout llAsr;
    public WheelView wheelLeft;
    public View contentView;
    public WheelView wheelRight;
    public TextView tvSubmit;
    /**
     * Index of the current group and of the code inside it in bean's lists; both keep their values
     * across bindData calls when selectedCode is not found.
     */
    public int left_position = 0, right_position = 0;
    public OfflineLangSelectListener langSelectListener;
    public LanguageListBean bean = null;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList selectedLanguage;
    /**
     * Empty means nothing is chosen yet, so both wheels start at index 0; otherwise bindData
     * searches the filtered groups for this code.
     */
    public String selectedCode = "";
    public BaseActivity activity;
    /**
     * Title and hint views, looked up in initView and changed by updateStep.
     */
    public TextView tvTitle,tvHitLeft,tvHitRight;

    public LangSelectOfflineV1Pop(BaseActivity context) {
        super(context);
        this.activity = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    // 对外提供数据绑定方法（可根据需要扩展）
    public void bindData(LanguageListBean lang,int recordType) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(lang);
        // Serializing to JSON and back builds a separate object graph, so the removals below leave
        // the caller's lang untouched.
        LanguageListBean languageListBean = gson.fromJson(jsonStr,LanguageListBean.class);

        // Only recordType 2 filters; any other value keeps every code.
        if (recordType == 2){
            // 移除说话人分离标记为2的语言
            List<LanguageListBean.OnlyOffline> onlyOffline = languageListBean.getOnly_offline();
            for (LanguageListBean.OnlyOffline offline:onlyOffline){
                List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeList = offline.getLanguage_self_code_list();
                Iterator<LanguageListBean.OnlyOffline.LanguageSelfCodeList> iterator = languageSelfCodeList.iterator();
                while (iterator.hasNext()) {
                    LanguageListBean.OnlyOffline.LanguageSelfCodeList list = iterator.next();
                    // A group can end up with no codes here. The left wheel still lists it, and
                    // picking it clears selectedLanguage and selectedCode.
                    if (list.getEngine_is_support_speakerdiarization() == 2) {
                        iterator.remove(); // 使用迭代器删除，避免并发修改异常
                    }
                }
            }
        }
        // bean holds the filtered copy that both wheel listeners read, so their indexes match what
        // the wheels show.
        bean = languageListBean;

        // wheelLeft and wheelRight must already be set by initView, or this throws a
        // NullPointerException.
        wheelLeft.setWheelAdapter(new OfflineLanguageAdapter(activity)); // 文本适配器
        wheelLeft.setWheelData(bean.getOnly_offline());  // 数据集合
        wheelLeft.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelLeft.setWheelSize(7);
        wheelLeft.setClickToPosition(true);
        if (selectedCode.equals("")){
            wheelLeft.setSelection(0);
            left_position = 0;
            right_position = 0;
        } else {
            // 找到预选项
            for (int i = 0; i < bean.getOnly_offline().size(); i++) {
                LanguageListBean.OnlyOffline onlyOffline = bean.getOnly_offline().get(i);
                for (int j = 0; j < onlyOffline.getLanguage_self_code_list().size(); j++) {
                    LanguageListBean.OnlyOffline.LanguageSelfCodeList languageSelfCodeList = onlyOffline.getLanguage_self_code_list().get(j);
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
                // right_position is not reset here. The chosen code changes only when the right
                // wheel reports a selection (setWheelData reports one); a group with no codes
                // clears it.
                left_position = position;

                // Refills the right wheel with the codes of the group just chosen on the left.
                wheelRight.setWheelData(bean.getOnly_offline().get(position).getLanguage_self_code_list());
                if (bean.getOnly_offline().get(position).getLanguage_self_code_list().isEmpty()) {
                    selectedLanguage = null;
                    selectedCode = "";
                }
            }
        });
        new StringBuilder().append("left_position=").append(left_position).append("-------right_position=").append(right_position);
        wheelRight.setWheelAdapter(new OfflineLanguageSelfCodeAdapter(activity)); // 文本适配器
        // Needs at least one group, or get(left_position) throws IndexOutOfBoundsException. With
        // recordType 2, the group at left_position may now have no codes.
        wheelRight.setWheelData(bean.getOnly_offline().get(left_position).getLanguage_self_code_list());  // 数据集合
        wheelRight.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (selectedCode.equals("")){
        wheelRight.setSelection(0);
        } else {
            // right_position comes from the search above, so the right wheel lands on the
            // pre-selected code.
            wheelRight.setSelection(right_position);
        }
        wheelRight.setWheelSize(7);
        wheelRight.setClickToPosition(true);
        wheelRight.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Object>() {
            @Override
            public void onWheelItemSelected(int position, Object object) {
                new StringBuilder().append("-==").append(position);
                // The group is looked up by the current left_position.
                selectedCode = bean.getOnly_offline().get(left_position).getLanguage_self_code_list().get(position).getLanguage_self_code();
                selectedLanguage = bean.getOnly_offline().get(left_position).getLanguage_self_code_list().get(position);
            }
        });

    }
    /**
     * 切换弹窗步骤
     * @param step 1-2：标题"选择语言"，提示颜色#262626，按钮"确认"；
     *             3：标题"选择语言"，提示颜色#262626，按钮"下一步"
     */
    public void updateStep(int step) {
        // 根据步骤更新UI（颜色、文字）
        if (step == 1 || step == 2) {
            // 标题+提示深灰色+按钮"确认"
            tvTitle.setText("选择语言");
            tvHitLeft.setTextColor(Color.parseColor("#262626"));
            tvHitRight.setTextColor(Color.parseColor("#262626"));
            // Steps 1 and 2 share this branch; a step other than 1, 2 or 3 leaves the views as
            // they are. The views must already be found by initView.
            tvSubmit.setText("确认");
        } else if (step == 3) {
            // 标题+提示深灰色+按钮"下一步"
            tvTitle.setText("选择语言");
            tvHitLeft.setTextColor(Color.parseColor("#262626"));
            tvHitRight.setTextColor(Color.parseColor("#262626"));
            // Only this button text differs from the branch for steps 1 and 2.
            tvSubmit.setText("下一步");
        }
    }

    public final void initView() {
        // contentView must already be inflated, because every id is looked up inside it.
        tvHitLeft = contentView.findViewById(R.id.tv_hit_left);
        tvHitRight = contentView.findViewById(R.id.tv_hit_right);
        tvTitle = contentView.findViewById(R.id.tv_title);
        viewDismiss = contentView.findViewById(R.id.view_dis);
        viewDismiss.setOnClickListener(this);
        ivDismiss = contentView.findViewById(R.id.iv_dis);
        ivDismiss.setOnClickListener(this);
        llAsr = contentView.findViewById(R.id.ll_asr);
        wheelLeft = contentView.findViewById(R.id.wheelview_left);
        wheelRight = contentView.findViewById(R.id.wheelview_right);
        tvSubmit = contentView.findViewById(R.id.tv_subit);
        tvSubmit.setOnClickListener(this);
        // One style object is shared by both wheels, giving them the same border and selected-text
        // colours.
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
                // Submit does not dismiss the popup here, unlike the two close views.
                // selectedLanguage is null if no code was reported by the right wheel or the
                // chosen group is empty.
                if (langSelectListener != null) {
                    langSelectListener.subit(selectedLanguage);
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout, then initView finds tv_hit_left, tv_hit_right and tv_title in it
        // along with the wheel and button views.
        contentView = createPopupById(R.layout.pop_asr_lang_select_live_v1);
        initView();
        return contentView;
    }


    /**
     * 设置语言选中监听
     */
    public void setOnLangSelectListener(OfflineLangSelectListener listener) {
        this.langSelectListener = listener;
    }


    /**
     * 语言选中回调接口
     */
    public interface OfflineLangSelectListener {
        void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList code);
    }
}
