/*
 * Shows one of two fragments in a shared content frame, chosen by two tab headers with underline
 * indicators. The launch extras built by setParams are read and the views bound in initToolbar.
 * initEventAndData then parses stored JSON switches, picks the starting tab and shows it, and it
 * needs initToolbar to have run first because it touches views bound there. SwitchTab is the
 * shared state: it selects both the visible fragment and the highlighted underline. Of the
 * presenter callbacks, only showAiView does anything; it forwards to the fragments' setNum.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import contract.AiTextContract2;
import app.voicetext.AiTextPresenter2;
import app.prefs.ConfigManager;
import app.util.StatusBarUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.order.fragment.ChapterFragment;
import cn.misatix.imagetotext.module_real_time_asr.order.fragment.FullFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AiV1Activity extends BaseActivity<AiTextPresenter2> implements AiTextContract2.View, View.OnClickListener {

    /**
     * Extra keys written by setParams and read back by getBundleData.
     */
    public static final String KEY_ORDER_ID = "orderId";
    public static final String AUDIOID = "audioId";

    private LinearLayout li_tab;
    private LinearLayout li_qw_zy;
    private TextView tv_qw_zy;
    private View view_qw_zy;
    private LinearLayout li_zj_sl;
    private TextView tv_zj_sl;
    private View view_zj_sl;
    private FrameLayout id_content;
    private ChapterFragment chapterFragment;
    private FullFragment fullFragment;
    private ImageView iv_finsh;
    private FragmentManager fragmentManager;


    /**
     * These start empty, but getBundleData replaces them with whatever Bundle.getString returns,
     * which is null when a key is absent.
     */
    private String audioId = "";
    private String orderId = "";
    private String task_code = "";

    public static final String KEY_ORDER_TYPE = "orderType";
    private int order_type = -1;
    /**
     * A value of 1 selects the FullFragment tab and 2 selects the ChapterFragment tab; both
     * showFragment and setSwitchTab branch on it.
     */
    private int SwitchTab = 1;
    private AudioFileBean audioFileBean;
    /**
     * The flags hold the strings "on" or "off". The ai_fn preference overwrites them, and they can
     * become "" when that JSON lacks a key.
     */
    public String onoff = "off";
    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";
    /**
     * Stays 0 unless the SIGNLE_TASK_MAX_CHAR preference parses and carries a numeric "value".
     */
    public int signle_task_max_char_num;

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            audioId = bundle.getString(AUDIOID);
            if (!TextUtils.isEmpty(audioId)) {
                // The audio id is parsed as a long record id; the matching database row then
                // supplies task_code.
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                task_code = audioFileBean.getTask_code();
            }
            orderId = bundle.getString(KEY_ORDER_ID);
            // Bundle.getInt returns 0 when the key is missing, so the -1 default is overwritten
            // whenever extras exist.
            order_type = bundle.getInt(KEY_ORDER_TYPE);
        }
    }


    /**
     * Hides every fragment created so far, so that after the caller shows or adds one, only that
     * fragment is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fullFragment != null) {
            transaction.hide(fullFragment);
        }
        if (chapterFragment != null) {
            transaction.hide(chapterFragment);
        }
    }

    private void initView() {
        iv_finsh = findViewById(R.id.iv_finsh);
        iv_finsh.setOnClickListener(AiV1Activity.this);
        li_tab = findViewById(R.id.li_tab);

        li_qw_zy = findViewById(R.id.li_qw_zy);
        li_qw_zy.setOnClickListener(AiV1Activity.this);
        tv_qw_zy = findViewById(R.id.tv_qw_zy);
        view_qw_zy = findViewById(R.id.view_qw_zy);

        li_zj_sl = findViewById(R.id.li_zj_sl);
        li_zj_sl.setOnClickListener(AiV1Activity.this);
        tv_zj_sl = findViewById(R.id.tv_zj_sl);
        view_zj_sl = findViewById(R.id.view_zj_sl);

        id_content = findViewById(R.id.id_content);
    }

    /**
     * The caller's task_id goes under the audioId key, so getBundleData later parses this value as
     * a numeric record id.
     */
    public static Bundle setParams(String task_id, String order_id, int order_type) {
        Bundle bundle = new Bundle();
        bundle.putString(AUDIOID, task_id);
        bundle.putString(KEY_ORDER_ID, order_id);
        bundle.putInt(KEY_ORDER_TYPE, order_type);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_v1;
    }


    @Override
    public void initEventAndData() {
        // Looking fragments up by tag reuses instances the manager restored after recreation
        // instead of adding duplicates. The tags must match those used in showFragment.
        fragmentManager = getSupportFragmentManager();
        fullFragment = (FullFragment) fragmentManager.findFragmentByTag("FullFragment");
        chapterFragment = (ChapterFragment) fragmentManager.findFragmentByTag("ChapterFragment");
        String stringValue = (String) ConfigManager.getPref("ai_fn", "");
        String stringValue2 = (String) ConfigManager.getPref("SIGNLE_TASK_MAX_CHAR", "");
        // With an empty preference every flag becomes "off". Otherwise optString gives "" for a
        // missing key, so that flag equals neither "on" nor "off".
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                JSONObject jsonObject = new JSONObject(stringValue);
                all_ai = jsonObject.optString("all");
                p1_ai = jsonObject.optString("p1");
                p2_ai = jsonObject.optString("p2");
                p3_ai = jsonObject.optString("p3");
            } catch (JSONException e) {
                // The flags are reset before the parse error is rethrown, which ends this method
                // without choosing a tab.
                all_ai = "off";
                p1_ai = "off";
                p2_ai = "off";
                p3_ai = "off";
                throw new RuntimeException(e);
            }
        } else {
            all_ai = "off";
            p1_ai = "off";
            p2_ai = "off";
            p3_ai = "off";
        }
        if (!TextUtils.isEmpty(stringValue2)) {
            try {
                JSONObject jsonObject = new JSONObject(stringValue2);
                // optInt yields 0 when "value" is missing or not numeric.
                signle_task_max_char_num = jsonObject.optInt("value");
            } catch (JSONException e) {
                signle_task_max_char_num = 120000;
                throw new RuntimeException(e);
            }
        }
        // Only two flag combinations change the tabs. For example, p2 "off" with p3 "on" hides the
        // full-text header and opens tab 2. Both "on", both "off", or missing keys keep the
        // layout's header visibility and tab 1.
        if (p2_ai.equals("off") && p3_ai.equals("on")) {
            li_qw_zy.setVisibility(View.GONE);
            li_zj_sl.setVisibility(View.VISIBLE);
            SwitchTab = 2;
        }
        if (p2_ai.equals("on") && p3_ai.equals("off")) {
            li_qw_zy.setVisibility(View.VISIBLE);
            li_zj_sl.setVisibility(View.GONE);
            SwitchTab = 1;
        }
        // The fragment is switched first, and then the underline is updated to match the same
        // SwitchTab.
        showFragment(SwitchTab);
        setSwitchTab();
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusAndNavBarColorsLight(this, getWindow(), R.color.white, R.color.white);
        changStatusDark(true);
        getBundleData();
        // Extras are read before views are bound, and both must happen before initEventAndData
        // uses the headers.
        initView();
    }


    @Override
    public void inject() {
        // The presenter is only created when none exists yet.
        if (mPresenter == null) {
            mPresenter = new AiTextPresenter2();
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks arriving too quickly after a previous one are dropped, so that double taps do not
        // run two fragment transactions.
        if (isFastRepeatClick()) {
            return;
        }
        if (view.getId() == R.id.iv_finsh) {
            finish();
        } else if (view.getId() == R.id.li_qw_zy) {
            SwitchTab = 1;
            showFragment(SwitchTab);
            setSwitchTab();
            // These flags record that the user chose the tab by tapping. Nothing in this class
            // resets them.
            isClickQwZy = true;
        } else if (view.getId() == R.id.li_zj_sl) {
            SwitchTab = 2;
            showFragment(SwitchTab);
            setSwitchTab();
            isClickZjSl = true;
        }
    }

    public boolean isClickQwZy;
    public boolean isClickZjSl;

    /**
     * Both underlines are cleared first, so a SwitchTab value other than 1 or 2 leaves neither one
     * highlighted.
     */
    public void setSwitchTab() {
        view_qw_zy.setVisibility(View.INVISIBLE);
        view_zj_sl.setVisibility(View.INVISIBLE);
        switch (SwitchTab) {
            case 1:
                view_qw_zy.setVisibility(View.VISIBLE);
                break;
            case 2:
                view_zj_sl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNodeDetail(NodeDetail nodeDetail) {

    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean aiTextTaskBean) {

    }

    @Override
    public void showCreateAiTextTaskFail(String message) {

    }

    @Override
    public void showOperationComment(String data) {

    }

    @Override
    public void showOperationCommentFail(String message) {

    }

    @Override
    public void showPayAiTextOrder(int pay_status) {

    }

    @Override
    public void showPayAiTextOrderFail(String message) {

    }

    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean aiTextTaskRetBean) {

    }

    @Override
    public void showAiTextTaskRetFail(String message) {

    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean detailBean, boolean isSuccess) {

    }

    @Override
    public void showAiView() {
        // Both existing fragments are refreshed, including the hidden one, so each shows current
        // counts when selected.
        if (fullFragment != null) {
            fullFragment.setNum();
        }
        if (chapterFragment != null) {
            chapterFragment.setNum();
        }

    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean aifnUseInfoBean) {

    }

    /**
     * The chosen fragment is created and added under its tag on first use and shown afterwards. An
     * index other than 1 or 2 commits only the hiding, which leaves the frame empty. commit
     * schedules the transaction to run later, not at once.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (fullFragment == null) {
                    fullFragment = new FullFragment();
                    transaction.add(R.id.id_content, fullFragment, "FullFragment");
                } else {
                    transaction.show(fullFragment);
                }
                break;
            case 2:
                if (chapterFragment == null) {
                    chapterFragment = new ChapterFragment();
                    transaction.add(R.id.id_content, chapterFragment, "ChapterFragment");
                } else {
                    transaction.show(chapterFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

}
