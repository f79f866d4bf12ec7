/*
 * Shows a bottom popup for choosing languages, with a speech-recognition tab of two linked wheels
 * and a translation tab that pairs a speaking language with a target language. initView runs
 * through onCreateContentView and must come before any bind call or switchTab, since those use the
 * views it looks up. The host fills the tabs with bindSpeakList or bindTranslateList and opens its
 * own pickers through onSpeakLang and onTranslateLang. A picked item can be passed back through
 * updateSelection. Both tabs share speakList, speakCode and the selected items, and the submit
 * button hands them to subit after clearing the ones that belong to the other tab.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

import com.google.gson.Gson;

import h5.SpeakLanguageWheelAdapter;
import h5.TranslateLanguageWheelAdapter;

import razerdp.basepopup.BasePopupWindow;

import app.util.LanguageConfigHelper;

import cn.daltaro.voice.recorder.luyinji.R;

public class LangSelectV1Pop extends BasePopupWindow implements View.OnClickListener {



    public BaseActivity activity;
    public View contentView;
    public View disView;
    public LinearLayout ivDis;
    public LinearLayout tabContainer;
    public TextView tvTab1, tvTab2;
    /**
     * Set only by switchTab: 1 means the recognition tab, and any other value shows the
     * translation tab. It stays 0 until switchTab runs, and in that case submit clears no
     * selection.
     */
    public int tabIndex;
    public LinearLayout liTab;

    // 语音识别部分
    public LinearLayout llAsr;
    public WheelView wheelLeft, wheelRight;
    /**
     * Positions found by bindSpeakList: leftIndex is the category on the left wheel and rightIndex
     * the language inside it. The right wheel listener reads leftIndex to know which category its
     * index belongs to.
     */
    public int leftIndex = 0, rightIndex = 0;
    /**
     * Holds the recognition list after bindSpeakList, but bindTranslateList overwrites it with the
     * same data sorted for the speaking side, so the bind that ran last decides what it holds.
     */
    public LanguageListBean speakList = null;
    public LanguageListBean translateList = null;
    /**
     * Code of the recognised language last picked on the right wheel. When it is empty,
     * bindSpeakList selects the first entries and bindTranslateList takes the first speaking
     * language that has a translation.
     */
    public String speakCode="";
    public String translateCode="";
    /**
     * In subit, one or two of the items are null depending on the tab. onSpeakLang and
     * onTranslateLang hand the host the current list and codes so it can show a picker.
     */
    public interface LangSelectCallback {
        void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList selectAsr,
                   LanguageListBean.LiveTranslate.LanguageSelfCodeList selectSpeakTranslate,
                   LanguageListBean.LiveTranslate.LanguageSelfCodeList selectTranslate);
        void onSpeakLang(LanguageListBean languageListBean,String language_self_code_asr,String language_self_code_tra);
        void onTranslateLang(LanguageListBean languageListBean,String language_self_code_asr,String language_self_code_tra);
    }
    /**
     * Current speaking and target items on the translation tab. When a new pick would make both
     * codes equal, updateSelection gives the other side a copy of the old item.
     */
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList  speakTranslateItem;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList  translateItem;
    /**
     * bindTranslateList sets this from the speaking item's translate_lang code, but
     * updateSelection sets it from the item's own code. The target search in bindTranslateList
     * avoids this code.
     */
    public String speakTranslateCode="";

    // 翻译部分
    public RelativeLayout rlTranslate;
    public LinearLayout llSpeak;
    public TextView tvSpeakLang;
    public ImageView ivSwitchLang;
    public LinearLayout llTranslate;
    public TextView tvTranslateLang;
    public TextView tvSubmit;

    // 当前选中项
    public LanguageListBean.OnlyLive.LanguageSelfCodeList selectedSpeakItem;
    // 监听
    public LangSelectCallback selectListener;

    /**
     * Anchors the popup to the bottom of the window; the views are built later in
     * onCreateContentView, not here.
     */
    public LangSelectV1Pop(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setOnLangSelectListener(LangSelectCallback listener) {
        this.selectListener = listener;
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.pop_asr_lang_select_v1);
        initView();
        return contentView;
    }
    /**
     * Shows or hides the tab bar; liTab is only assigned in initView, so this must run after the
     * content view exists.
     */
    public void setLi_tab(boolean isShow) {
        if(isShow){
            liTab.setVisibility(View.VISIBLE);
        }else{
            liTab.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the views and routes their clicks to onClick; tabContainer and liTab refer to the
     * same view. Both wheels share one style object with a light border and a blue selected-text
     * colour.
     */
    public final void initView() {
        liTab = contentView.findViewById(R.id.li_tab);
        disView = contentView.findViewById(R.id.view_dis);
        disView.setOnClickListener(this);
        ivDis = contentView.findViewById(R.id.iv_dis);
        ivDis .setOnClickListener(this);
        tabContainer = contentView.findViewById(R.id.li_tab);
        tvTab1 = contentView.findViewById(R.id.tv_tab_1);
        tvTab1.setOnClickListener(this);
        tvTab2 = contentView.findViewById(R.id.tv_tab_2);
        tvTab2.setOnClickListener(this);
        // 语音识别部分
        llAsr = contentView.findViewById(R.id.ll_asr);
        wheelLeft = contentView.findViewById(R.id.wheelview_left);
        wheelRight = contentView.findViewById(R.id.wheelview_right);

        // 翻译部分
        rlTranslate = contentView.findViewById(R.id.rl_translate);
        llSpeak = contentView.findViewById(R.id.ll_speak);
        llSpeak.setOnClickListener(this);
        tvSpeakLang = contentView.findViewById(R.id.tv_speak_lang);
        ivSwitchLang = contentView.findViewById(R.id.iv_switch_lang);
        ivSwitchLang.setOnClickListener(this);
        llTranslate = contentView.findViewById(R.id.ll_translate);
        llTranslate.setOnClickListener(this);
        tvTranslateLang = contentView.findViewById(R.id.tv_translate_lang);
        tvSubmit = contentView.findViewById(R.id.tv_subit);
        tvSubmit.setOnClickListener(this);

        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.holoBorderWidth = 1;
        style.holoBorderColor = Color.parseColor("#F2F2F2");
        style.selectedTextColor = Color.parseColor("#2187FF");
        wheelLeft.setStyle(style);
        wheelRight.setStyle(style);
    }

    /**
     * Highlights the chosen tab and shows its panel; any value other than 1 shows the translation
     * panel, while tabIndex keeps the raw value that submit compares with 1 and 2.
     */
    public void switchTab(int tab) {
        tabIndex=tab;
        if (tab == 1) {
            tvTab1.setBackgroundResource(R.drawable.bg_white_r20);
            tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTab2.setBackgroundResource(0); // 移除背景
            tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            llAsr.setVisibility(View.VISIBLE);
            rlTranslate.setVisibility(View.GONE);

        } else {
            tvTab2.setBackgroundResource(R.drawable.bg_white_r20);
            tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTab1.setBackgroundResource(0); // 移除背景
            tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            llAsr.setVisibility(View.GONE);
            rlTranslate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定语音识别数据（联动）
     */
    public void bindSpeakList(LanguageListBean list) {
        if (list == null ) return;
        if (speakList != null) {
            speakList=null;
        }
        // Sorts with mode 1 through LanguageConfigHelper, and the result replaces speakList, which
        // the wheel listeners below read from.
        speakList = LanguageConfigHelper.sortLanguagesByCache(1, list);

        // 左侧 wheel
        wheelLeft.setWheelAdapter(new SpeakLanguageWheelAdapter(activity));
        if (speakList.getOnly_live() != null) wheelLeft.setWheelData(speakList.getOnly_live());
        wheelLeft.setSkin(WheelView.Skin.Holo);
        wheelLeft.setWheelSize(7);
        wheelLeft.setClickToPosition(true); // 允许点击滚动
        // 判断 speakCode 是否为空
        if (speakCode.equals("")) {
            // 如果 speakCode 为空，左右列表从第一个位置开始选中
            wheelLeft.setSelection(0);
            leftIndex = 0;
            rightIndex = 0;
        } else {
            // 如果 speakCode 不为空，进行查找选中位置
            boolean found = false;
            // 确保 speakList 不为空且有数据
            if (speakList != null && speakList.getOnly_live() != null) {
                // Finds the first language in any category whose code equals speakCode. For
                // example, a match at position 3 of category 2 gives leftIndex 2 and rightIndex 3.
                // Later categories are skipped once a match is found. If nothing matches,
                // leftIndex and rightIndex keep their earlier values.
                for (int j = 0; j < speakList.getOnly_live().size(); j++) {
                    LanguageListBean.OnlyLive live = speakList.getOnly_live().get(j);
                    if (!found) {
                        for (int i = 0; i < live.getLanguage_self_code_list().size(); i++) {
                            LanguageListBean.OnlyLive.LanguageSelfCodeList item = live.getLanguage_self_code_list().get(i);
                            if (item.getLanguage_self_code().equals(speakCode)) {
                                wheelLeft.setSelection(j);
                                leftIndex = j;
                                rightIndex = i;
                                found = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Changing the category reloads the right wheel with that category's languages and records
        // leftIndex for the right listener.
        wheelLeft.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemSelected(int index, Object item) {
                leftIndex = index;
                wheelRight.setWheelData(speakList.getOnly_live().get(index).getLanguage_self_code_list());
            }
        });

        wheelRight.setWheelAdapter(new TranslateLanguageWheelAdapter(activity));
        if (speakList != null && speakList.getOnly_live() != null) {
            // The right wheel starts with the languages of the category found above, so rightIndex
            // indexes into this list.
            wheelRight.setWheelData(speakList.getOnly_live().get(leftIndex).getLanguage_self_code_list());
        }
        wheelRight.setSkin(WheelView.Skin.Holo);
        wheelRight.setWheelSize(7);
        // 根据 speakCode 判断右侧列表选中位置
        if (speakCode.equals("")) {
            // 如果 speakCode 为空，右侧列表从第一个位置开始选中
            wheelRight.setSelection(0);
        } else {
            // 如果 speakCode 不为空，从找到的位置开始选中
            wheelRight.setSelection(rightIndex);
        }
        wheelRight.setClickToPosition(true); // 允许点击滚动
        wheelRight.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemSelected(int index, Object item) {

                // Reads the speakList field and leftIndex when the event fires, so the pick is
                // looked up in whatever list the last bind stored there.
                speakCode=speakList.getOnly_live().get(leftIndex).getLanguage_self_code_list().get(index).getLanguage_self_code();
                selectedSpeakItem = speakList.getOnly_live().get(leftIndex).getLanguage_self_code_list().get(index);

            }
        });
    }
    /**
     * Fills the translation tab from one list sorted two ways: mode 2 into speakList for the
     * speaking side and mode 3 into translateList for the target side. Unlike bindSpeakList, it
     * has no null guard for the list. The speaking pick is made first because the target search
     * avoids its code.
     */
    public void bindTranslateList(LanguageListBean list) {

        if (speakList != null) {
            speakList=null;
        }
        speakList = LanguageConfigHelper.sortLanguagesByCache(2, list);
        if (translateList != null) {
            translateList=null;
        }
        translateList = LanguageConfigHelper.sortLanguagesByCache(3, list);

        // 说话语言（从 getLive_translate 获取）
        if (speakList.getLive_translate() != null && speakList.getLive_translate().size() > 0) {
            // With no stored speakCode, takes the first item in any category that has a
            // translate_lang. Its translate_lang code becomes speakTranslateCode and its name
            // becomes the label.
            if(speakCode.equals("")){
                boolean allRight=false;
                for (LanguageListBean.LiveTranslate item : speakList.getLive_translate()) {
                    if (item.getLanguage_self_code_list() != null) {
                        if(allRight==false){
                            for (LanguageListBean.LiveTranslate.LanguageSelfCodeList code : item.getLanguage_self_code_list()) {
                                if (code.getTranslate_lang() != null) {
                                    if(allRight==false){
                                        speakTranslateCode=code.getTranslate_lang().getLanguage_self_code();
                                        tvSpeakLang.setText(code.getTranslate_lang().getLanguage_name());
                                        speakTranslateItem = code;
                                        new StringBuilder().append("asd_vghwaw0").append(new Gson().toJson(speakTranslateItem));
                                        allRight=true;
                                        break;
                                    }


                                }
                            }
                        }

                    }
                }
            }else{
                // Otherwise looks for the first item whose own code equals speakCode, stopping at
                // the first hit.
                boolean allRight=false;

                for (LanguageListBean.LiveTranslate item : speakList.getLive_translate()) {
                    if(allRight==false){
                        if (item.getLanguage_self_code_list() != null) {
                            for (LanguageListBean.LiveTranslate.LanguageSelfCodeList code : item.getLanguage_self_code_list()) {
                                if (code.getLanguage_self_code().equals(speakCode)  ) {
                                    if(allRight==false){
                                        speakTranslateCode=code.getTranslate_lang().getLanguage_self_code();
                                        new StringBuilder().append("asd_vghwaw00").append(code.getTranslate_lang().getLanguage_name());
                                        tvSpeakLang.setText(code.getTranslate_lang().getLanguage_name());
                                        speakTranslateItem = code;
                                        allRight=true;
                                        break;
                                    }

                                }
                            }
                        }

                    }
                }
                // If speakCode matches nothing, takes the first item of the first category that
                // has a list, without checking its translate_lang.
                if(allRight==false){
                    boolean allRight1=false;
                    for (LanguageListBean.LiveTranslate item : speakList.getLive_translate()) {
                        if(allRight1==false){
                            if (item.getLanguage_self_code_list() != null) {
                                for (LanguageListBean.LiveTranslate.LanguageSelfCodeList code : item.getLanguage_self_code_list()) {
                                    if(allRight==false){
                                        speakTranslateCode=code.getTranslate_lang().getLanguage_self_code();
                                        new StringBuilder().append("asd_vghwaw000").append(code.getTranslate_lang().getLanguage_name());
                                        tvSpeakLang.setText(code.getTranslate_lang().getLanguage_name());
                                        speakTranslateItem = code;
                                        allRight=true;
                                        break;
                                    }



                                }
                            }

                        }
                    }
                }
            }
        }

        // 目标语言（从 translateList 获取，要求与说话语言不同）
        if (translateList.getLive_translate() != null && translateList.getLive_translate().size() > 0) {
            boolean allRight=false;

            // Takes the first target item whose own code differs from speakTranslateCode. For
            // example, with speakTranslateCode en and items en then fr, fr is chosen.
            for (LanguageListBean.LiveTranslate item : translateList.getLive_translate()) {
                if (item.getLanguage_self_code_list() != null) {
                    for (LanguageListBean.LiveTranslate.LanguageSelfCodeList code : item.getLanguage_self_code_list()) {
                        // 保证与说话语言不一样
                        if (!code.getLanguage_self_code().equals(speakTranslateCode)) {


                            if(allRight==false){


                                new StringBuilder().append("asd_vghwaw11").append(code.getTranslate_lang().getLanguage_name());
                                tvTranslateLang.setText(code.getTranslate_lang().getLanguage_name());
                                translateCode = code.getLanguage_self_code();
                                translateItem = code;
                                allRight=true;
                                break;
                            }

                        }
                    }
                }
            }


            // If every item has the speaking code, falls back to the first item of the first
            // category with a list, so both sides can end up the same.
            if(allRight==false){
                boolean allRight2=false;
                for (LanguageListBean.LiveTranslate item : translateList.getLive_translate()) {
                    if(allRight2==false){
                        if (item.getLanguage_self_code_list() != null) {
                            for (LanguageListBean.LiveTranslate.LanguageSelfCodeList code : item.getLanguage_self_code_list()) {

                                new StringBuilder().append("asd_vghwaw111").append(code.getTranslate_lang().getLanguage_name());
                                tvTranslateLang.setText(code.getTranslate_lang().getLanguage_name());
                                translateCode = code.getLanguage_self_code();
                                translateItem = code;
                                allRight2=true;
                                break;


                            }
                        }

                    }
                }
            }

        }
    }
    /**
     * 切换时调用
     * @param type 1=说话，2=目标
     * @param selectItem 当前用户选择的翻译对象
     */
    public void updateSelection(int type, LanguageListBean.LiveTranslate.LanguageSelfCodeList selectItem) {
        // Type 1 sets the speaking language and type 2 the target; other types and a null item
        // change nothing.
        if (type == 1) { // 切换说话语言
            if (selectItem != null) {
                // translateItem is null after a submit on the recognition tab, so it is looked up
                // again in translateList from the target label text.
                if(translateItem==null){
                    translateItem=LanguageConfigHelper.getLiveTranslateFallbackByCode(tvTranslateLang.getText().toString(),translateList);

                }
                // 判断是否与目标语言冲突
                if (selectItem.getLanguage_self_code().equals(translateItem.getLanguage_self_code())) {
                    // The clash check above compares the new speaking code with the target code.
                    // On a clash, the target takes a copy of the old speaking item, made as a
                    // separate object by a Gson JSON round trip, which turns the clash into a
                    // swap.
                    LanguageListBean.LiveTranslate.LanguageSelfCodeList fallback = new Gson().fromJson(new Gson().toJson(speakTranslateItem), LanguageListBean.LiveTranslate.LanguageSelfCodeList.class);
                    translateItem = fallback;
                    tvTranslateLang.setText(fallback.getTranslate_lang().getLanguage_name());
                    translateCode = translateItem.getLanguage_self_code();
                }
                speakTranslateItem = selectItem;
                tvSpeakLang.setText(selectItem.getTranslate_lang().getLanguage_name());
                // Here both speakTranslateCode and speakCode take the item's own code.
                speakTranslateCode =speakTranslateItem.getLanguage_self_code();
                speakCode =speakTranslateItem.getLanguage_self_code();
            }
        } else if (type == 2) { // 切换目标语言
            if (selectItem != null) {

                // speakTranslateItem can be null in the same way, so it is looked up in speakList
                // from the speaking label.
                if(speakTranslateItem==null){
                    speakTranslateItem=LanguageConfigHelper.getTranslateFallbackByName(tvSpeakLang.getText().toString(),speakList);
                }
                // 判断是否与说话语言冲突
                if (selectItem.getLanguage_self_code().equals(speakTranslateItem.getLanguage_self_code())) {
                    // On a clash, the speaking side takes a copy of the old target and speakCode
                    // takes the old target code; speakTranslateCode is not changed in this branch.
                    LanguageListBean.LiveTranslate.LanguageSelfCodeList fallback = new Gson().fromJson(new Gson().toJson(translateItem), LanguageListBean.LiveTranslate.LanguageSelfCodeList.class);
                    speakTranslateItem = fallback;
                    tvSpeakLang.setText(fallback.getTranslate_lang().getLanguage_name());
                    speakCode =translateItem.getLanguage_self_code();
                }
                translateItem = selectItem;
                tvTranslateLang.setText(selectItem.getTranslate_lang().getLanguage_name());
                translateCode =translateItem.getLanguage_self_code();
                if (translateItem != null) {

                    LanguageConfigHelper.prependCachedLanguage(2, translateItem.getLanguage_self_code());
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that the activity reports as a fast repeat.
        if (activity.isFastRepeatClick()) {
            return;
        }
        if (v.getId() == R.id.view_dis) {
            dismiss();
        } else if (v.getId() == R.id.iv_dis) {
            dismiss();
        } else if (v.getId() == R.id.tv_tab_1) {
            switchTab(1);
            // Rebinds from the list already in speakList, which may be the version that
            // bindTranslateList sorted.
            bindSpeakList(speakList);
        } else if (v.getId() == R.id.tv_tab_2) {
            switchTab(2);
            // Passes speakList, so the translation tab is rebuilt and sorted again from the list
            // last stored there.
            bindTranslateList(speakList);
        } else if (v.getId() == R.id.ll_speak) {
            // Hands the host the speaking-side list with the current speaking and target codes so
            // it can show a picker.
            if (selectListener != null) selectListener.onSpeakLang(speakList,speakTranslateCode,translateCode);
        } else if (v.getId() == R.id.iv_switch_lang) {
            // The old speaking item is saved before the first call replaces it. With speaking A
            // and target B, updateSelection(1, B) clashes with target B, so the target becomes a
            // copy of A and speaking becomes B. Then updateSelection(2, A) sets the target to A,
            // leaving B and A.
            LanguageListBean.LiveTranslate.LanguageSelfCodeList cache1 = speakTranslateItem;
            updateSelection(1, translateItem);
            updateSelection(2, cache1);

        } else if (v.getId() == R.id.ll_translate) {
            if (selectListener != null) selectListener.onTranslateLang(translateList,speakCode, translateCode);
        } else if (v.getId() == R.id.tv_subit) {
            // The tab is saved to preferences before the listener check, so it is stored even when
            // no listener is set.
            ConfigManager.putPref("code_id_sole_ll_tab", tabIndex);
            if (selectListener != null) {
                // Clears the other tab's picks, so subit gets only the recognition item on tab 1
                // or only the two translation items on tab 2. With tabIndex 0, all three are
                // passed. The cleared fields stay null, which is why updateSelection looks them up
                // again from the labels.
                if(tabIndex==1){
                    if(speakTranslateItem!=null){
                        speakTranslateItem=null;
                    }
                    if(translateItem!=null){
                        translateItem=null;
                    }
                }else if(tabIndex==2){
                    if(selectedSpeakItem!=null){
                        selectedSpeakItem=null;
                    }
                }
                selectListener.subit(selectedSpeakItem, speakTranslateItem, translateItem);
            }
        }
    }


}
