package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;
import app.session.AppPrefs;
import app.prefs.ConfigManager;
import app.events.EventKeys;
import app.util.ActivityRouter;
import app.util.MediaUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.AiV1Activity;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.umeng.analytics.MobclickAgent;
import com.misatix.moduleaudioediting.activity.CheapEditFileActivity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;

import java.util.List;

import contract.ExportView;

// Shows a real-time transcription and lets the user play, search, edit, copy, share and export it.
public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {

    public ScrollBottomScrollView scrollViewShow;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public View tv_text_size;
    public com.google.android.exoplayer2.j_2 player;
    public int typeLoading;
    public LanguageListBean languageListBean_tra = null;
    public LinearLayout ll_container_trans;
    public LinearLayout llAudioToTxt;
    public LinearLayout llContainerCopy;
    public LinearLayout llContainerShare;
    public LinearLayout llContainerOp;
    public String click_vip_postion;
    public TextView tvNavigationBarRight;
    public ImageView ivPlayPause;
    public RelativeLayout rl_container_op;
    public EditText tvContent;
    public int switch_txt_type = -1;
    public String ai_latest_task_status_msg;
    private AudioFileBean audioData;
    private String audioId;
    private io.reactivex.disposables.b_2 disposable;
    public int free_enable_use_num;
    public int free_max_use_num;
    public boolean isAiLoading;
    public boolean isCursor;
    private boolean isEidt;
    public boolean is_click_subit;
    private boolean isfk;
    public List<String> list_ai_str;
    private LinearLayout ll_zd;
    private EditText mEtSearch;
    private ImageView mIvJpPause;
    private ImageView mIvTopAi;
    private LinearLayout mLiAi;
    private LinearLayout mLiAitis;
    private LinearLayout mLlAiLoading;
    private LinearLayout mLlRv;
    private LinearLayout mLlSearch;
    private LinearLayout mLlTitle;
    private TextView mTvCancel;
    private int status;
    public int vip_enable_use_num;
    private boolean isScrollByTouch = false;
    public boolean isfcvip = false;
    public String ai_latest_task_code = "";

    @Override
    public void onClick(View v) {
        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            // With unsaved edits, back shows the save dialog instead of closing.
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        } else if (id == R.id.tv_search) {
            // Search mode opens only when there is text. Playback is paused either way.
            if (!getContent().equals("")) {
                mLlTitle.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.VISIBLE);
            }

            // Pauses playback when search opens. Both play/pause icons are reset so they stay in
            // step, and disposable() stops whatever the subscription drives.
            if (player != null && player.P()) {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                player.d();
                disposable();
            }


        } else if (id == R.id.iv_next) {
            goToNextKeyword(getContent(), mEtSearch.getText().toString());

        } else if (id == R.id.iv_previous) {
            goToPreviousKeyword(getContent(), mEtSearch.getText().toString());

        } else if (id == R.id.tv_cancel) {

            mLlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            // An empty keyword clears the previous match positions when search is cancelled.
            findAllKeywordPositions(getContent(), "");

        } else if (id == R.id.iv_play_pause) {
            startplay();

        } else if (id == R.id.iv_jp_left) {
            if (tvContent != null) {
                // Moves the cursor one character left. At position 0 it stays put.
                int cursorPosition = tvContent.getSelectionStart();
                if (cursorPosition > 0) {
                    tvContent.setSelection(cursorPosition - 1);
                }
            }
        } else if (id == R.id.iv_jp_left_5) {
            vibrate();
            // Seeks 5000 ms back from the current position. The cast to int keeps a long position
            // within int range. A position under 5 s gives a negative target.
            int newPosition = (int) (player.n() - 5000);
            player.seekTo(newPosition);
        } else if (id == R.id.iv_jp_pause) {

            startplay();

        } else if (id == R.id.iv_jp_right_5) {
            vibrate();
            // Seeks 5000 ms forward. Like the backward seek, the target is not clamped to the
            // audio length.
            int newPosition = (int) (player.n() + 5000);
            player.seekTo(newPosition);
        } else if (id == R.id.iv_jp_right) {
            if (tvContent != null) {
                int cursorPosition = tvContent.getSelectionStart();
                // Moves the cursor one character right, stopping at the text length.
                if (cursorPosition < tvContent.getText().length()) {
                    tvContent.setSelection(cursorPosition + 1);
                }
            }
        } else if (id == R.id.ll_container_copy) {
            // Copy needs login and then membership, checked in that order, before the empty-text
            // check.
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                click_vip_postion = "引导弹框_复制";
                showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                return;
            }
            if (tvContent.getText().toString().equals("")) {
                showToast("数据为空");
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies getContent(), while the empty check above reads tvContent directly.
            cmb.setPrimaryClip(ClipData.newPlainText("", getContent()));
            showToast(getString(cn.misatix.imagetotext.module_real_time_asr.R.string.toast_copy_suc));
        } else if (id == R.id.ll_container_share) {
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                showAudioSharePop();
            } else {
                showFileListAudioSharePop();
            }
        } else if (id == R.id.ll_container_txt) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出TXT失败，内容为空");
                return;
            }
            showSubmit(v);
        } else if (id == R.id.ll_container_word) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出Word失败，内容为空");
                return;
            }
            showSubmit(v);
        } else if (id == R.id.ll_container_pdf) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出Word失败，内容为空");
                return;
            }
            showSubmit(v);
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.ll_container_clip) {
            if (audioData == null) {
                return;
            }
            if (TextUtils.isEmpty(audioData.getFileLocalPath())) {
                return;
            }
            String fileName = audioData.getTitle();
            String filepath = audioData.getFileLocalPath();
            Bundle bundle = new Bundle();
            bundle.putString("key_filename", fileName);
            bundle.putString("key_path", filepath);
            bundle.putInt("key_duration", audioData.getDuration());

            // Preference "audit_edit_type" equal to 1 always uses EditFileV2Activity. Otherwise
            // the choice depends on format support and duration.
            int ralleTia = (int) ConfigManager.getPref("audit_edit_type", 0);
            if (ralleTia == 1) {
                startActivity(EditFileV2Activity.class, bundle);
            } else {
                if (AppPrefs.isOFormatSupported(StringUtils.getAudioExtension(filepath))) {
                    // Supported formats longer than 3 × 60 × 60 = 10800 seconds open
                    // CheapEditFileActivity. Shorter ones open EditFileV2Activity.
                    if (MediaUtils.getAudioDurationSeconds(filepath) > 3 * 60 * 60){
                        startActivity(CheapEditFileActivity.class, bundle);
                    }else {
                        startActivity(EditFileV2Activity.class, bundle);
                    }
                } else {
                    // Both branches open the same editor, so the 10 × 60 = 600 second threshold
                    // does not change the result.
                    if (MediaUtils.getAudioDurationSeconds(filepath) > 10 * 60) {
                        startActivity(EditFileV2Activity.class, bundle);
                    } else {
                        startActivity(EditFileV2Activity.class, bundle);
                    }
                }
            }

        } else if (id == R.id.tv_navigation_bar_right) {
            // The edit toggle is blocked while AI output is generating.
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            // In edit mode this press saves. It hides the keyboard, restores the edit icon, makes
            // the text read-only again, shows the operation bar, and rebuilds the AI and main UI.
            // Outside edit mode it turns the button into a save button and makes the text
            // editable.
            if (isEidt) {
                isCursor = false;
                saveEdit();
                hideSoftInput(v);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    Drawable draws = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(draws, null, null, null);
                    tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
                    tvNavigationBarRight.setText("");
                } else {
                    Drawable drawss = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawss, null, null, null);
                    tvNavigationBarRight.setText("");
                }

                tvContent.setCursorVisible(false);
                tvContent.setFocusable(false);
                tvContent.setFocusableInTouchMode(false);
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    setviewhit(llContainerShare, 1);
                    setviewhit(ll_container_trans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    rl_container_op.setVisibility(View.GONE);
                } else {
                    rl_container_op.setVisibility(View.GONE);
                }
                isEidt = false;
                setAiUi();
                updateUi();
            } else {
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvNavigationBarRight.setText("保存");
                    tvNavigationBarRight.setTextColor(Color.parseColor("#4C88FF"));
                } else {
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvNavigationBarRight.setText("保存");
                }
                isEidt = true;
                mIvTopAi.setVisibility(View.GONE);
                // In edit mode the AI area stays visible only if there are AI results to list. The
                // hint and loading views are hidden.
                if (list_ai_str != null && list_ai_str.size() != 0) {
                    mLiAi.setVisibility(View.VISIBLE);
                    mLiAitis.setVisibility(View.GONE);
                    mLlAiLoading.setVisibility(View.GONE);

                    mLlRv.setVisibility(View.VISIBLE);

                } else {
                    mLiAi.setVisibility(View.GONE);
                }
                // isCursor, the cursor and both focus flags are set together. Leaving edit mode
                // clears all of them, so the text cannot stay focusable while read-only.
                isCursor = true;
                tvContent.setCursorVisible(true);
                tvContent.setFocusable(true);
                tvContent.setFocusableInTouchMode(true);
                llContainerOp.setVisibility(View.GONE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    setviewhit(llContainerShare, 2);
                    setviewhit(ll_container_trans, 2);
                    setviewhit(llContainerCopy, 2);
                }
                rl_container_op.setVisibility(View.GONE);
                updateUi();

            }
        } else if (id == R.id.iv_seek_left) {
            vibrate();
            // 向左快进 5 秒
            int newPosition = (int) (player.n() - 5000); // 毫秒
            player.seekTo(newPosition);


        } else if (id == R.id.iv_seek_right) {
            vibrate();

            // 向右快进 5 秒
            int newPosition = (int) (player.n() + 5000); // 毫秒
            player.seekTo(newPosition);

        } else if (id == R.id.iv_top_ai) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            String content = getContent();
            if (content.equals("")) {
                showToast("没有文字");
                return;
            }


            // Statuses 1 to 3 mean the transcription order is still in progress, so AI is blocked
            // until it finishes.
            if (status == 1 || status == 2 || status == 3) {
                showToast("订单正在转写中,请稍后");
                return;
            }
            // Set before the membership check, so the flag is raised on every path that opens
            // AiV1Activity.
            is_tz_ai = true;
            if (!AppPrefs.isCurrentVip()) {
                // Both branches, and the VIP branches below, open AiV1Activity with the same
                // parameters, so the task code and membership do not change the destination here.
                if (!TextUtils.isEmpty(audioData.getTask_code())) {
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                } else {
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                }
                return;
            }
            if (!TextUtils.isEmpty(audioData.getTask_code())) {
                startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                return;
            }
            startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
        } else if (id == R.id.li_ai_tis) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            String content = getContent();
            if (content.equals("")) {
                showToast("没有文字");
                return;
            }
            if (status == 1 || status == 2 || status == 3) {
                showToast("订单正在转写中,请稍后");
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                if (free_enable_use_num <= 0) {
                    showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
                } else {
                    // A non-VIP user on the first free use (remaining equals the maximum) or the
                    // last one (remaining is 1) gets a dialog first. Only other counts go straight
                    // to the AI task. With a maximum of 3, a count of 3 or 1 shows the dialog and
                    // 2 submits.
                    if ((free_max_use_num == free_enable_use_num) || free_enable_use_num == 1) {
                        showAiNumDialog();
                    } else {
                        // Clears the last status message and sets loading type 1 before setAiUi,
                        // so the AI panel shows the loading state while the request runs.
                        ai_latest_task_status_msg = "";
                        typeLoading = 1;
                        setAiUi();
                        is_click_subit = true;
                        // An empty ai_latest_task_code means no AI task exists yet, so a new one
                        // is created from the current text. Otherwise the existing task's result
                        // is fetched by the record's task code, not by ai_latest_task_code.
                        if (TextUtils.isEmpty(ai_latest_task_code)) {
                            //产生新的订单
                            mPresenter.createAiTextTask("3", "", "1", getContent());
                        } else {
                            mPresenter.fetchAiTextTaskRet("1", audioData.getTask_code());

                        }
                    }

                }
            } else {
                //vip

                if (vip_enable_use_num <= 0) {
                    showAiMaxNumDialog();
                } else {
                    // Same submit sequence as the non-VIP path, gated only by vip_enable_use_num.
                    // A count of zero or below shows the limit dialog instead.
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiUi();
                    is_click_subit = true;
                    if (TextUtils.isEmpty(ai_latest_task_code)) {
                        //产生新的订单
                        mPresenter.createAiTextTask("3", "", "1", getContent());
                    } else {
                        mPresenter.fetchAiTextTaskRet("1", audioData.getTask_code());

                    }
                }


            }

        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.ll_container_trans) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (tvContent.getText().toString().equals("")) {
                showToast("数据为空");
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                click_vip_postion = "引导弹框_翻译";

                showVipHitDialog("转写文稿翻译", true, true, "会员专享功能，支持中文、英文、日\n语、韩语、法语、西班牙语等常用语言互译");
                return;
            }
            // Passes langBean_tra's code as the current translation language, so langBean_tra must
            // be set before a VIP reaches this point.
            showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.tv_audio_to_title) {
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            // Status 4 disables switching the text layout. The second option, type 2, also
            // requires membership.
            if (status == 4) {
                return;
            }
            switch_txt_type = 1;
            setIsTime(1);
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.tv_d_audio_to_title) {
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (status == 4) {
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                showSpeakerSplitVipDialog();
                return;
            }
            switch_txt_type = 2;
            setIsTime(2);
        } else if (id == R.id.iv_location) {
            // Marks the scroll as user-requested before jumping to the playing position.
            isScrollByTouch = true;
            scrollToPlayIndex2();
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.rl_gjzx) {

            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }

            // Re-reads the record from the database before checking the order, so the order id and
            // server file id are current. With neither present there is no order to poll, so the
            // status is reset to 0 and stored instead of calling the presenter.
            switch (status) {
                case 1:
                case 2:
                case 3:
                    audioData = DBAudioFileUtils.queryAudioFileByRecordId(audioData.getAudioId());
                    this.id = audioData.getSwitchTextOrderId();
                    if (TextUtils.isEmpty(this.id) && TextUtils.isEmpty(audioData.getServerFileId())) {
                        audioData.setSwitchTextStatus(0);
                        DBAudioFileUtils.updateAudioFileBean(audioData);
                    } else {
                        mPresenter.loadVoiceTextOrderDetail(this.id, audioData.getServerFileId(), true);
                    }
                    break;
                // Statuses 0 and 5 reset the text layout to type 1. Status 4 and any other value
                // do nothing here.
                case 5:
                case 0:
                    setIsTime(1);
                    break;
            }
        } else if (id == R.id.tv_text_size) {
            ShowEditSizeNewPop();
        } else if (id == R.id.tv_play_sd) {
            vibrate();
            showDoubleSpeedPop();
        } else if (id == R.id.ll_play_sd) {
            vibrate();
            showDoubleSpeedPop();
        } else if (id == R.id.tv_mark) {
            // Marks can be edited only at status 4. Any other status shows a hint.
            if (status != 4) {
                showToast("高精转写后，可添加或修改标记");
            } else {
                // 修改标记
                vibrate();
                showMyMarkPop();
            }
        } else if (id == R.id.im_zd_dis) {
            // Dismissing the overlay re-enables scrolling and the right bar button. The text-size
            // control state follows whether the text is empty: 3 when empty, 1 otherwise.
            ll_zd.setVisibility(View.GONE);
            isfk = false;
            if (tvContent.getText().toString().equals("")) {
                setviewhit(tv_text_size, 3);
            } else {
                setviewhit(tv_text_size, 1);
            }

            scrollViewShow.setMScroll(true);
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            setviewhit(tvNavigationBarRight, 1);
            llAudioToTxt.setVisibility(View.VISIBLE);
            setLlAudioToTxt();
        } else if (id == R.id.tv_go_vip1) {
            // isfcvip records that the purchase page was opened from the overlay. The two buttons
            // differ only in the analytics source label.
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写后遮罩查看全文"));
        } else if (id == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写后遮罩开通会员"));
        }
    }

    public boolean is_tz_ai;
    private String id;

}
