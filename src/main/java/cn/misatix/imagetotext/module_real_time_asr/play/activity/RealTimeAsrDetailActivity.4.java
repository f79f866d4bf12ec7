package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.TimeFormatUtils;

import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.google.android.exoplayer2.v_2;
import com.umeng.analytics.MobclickAgent;

import app.export.ExportView;

public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {
    public boolean is_click_subit;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;
    public ScrollBottomScrollView scrollViewShow;
    public EditText tvContent;
    public View tv_text_size;
    public boolean is_Sliding = false;
    private RealTimeTextBean currentRealTimeTextBean;
    private OrderRealTimeTextBean currentRealTimeTextBean1;
    private boolean isScrollByTouch = false;
    private boolean isfk;
    public ImageView ivPlayPause;
    private ImageView mIvJpPause;
    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;
    public LinearLayout llAudioToTxt;
    public LinearLayout llContainerWord;
    public LinearLayout llContainerTxt;
    public LinearLayout llContainerPdf;
    /**
     * 1=txt;2=word;3=pdf
     */
    private int shareIndex;
    public String onoff = "off";
    public int typeLoading;
    public int free_max_use_num;
    public int free_enable_use_num;
    public String ai_latest_task_status_msg;
    public String click_vip_postion;
    private ConfirmDialog aiNumDialog;
    private CommonDialog aiMaxNumDialog;
    private AudioFileBean audioData;
    public com.google.android.exoplayer2.j_2 player;
    private LinearLayout ll_zd;
    private int dur;

    private void scrollToPlayIndex() {
        //当前流下标和偏移
        float tvTop = tvContent.getY();

        if (currentRealTimeTextBean != null) {
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            // Target scroll so the bottom of the matched sentence sits 400px above the scroll
            // view's bottom edge. Example: text top 0, sentence bottom 1500, view height 800 gives
            // 1500 - 800 + 400 = 1100. The offset is computed even when index is -1, so each
            // branch below checks index before using it.
            int scrooly = (int) (tvTop + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 400;

            // Scrolls only forward, and only while the user is neither touching nor sliding, so
            // automatic follow never fights a manual scroll.
            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY()) {
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, scrooly);
                }
            }

            // When the view is more than one screen below the target, this jumps back by the text
            // view's height from the target instead of to the target itself.
            if (index != -1 && scrooly > 0 && (scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight())) {
                int i = scrooly - tvContent.getHeight();
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, i);
                }
            }

            // A negative target means the sentence is already visible near the top, so the view
            // resets to 0. This branch ignores is_Sliding and does not check index.
            if (scrooly < 0) {
                if (!isScrollByTouch) {
                    scrollViewShow.scrollTo(0, 0);
                }
            }

        }
    }

    /**
     * Same scroll rule as scrollToPlayIndex, but follows currentRealTimeTextBean1 (the order bean)
     * instead of currentRealTimeTextBean.
     */
    private void scrollToPlayIndex1() {
        //当前流下标和偏移
        float tvTop = tvContent.getY();

        if (currentRealTimeTextBean1 != null) {
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean1.getSentences());
            int scrooly = (int) (tvTop + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 400;

            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY()) {
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, scrooly);
                }
            }

            if (index != -1 && scrooly > 0 && (scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight())) {
                int i = scrooly - tvContent.getHeight();
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, i);
                }
            }

            if (scrooly < 0) {
                if (!isScrollByTouch) {
                    scrollViewShow.scrollTo(0, 0);
                }
            }

        }
    }

    /**
     * Same rule as scrollToPlayIndex without the touch and sliding checks, so it always moves the
     * view, even while the user is scrolling.
     */
    private void scrollToPlayIndex2() {
        //当前流下标和偏移
        float tvTop = tvContent.getY();

        if (currentRealTimeTextBean != null) {
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int scrooly = (int) (tvTop + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 400;

            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY()) {
                scrollViewShow.scrollTo(0, scrooly);
            }

            if (index != -1 && scrooly > 0 && (scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight())) {
                int i = scrooly - tvContent.getHeight();
                scrollViewShow.scrollTo(0, i);
            }

            if (scrooly < 0) {
                scrollViewShow.scrollTo(0, 0);
            }

        }
    }

    /**
     * Only start is used; end does not affect the scroll. Nothing happens before the text has been
     * laid out, because getLayout() is null then.
     */
    private void scrollToSelectedText(int start, int end) {
        Layout layout = tvContent.getLayout();
        if (layout != null) {
            int startLine = layout.getLineForOffset(start);
            int y = layout.getLineTop(startLine);
            scrollViewShow.scrollTo(0, y);
        }
    }

    /**
     * Decides whether to open the submit popup or the VIP prompt. Members always go through.
     * Non-members need dur to fit within the remaining switch time, and for this package also
     * within the offline_transcription_duration setting, which defaults to 60.
     */
    private void setIsTime(int type) {
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            int surplus_switch_time = AppPrefs.getSurplusSwitchTime();
            int offline_transcription_duration = (
                    int) ConfigManager.getPref("offline_transcription_duration", 60);
            if (AppPrefs.isCurrentVip()) {
                showAudio2TxtSubmitPop(type);
            } else {
                // Both limits must hold. Exceeding either one leads to the VIP prompt.
                if (dur <= surplus_switch_time && dur <= offline_transcription_duration) {
                    showAudio2TxtSubmitPop(type);
                } else {
                    click_vip_postion = "引导弹框_实时转写后发起高精转写";
                    if (!AppPrefs.isCurrentVip()) {
                        if (dur > surplus_switch_time || dur > offline_transcription_duration) {
                            String second1 = "";
                            // The hint names the smaller of the two limits. If the remaining time
                            // is negative, second1 stays empty.
                            if (surplus_switch_time >= offline_transcription_duration) {
                                second1 = "若时长超过" + TimeFormatUtils.formatDuration(offline_transcription_duration) + "，需开通会员";
                            } else if (surplus_switch_time < offline_transcription_duration && surplus_switch_time > 0) {
                                second1 = "若时长超过" + TimeFormatUtils.formatDuration(surplus_switch_time) + "，需开通会员";
                            } else if (surplus_switch_time == 0) {
                                second1 = "您剩余高精转写时长:0秒，需开通会员";
                            }
                            showVipHitDialog("本段音频时长" + TimeFormatUtils.formatDuration(dur) + "，需付费转写", true, true, second1);
                        }
                    }
                }
            }
        } else {
            int surplus_switch_time = AppPrefs.getSurplusSwitchTime();
            if (AppPrefs.isCurrentVip()) {
                showAudio2TxtSubmitPop(type);
            } else {
                if (dur <= surplus_switch_time) {
                    showAudio2TxtSubmitPop(type);
                } else {
                    click_vip_postion = "引导弹框_实时转写后发起高精转写";
                    showVipHitDialog("本段音频时长" + TimeFormatUtils.formatDuration(dur), true, true, "您剩余高精转写时长：" + TimeFormatUtils.formatDuration(surplus_switch_time) + "\n需开通会员");
                }
            }
        }
    }

    private void setLlAudioToTxt() {
        if (llAudioToTxt.getVisibility() == View.VISIBLE) {
            // The label depends on whether part of the audio has already been switched. audioData
            // must be non-null here.
            if (audioData.isSwitchPart()) {
                tvAudioToTitle.setText("高精转写全文");
            } else {
                tvAudioToTitle.setText("发起高精转写");
            }
        }
        if (!AppPrefs.isCurrentVip()) {
            tvDAudioToTitle.setBackgroundResource(R.drawable.jb_arc_details_dshrfl);
            tvDAudioToTitle.setTextColor(Color.parseColor("#785115"));
            tvDAudioToTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_next_n, 0);
        } else {
            tvDAudioToTitle.setBackgroundResource(R.drawable.bg_2187ff_line_r20);
            tvDAudioToTitle.setTextColor(Color.parseColor("#2187FF"));
            tvDAudioToTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_next_blue, 0);
        }
    }

    /**
     * Keys must match those read by the receiving screen. The url is stored under "key_for_data".
     */
    public static Bundle setParams(String audioId, String url, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", url);
        bundle.putString("key_for_name", name);
        bundle.putString("audioId", audioId);
        return bundle;
    }

    /**
     * Speed is only applied on API 23 and above. Applying a speed also shows the pause icon on
     * both buttons and calls player.f().
     */
    private void setspeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            v_2 playbackParameters = new v_2(speed);//设置播放速度
            player.g(playbackParameters);
            ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            player.f();
        } else {
            showToast("暂不支持");
        }
    }

    private void setzd() {
        isfk = true;
        // isfk is set and the size hint is shown for every package. Only the ll_zd repositioning
        // is skipped for this package.
        setviewhit(tv_text_size, 3);
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            return;
        }
        // Posted so the measured heights are read after layout.
        tvContent.post(new Runnable() {
            @Override
            public void run() {

                int scrollViewVisibleHeight = getScrollViewVisibleHeight(scrollViewShow);
                int textViewVisibleHeight = getTextViewVisibleHeight(scrollViewShow, tvContent);
                RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                // Places ll_zd relative to how much text is visible. Example: visible text 700 and
                // half of the scroll view 600 differ by 100, which is under 200, so the top margin
                // is 700 / 1.2 = 583. When the text fills less than half the view, the margin is
                // the text height minus 30dp.
                if (textViewVisibleHeight > scrollViewVisibleHeight / 2) {
                    if (textViewVisibleHeight - scrollViewVisibleHeight / 2 < 200) {
                        marginLayoutParams.setMargins(0, new Double(textViewVisibleHeight / 1.2).intValue(), 0, 0);
                        ll_zd.setLayoutParams(marginLayoutParams);
                    } else {
                        marginLayoutParams.setMargins(0, new Double(textViewVisibleHeight / 1.7).intValue(), 0, 0);
                        ll_zd.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    marginLayoutParams.setMargins(0, textViewVisibleHeight - dip2px(RealTimeAsrDetailActivity.this, 30), 0, 0);
                    ll_zd.setLayoutParams(marginLayoutParams);
                }
            }
        });

    }

    private void shareTxtOrWord() {
        // shareIndex is reset to 0 only after a successful handoff. When the content is empty it
        // keeps its value, so the same export is attempted again on the next call.
        if (shareIndex == 1) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出TXT失败，内容为空");
                return;
            }
            showSubmit(llContainerTxt);
            shareIndex = 0;
        }
        if (shareIndex == 2) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出Word失败，内容为空");
                return;
            }
            showSubmit(llContainerWord);
            shareIndex = 0;
        }
        if (shareIndex == 3) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出pdf失败，内容为空");
                return;
            }
            showSubmit(llContainerPdf);
            shareIndex = 0;
        }
    }

    private void showAiMaxNumDialog() {
        // Created once and reused. The listener is set again on every show.
        if (aiMaxNumDialog == null) {
            aiMaxNumDialog = new CommonDialog(this, "您本月VIP-AI功能\n使用次数已达上限 ",
                    "您可以等待下月次数恢复", null, "我知道了");
        }
        aiMaxNumDialog.setLeftVisible(false);
        aiMaxNumDialog.setOnDialogClickListener(new CommonDialog.ButtonListener() {

            @Override
            public void leftBtn() {
                aiMaxNumDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                aiMaxNumDialog.dismiss();
            }
        });
        aiMaxNumDialog.show();
    }

    private void showAiNumDialog() {
        if (aiNumDialog == null) {
            aiNumDialog = new ConfirmDialog(this, "", "取消", "确定");
        }
        // The count is shown plain only on the first use. The highlighted text is set only when
        // exactly 1 use remains; otherwise the previous content stays.
        if (free_max_use_num == free_enable_use_num) {
            aiNumDialog.setContent("AI功能 免费体验剩余：" + free_enable_use_num + "次");
        } else {
            if (free_enable_use_num == 1) {
                String s = "AI功能 免费体验剩余：" + free_enable_use_num + "次";
                String str_number = String.valueOf(free_enable_use_num);
                // The highlight range covers the first occurrence of the digits. This works
                // because the prefix text contains no digits.
                int i = s.indexOf(str_number);
                int str_length = str_number.length();
                aiNumDialog.setContentHighlight("AI功能 免费体验剩余：" + free_enable_use_num + "次", i, i + str_length);
            }
        }

        aiNumDialog.setOnDialogClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void ondis() {

            }

            @Override
            public void leftBtn() {
                aiNumDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Clears the last status and marks loading before the request so the AI UI shows
                // progress.
                ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiUi();
                is_click_subit = true;
                // Creates a new task when audioData has no task code, and otherwise polls the
                // existing task instead of spending another one.
                if (TextUtils.isEmpty(audioData.getTask_code())) {
                    //重新生成一条
                    mPresenter.createAiTextTask("3", "", "1", getContent());
                } else {
                    //用原有的task
                    mPresenter.fetchAiTextTaskRet("1", audioData.getTask_code());
                }
                aiNumDialog.dismiss();
            }
        });
        aiNumDialog.show();
    }

    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);
        }
        audio2TxtSubmitDialog.setdata(audioData);
        audio2TxtSubmitDialog.show();
    }

    private void showAudio2TxtSubmitPop(int type) {
        // These packages leave this screen for the order submit page instead of showing the popup,
        // and finish this activity.
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")
                || getPackageName().equals("cn.mashanghudong.recoder.audio")) {
            if (audioData != null) {
                ActivityRouter.openSwitchOrderSubmit(this, audioData);
                finish();
            } else {
                showToast("文件异常");
            }
            return;
        }
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(RealTimeAsrDetailActivity.this, 1);
        }
        // Type 1 always uses speaker mode 1. Other types use mode 2 only when onoff is "on".
        if (type == 1) {
            audio2TxtSubmitPop.setAudioDetailSpeaker(1);
        } else {
            if (onoff.equals("on")) {
                audio2TxtSubmitPop.setAudioDetailSpeaker(2);
            } else {
                audio2TxtSubmitPop.setAudioDetailSpeaker(1);
            }
        }
        if (audioData != null) {
            audio2TxtSubmitPop.setData(audioData);
        } else {
            showToast("没有找到文件");
        }
        audio2TxtSubmitPop.showPopupWindow();
        showLangSelectV1Pop(type);
    }

}
