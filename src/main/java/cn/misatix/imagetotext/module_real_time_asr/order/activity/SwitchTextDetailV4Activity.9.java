package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.dialog.CommonDialog;
import dialog.ConfirmDialog;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.voicetext.AudioFilePresenter;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {
    private Disposable disposable;
    private int dur;
    private RecyclerView.SmoothScroller smoothScroller;
    private ConfirmDialog aiNumDialog;
    private CommonDialog aiMaxNumDialog;

    private int shareIndex = 0;
    private boolean isfk = false;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();

    public RealTimeAdapter adapter;

    private AudioFileBean audioFileBean;
    public VoiceTextOrderDetailBean voiceTextOrderDetailBean;
    private String orderId = "";

    public int free_enable_use_num;
    public int free_max_use_num;
    public String ai_latest_task_code = "";
    public int typeLoading;
    public boolean isUserTouch = false;
    private LinearLayout mIvEdit;
    private ImageView mIvJpPause;
    private ImageView mIvPlayPause;
    private View mLiBase;
    private LinearLayout mLlZd;
    private RelativeLayout mRlCon;
    private RecyclerView mRvList;
    private View mTvSearch;
    private com.google.android.exoplayer2.j_2 mediaPlayer;

    private void showAiMaxNumDialog() {
        if (aiMaxNumDialog == null) {
            aiMaxNumDialog = new CommonDialog(this, "您本月VIP-AI功能\n" + "使用次数已达上限 ", "您可以等待下月次数恢复", null, "我知道了");
        }
        aiMaxNumDialog.setLeftVisible(false);
        // The dialog instance is reused, but its listener is set again on every show.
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
        // The content is set only when no free uses have been spent or exactly one remains. In any
        // other case the dialog keeps whatever content it had before.
        if (free_max_use_num == free_enable_use_num) {
            aiNumDialog.setContent("AI功能 免费体验剩余：" + free_enable_use_num + "次");
        } else {
            if (free_enable_use_num == 1) {
                String key = "AI功能 免费体验剩余：" + free_enable_use_num + "次";
                String contentStr = String.valueOf(free_enable_use_num);
                // The prefix text contains no digits, so indexOf finds the count itself. For a
                // count of 1, the highlight covers only that character.
                int start = key.indexOf(contentStr);
                int end = start + contentStr.length();
                aiNumDialog.setContentHighlight("AI功能 免费体验剩余：" + free_enable_use_num + "次", start, end);
            }
        }
        // This listener is re-bound on every show, so it always reads the current field values
        // when the button is pressed.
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
                ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiUi();
                is_click_subit = true;
                // Audio ids -1, -2 and -3 go through the file's own task code, creating a type "3"
                // task from the current content when none exists. Every other case needs an order
                // detail and uses ai_latest_task_code or orderId.
                if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                    if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                        mPresenter.createAiTextTask("3", "", "1", getContent());
                    } else {
                        mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                    }
                } else {
                    if (voiceTextOrderDetailBean != null) {
                        if (TextUtils.isEmpty(ai_latest_task_code)) {
                            mPresenter.createAiTextTask("1", orderId, "1", "");
                        } else {
                            mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
                        }
                    }
                }

                aiNumDialog.dismiss();
            }

        });
        aiNumDialog.show();

    }

    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;

    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);
        }
        audio2TxtSubmitDialog.setdata(audioFileBean);
        audio2TxtSubmitDialog.show();
    }

    public int item_position;
    public boolean is_Sliding;

    private void setscrollToPosition(final int position1) {
        new StringBuilder().append("执行了setscrollToPosition=").append(position1);
        new StringBuilder().append("itpos=").append(item_position);
        new StringBuilder().append("list_text.size=").append(list_text.size());
        // is_Sliding marks that the scroll was started by code and not by the user.
        is_Sliding = true;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        // For long lists, jump straight to 90% of the target and smooth-scroll the rest after 300
        // ms. For example, target 500 jumps to 450 (the cast truncates) and then scrolls 50 rows.
        // With 100 items or fewer, only the smooth scroller is used.
        if (list_text != null && list_text.size() > 100) {
            // 列表较长时先跳到目标附近，再平滑滚动到目标
            int aa = (int) (position1 * 0.9);
            new StringBuilder().append("aa=").append(aa);
            linearLayoutManager.R1(aa);


            mLiBase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvList.I1(position1);
                }
            }, 300);

        } else {
            smoothScroller.setTargetPosition(position1);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        }

    }

    private void setopo(int position) {
        disposable();

        boolean is_find = false;

        // First pass: take the first segment whose [start, end] range contains the playback
        // position, with both ends inclusive. Where one segment ends exactly where the next
        // starts, the earlier one wins. Start and end times must be numeric strings, or parseInt
        // throws.
        for (int v = 0; v < list_text.size(); v++) {

            if (Integer.parseInt(list_text.get(v).getStartTime()) <= position
                    && Integer.parseInt(list_text.get(v).getEndTime()) >= position
            ) {
                item_position = v;
                is_find = true;
                break;
            }
        }
        if (!is_find) {
            boolean isfind = false;
            // Second pass: the position falls in a gap between segments, and the earlier segment v
            // is chosen. If this pass also fails, item_position keeps its previous value, and that
            // old index is still scrolled to.
            for (int v = 0; v < list_text.size(); v++) {
                if (v + 1 < list_text.size()) {
                    if (Integer.parseInt(list_text.get(v).getEndTime()) <= position
                            && Integer.parseInt(list_text.get(v + 1).getStartTime()) >= position
                    ) {
                        item_position = v;
                        isfind = true;
                        break;
                    }
                }
            }
            if (isfind) {//判断是否是相邻的两个item中间的时间
                setscrollToPosition(item_position);
                // isClick_sd marks a pending resync. The delayed check resumes play-time updates
                // only if the flag is still set after 1000 ms and nothing has cleared it in
                // between.
                isClick_sd = true;
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isClick_sd) {
                            isClick_sd = false;
                            if (ispostionLastFirst()) {
                                if (!isplayTimeUpdata) {
                                    playTimeUpdata(mediaPlayer);
                                    isUserTouch = false;
                                }
                            }
                        }

                    }
                }, 1000);
                new StringBuilder().append("滚动到的位置uuu：").append(item_position);
            } else {//没找到
                setscrollToPosition(item_position);
                isClick_sd = true;
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isClick_sd) {
                            isClick_sd = false;
                            if (ispostionLastFirst()) {
                                if (!isplayTimeUpdata) {
                                    playTimeUpdata(mediaPlayer);
                                    isUserTouch = false;
                                }
                            }
                        }
                    }
                }, 1000);
                new StringBuilder().append("滚动到的位置uuuuuuuu：").append(item_position);
            }
        } else {
            setscrollToPosition(item_position);
            isClick_sd = true;
            mLiBase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isClick_sd) {
                        isClick_sd = false;
                        if (ispostionLastFirst()) {
                            if (!isplayTimeUpdata) {
                                playTimeUpdata(mediaPlayer);
                                isUserTouch = false;
                            }
                        }
                    }

                }
            }, 1000);
            new StringBuilder().append("滚动到的位置u：").append(item_position);
        }

    }

    private void setzd() {

        // The work is posted so the heights are measured after the list has been laid out.
        // audioFileBean must be non-null by the time this runs.
        mRvList.post(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("audioFileBean=").append(audioFileBean.getDuration()).append("==").append(dur);
                int scrollViewVisibleHeight = getScrollViewVisibleHeight(mRlCon);
                new StringBuilder().append(scrollViewVisibleHeight).append("");
                int textViewVisibleHeight = getTextViewVisibleHeight(mRlCon, mRvList);
                new StringBuilder().append(textViewVisibleHeight).append("");


                RelativeLayout.LayoutParams mRlLp = (RelativeLayout.LayoutParams) mLlZd.getLayoutParams();
                // scrollViewVisibleHeight / 2 is integer division. Example: visible text 1000 and
                // container 1200 gives half 600 and an excess of 400. That is not under 200, so
                // the top margin is 1000 / 1.7 = 588. An excess under 200 would divide by 1.3
                // instead.
                if (textViewVisibleHeight > (scrollViewVisibleHeight / 2)) {
                    if ((textViewVisibleHeight - (scrollViewVisibleHeight / 2) < 200)) {
                        mRlLp.setMargins(0, new Double(textViewVisibleHeight / 1.3).intValue(), 0, 0);
                        mLlZd.setLayoutParams(mRlLp);
                    } else {
                        mRlLp.setMargins(0, new Double(textViewVisibleHeight / 1.7).intValue(), 0, 0);
                        mLlZd.setLayoutParams(mRlLp);
                    }
                } else {

                    // When the text fills no more than half the container, the bar sits 30 dp
                    // above the text's visible bottom.
                    mRlLp.setMargins(0, textViewVisibleHeight - dip2px(SwitchTextDetailV4Activity.this, 30f), 0, 0);
                    mLlZd.setLayoutParams(mRlLp);
                }

                isfk = true;


                setviewhit(mIvEdit, 2);


                mTvSearch.setVisibility(View.GONE);

            }
        });

    }

    private void setspeed(float aa) {

        try {
            if (mediaPlayer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When not playing, the new speed is applied and d() is called, and the play
                    // icon is shown. Any exception from the player shows the same "not supported"
                    // toast as pre-M devices.
                    if (mediaPlayer.P()) {
                        PlaybackParameters playbackParameters = new PlaybackParameters(aa);
                        mediaPlayer.setPlaybackParameters(playbackParameters);
                    } else {
                        PlaybackParameters playbackParameters = new PlaybackParameters(aa);
                        mediaPlayer.setPlaybackParameters(playbackParameters);
                        mediaPlayer.d();

                        // The icon set depends on the running package name.
                        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                            mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);

                        } else {
                            mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                            mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                        }
                    }
                } else {
                    showToast("暂不支持倍速");
                }
            } else {
                showToast("正在初始话播放器");
            }
        } catch (Exception e) {
            showToast("暂不支持倍速");
        }

    }

    private LinearLayout mLlContainerTxt, mLlContainerWord, mLlContainerPdf;
    public boolean is_click_subit;

    private void shareTxtOrWord() {
        // shareIndex selects TXT (1), Word (2) or PDF (3). The click is simulated 1 second later,
        // and shareIndex resets to 0 only when that click fires.
        if (shareIndex == 1) {
            mLlContainerTxt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlContainerTxt.performClick();
                    shareIndex = 0;
                }
            }, 1000);
        }
        if (shareIndex == 2) {
            mLlContainerWord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlContainerWord.performClick();
                    shareIndex = 0;
                }
            }, 1000);
        }
        if (shareIndex == 3) {
            mLlContainerPdf.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlContainerPdf.performClick();
                    shareIndex = 0;
                }
            }, 1000);
        }


    }

    public String ai_latest_task_status_msg;
    public String onoff = "off";


    public Audio2TxtSubmitPop audio2TxtSubmitPop;

    private void showAudio2TxtSubmitPop(int type) {
        if (audioFileBean != null) {
            if (!FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
                showToast(getResources().getString(R.string.toast_file_exist));
                return;
            }
            if (audioFileBean.getDuration() == 0) {
                showToast("音频文件异常");
                return;
            }
            // A configured value of 0 turns the re-transcription limit off. With a value of 2, the
            // file is blocked once it has 3 successful transcriptions.
            int againSwitchTextNum = (int) ConfigManager.getPref("again_to_text_number", 0);
            if (againSwitchTextNum > 0 && audioFileBean.getSwitchTextNumSuccess() >= (againSwitchTextNum + 1)) {
                showToast("该音频超出转写次数");
                return;
            }
        }

        int maxTime = AppPrefs.getVoiceTextMaxTime();
        new StringBuilder().append("maxtime:").append(maxTime);
        // Checks run in order: file exists, non-zero duration, retry limit, duration limit, then
        // size limit. The first one that fails returns before the popup is built.
        if ((audioFileBean != null && audioFileBean.getDuration() > maxTime)) {
            showSplitHitDialog();
            return;
        }
        int maxSize = AppPrefs.getAudioFileSizeLimit();
        new StringBuilder().append("maxsize:").append(maxSize);
        // The size limit is in MB and is compared in bytes. For example, 50 becomes 52,428,800.
        // The multiplication is done in int.
        if ((audioFileBean != null && audioFileBean.getFileSize() > maxSize * 1024 * 1024)) {
            showOverSizeDialog(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            return;
        }
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(SwitchTextDetailV4Activity.this, 1);
        }
        // Type 1 always uses speaker mode 1. Other types use mode 2 only when onoff is "on".
        if(type==1){
            audio2TxtSubmitPop.setAudioDetailSpeaker(1);
        }else {
            if(onoff.equals("on")){
                audio2TxtSubmitPop.setAudioDetailSpeaker(2);
            }else {
                audio2TxtSubmitPop.setAudioDetailSpeaker(1);
            }
        }

        if (audioFileBean != null) {
            audio2TxtSubmitPop.setIsRewrite(audioFileBean.isIs_Rewrite());
            audio2TxtSubmitPop.setData(audioFileBean);
        } else if (voiceTextOrderDetailBean != null) {
            audio2TxtSubmitPop.setIsRewrite(true);
            audio2TxtSubmitPop.setVoiceTextOrderDetailBeanData(voiceTextOrderDetailBean);
        } else {
            showToast("没有找到文件");
        }
        audio2TxtSubmitPop.showPopupWindow();
        showLangSelectV1Pop(type);
    }

    private boolean isplayTimeUpdata = false;

    private boolean isExit = false;
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public boolean isClick_sd = false;

    /**
     * 在段首连续点击两次删除时，将当前段落合并到上一段
     */

    private void setdel(int Selection, int itempostion, EditText mEtSearch) {

        new StringBuilder().append("Selection=").append(Selection);
        if (Selection == 0) {
            if (itempostion > 0) {
                if (!isExit) {
                    isExit = true;
                    showToast("连续点击删除按钮，合并段落");
                    // After 2000 ms this message reaches handleMessage, which resets isExit. That
                    // closes the double-press window.
                    handler.sendEmptyMessageDelayed(0, 2000);//2秒
                } else {
                    isExit = false;
                    hideSoftInput(mEtSearch);
                    // Merging runs only when 0 < itempostion < list_text.size(). The removed
                    // paragraph's sentences go after the previous paragraph's, the previous one
                    // takes its end time, and the detail lists join in the same order. A null
                    // detail list on either side counts as empty.
                    if (list_text != null) {
                        if (list_text.size() > itempostion) {

                            new StringBuilder().append("当前的：").append(itempostion);
                            new StringBuilder().append("上一段的文字：").append(list_text.get(itempostion - 1).getSentences());

                            new StringBuilder().append("合并段的文字：").append(list_text.get(itempostion).getSentences());

                            list_text.get(itempostion - 1).setSentences(list_text.get(itempostion - 1).getSentences() + list_text.get(itempostion).getSentences());
                            new StringBuilder().append("合成后的文字：").append(list_text.get(itempostion - 1).getSentences());
                            list_text.get(itempostion - 1).setEndTime(list_text.get(itempostion).getEndTime());

                            List<OrderRealTimeTextNewBean.Text.Detail> bb = new ArrayList<>();

                            if (list_text.get(itempostion - 1).getDetail() != null) {
                                bb.addAll(list_text.get(itempostion - 1).getDetail());

                            }

                            if (list_text.get(itempostion).getDetail() != null) {
                                bb.addAll(list_text.get(itempostion).getDetail());

                            }

                            list_text.get(itempostion - 1).setDetail(bb);
                            // The removal has to come after all reads of
                            // list_text.get(itempostion). Removing first would shift the next
                            // paragraph into that index.
                            list_text.remove(itempostion);
                            adapter.replaceData(list_text);

                        }
                    }
                }
            }

        }


    }
}
