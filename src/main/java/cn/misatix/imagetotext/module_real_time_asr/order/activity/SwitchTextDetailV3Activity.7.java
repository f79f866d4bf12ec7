package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import ffmpeg.FfmpegExecutor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppPrefs;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioImportHitPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.b0_2;
import com.umeng.analytics.MobclickAgent;
import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    public RealTimeAdapter adapter;
    private RelativeLayout mRlCon;
    private LinearLayout mLlZd;
    private ImageView mIvEdit;
    private TextView mTvSearch;
    private RecyclerView mRvList;

    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;

    public TextView tvAudioToTitle, tvDAudioToTitle;
    public int sum_num;
    public String click_vip_postion;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    private AudioFileBean audioFileBean;
    private TitleDialog cancelHitDialog;
    private boolean isShowSubmitPop;

    public AudioImportHitPop audioImportHitPop;

    private boolean isfk;

    private void scrollToPlayIndex2(EditText edi) {
        // Y of the edit box within the list is its own Y plus its parent's Y.
        float y2 = ((View) edi.getParent()).getY();
        float y1 = edi.getY() + y2;

        if (currentRealTimeTextBean != null) {
            int index = edi.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int bottomY = getTextViewSelectionBottomY(edi, index);

            // Target scroll is the bottom of the current sentence minus the visible list height,
            // plus 500 px of margin. For example, a sentence bottom at 2000 in a 1200 px list
            // gives 2000 - 1200 + 500 = 1300.
            int scrooly = (int) (y1 + bottomY);
            //距离滚动距离
            scrooly = scrooly - mRvList.getHeight() + 500;
            //说明是向下滑动
            if (index != -1 && scrooly > 0 && scrooly > mRvList.getScrollY()) {
                mRvList.scrollBy(0, scrooly);
            }
            //向上滑动 但是差距很大
            if (index != -1 && scrooly > 0 && mRvList.getScrollY() - scrooly > mRvList.getHeight()) {
                int offset = scrooly - mRvList.getHeight();
                mRvList.scrollBy(0, offset);
            }
            // A negative target scrolls upward by that amount, even when the sentence was not
            // found.
            if (scrooly < 0) {
                mRvList.scrollBy(0, scrooly);
            }
        }


    }

    private int shareIndex; //0:默认     1:txt  2:word  3:pdf


    private MediaPlayer mediaPlayer;
    private int dur;
    /**
     * The only message sent here is the delayed one from setdel, so any message ends the
     * double-press window for merging.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private ProgressDialog progressDialog;

    private List<String> yellowMarkedContent;

    /**
     * Each call rebuilds the match count and highlights from scratch for the given keyword.
     */
    private void search(String content) {

        // Counters and the previous-match cursor (temp_*) are reset on every new keyword, so
        // navigation starts again from 0 of the new total.
        sum_num = 0;
        click_num = 0;
        setviewhit(mIvPrevious, 2);
        adapter.setKeyword(content);

        yellowMarkedContent = searchYellowMarkedContent(content);

        // An empty keyword counts no matches and hides the counter. Note that every sentence
        // contains the empty string, so the match list is not empty then.
        if (!content.equals("")) {
            for (int i = 0; i < yellowMarkedContent.size(); i++) {
                List<Integer> keywordPositions = getKeywordPositions(yellowMarkedContent.get(i), content);
                // The total is the sum of keyword occurrences in every matching sentence, not the
                // number of sentences.
                sum_num += keywordPositions.size();
            }
            if (sum_num > 0) {
                mTvNum.setVisibility(View.VISIBLE);
            } else {
                mTvNum.setVisibility(View.GONE);
            }

        } else {
            mTvNum.setVisibility(View.GONE);
        }
        mTvNum.setText(click_num + "/" + sum_num);
        temp_pos = -1;
        temp_num = -1;
        temp_currentPosition = -1;

        if (yellowMarkedContent.size() == 0) {
            adapter.notifyDataSetChanged();
        } else {
            updateYellowMarkedContent(yellowMarkedContent);
        }
    }


    private List<String> searchYellowMarkedContent(String content) {
        List<String> matchingStrings = new ArrayList<>();
        // Matches are whole sentences, in list order; a sentence is added once however many times
        // it contains the keyword.
        for (OrderRealTimeTextNewBean.Text textBean : list_text) {
            String text = textBean.getSentences();
            if (text.contains(content)) {
                matchingStrings.add(text);
            }
        }
        return matchingStrings;
    }


    public int temp_pos = -1;
    public int temp_num = -1;
    public int temp_currentPosition = -1;

    public int click_num = 0;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private boolean isExit = false;
    private OrderRealTimeTextNewBean.Setting setting;

    public String onoff = "off";

    private void setscrollToPosition(int p) {
        LinearLayoutManager llm = (LinearLayoutManager) mRvList.getLayoutManager();
        // The offset puts the item near the vertical middle: half the list height minus half the
        // first visible child's height. getChildAt(0) needs at least one laid-out child.
        llm.scrollToPositionWithOffset(p, mRvList.getHeight() / 2 - mRvList.getChildAt(0).getHeight() / 2);

    }

    private ImageView mIvPlayPause;
    private ImageView mIvPrevious;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlContainerPdf;
    private TextView mTvFileTitle;
    private TextView mTvNum;
    private LinearLayout mLlAudioToTxt;


    /**
     * Overload that defaults the last flag to false.
     */
    public static Bundle setParams(AudioFileBean audioFileBean, int type, String name) {
        return setParams(audioFileBean, type, name, false);
    }

    // 光标在段首时连续点击两次删除，把当前段合并到上一段
    private void setdel(int selection, int position, EditText editText) {
        // Merging needs the cursor at the very start of a paragraph that has one before it; the
        // first paragraph has nothing to merge into.
        if (selection == 0 && position > 0) {
            // The first press only arms the merge and schedules a message in 2000 ms; the handler
            // clears isExit, so the second press must land within those 2 seconds to merge.
            if (!isExit) {
                isExit = true;
                showToast("连续点击删除按钮，合并段落");
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                isExit = false;
                hideSoftInput(editText);
                // The size check keeps list_text.get(position) in range when the adapter position
                // is out of step with the list.
                if (list_text != null && list_text.size() > position) {
                    int previous = position - 1;
                    OrderRealTimeTextNewBean.Text previousText = list_text.get(previous);
                    OrderRealTimeTextNewBean.Text currentText = list_text.get(position);
                    // The earlier paragraph absorbs the later one: text is appended, its end time
                    // becomes the later end time, and word details are concatenated in order with
                    // null lists skipped.
                    previousText.setSentences(previousText.getSentences() + currentText.getSentences());
                    previousText.setEndTime(currentText.getEndTime());
                    List<OrderRealTimeTextNewBean.Text.Detail> details = new ArrayList<>();
                    if (previousText.getDetail() != null) {
                        details.addAll(previousText.getDetail());
                    }
                    if (currentText.getDetail() != null) {
                        details.addAll(currentText.getDetail());
                    }
                    previousText.setDetail(details);
                    // The current paragraph is removed only after its content has been copied into
                    // the previous one, then the adapter gets the whole list again.
                    list_text.remove(position);
                    adapter.replaceData(list_text);
                }
            }
        }
    }

    private void setspeed(float speed) {
        try {
            if (mediaPlayer != null) {
                // Speed change needs PlaybackParams, which exists only from Android M (API 23).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mediaPlayer.isPlaying()) {
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(speed);
                        mediaPlayer.setPlaybackParams(params);
                    } else {
                        // 设置倍速会开始播放，未播放时要暂停回去
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(speed);
                        mediaPlayer.setPlaybackParams(params);
                        mediaPlayer.pause();
                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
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

    private void setIsTime(int type) {
        int dd = AppPrefs.getSurplusSwitchTime();
        new StringBuilder().append("setIsTime=dur=").append(dur).append(",surplusSwitchTime=").append(dd);
        // A VIP may always submit; otherwise the audio duration must fit in the remaining
        // high-precision time.
        if (AppPrefs.isCurrentVip()) {
            showAudio2TxtSubmitPop(type);
        } else if (dur <= dd) {
            showAudio2TxtSubmitPop(type);
        } else {
            // When isShowSubmitPop is set, one out-of-quota call is swallowed and the flag
            // cleared, so the VIP prompt shows from the next call on.
            if (isShowSubmitPop) {
                isShowSubmitPop = false;
                return;
            }else{
                click_vip_postion = "引导弹框_实时转写后发起高精转写";
                showVipHitDialog("本段音频时长" + TimeFormatUtils.formatDuration(dur), true, true,
                        "您剩余高精转写时长：" + TimeFormatUtils.formatDuration(dd) + "\n需开通会员");
            }
        }
    }

    private void setLlAudioToTxt() {

        if (mLlAudioToTxt.getVisibility() == View.VISIBLE) {
            AudioFileBean fileBean = audioFileBean;
            if (fileBean != null) {
                if (fileBean.isSwitchPart()) {
                    tvAudioToTitle.setText("高精转写全文");
                } else {
                    tvAudioToTitle.setText("发起高精转写");
                }
            }
            // The bottom bar is visible, so the list leaves 55 dp for it instead of 10 dp.
            setBottomMargin(mRvList, 55);
        } else {
            setBottomMargin(mRvList, 10);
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

    private void setBottomMargin(View v, int marginDP) {
        float scale = getResources().getDisplayMetrics().density; // 获取屏幕密度
        // Converts dp to px with the screen density. For example, 55 dp at density 3.0 gives 165
        // px.
        int marginPixels = (int) (marginDP * scale);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.bottomMargin = marginPixels; // 设置 bottomMargin
        v.setLayoutParams(params);
    }

    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);

        }
        audio2TxtSubmitDialog.setdata(audioFileBean);
        audio2TxtSubmitDialog.show();
    }

    private void setzd() {
        // Posted so the heights are measured after layout has run.
        mRvList.post(new Runnable() {
        @Override
        public void run() {
            int relativeHeight = getScrollViewVisibleHeight(mRlCon);
            int textHeight = getTextViewVisibleHeight(mRlCon, mRvList);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlZd.getLayoutParams();

            // When the text fills more than half the container, the view is placed at a fraction
            // of the text height. For example, text 900 and container 1600: 900 > 800 and 900 -
            // 800 < 200, so the top margin is 900 / 1.3 = 692.
            if (textHeight > relativeHeight / 2) {

                if (textHeight - relativeHeight / 2 < 200) {
                    Double ytemp = textHeight / 1.3;
                    lp.setMargins(0, new Double(ytemp).intValue(), 0, 0);
                    mLlZd.setLayoutParams(lp);

                } else {
                    Double ytemp = textHeight / 1.7;
                    lp.setMargins(0, new Double(ytemp).intValue(), 0, 0);
                    mLlZd.setLayoutParams(lp);
                }

            } else {
                // For short text the view sits 30 dp above the text bottom.
                lp.setMargins(0, textHeight - dip2px(SwitchTextDetailV3Activity.this, 30), 0, 0);
                mLlZd.setLayoutParams(lp);

            }
            isfk = true;
            mIvEdit.setVisibility(View.GONE);
            mTvSearch.setVisibility(View.GONE);
        }
    });

    }

    private void shareTxtOrWord(){

        // The 1 s delay lets the screen settle before the simulated click. shareIndex is reset to
        // 0 after the click, so the share fires only once.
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

    private void showAudio2TxtSubmitPop(int type) {
        // Checks run in this order and each one stops the submit: file check, zero duration, over
        // the maximum duration (split prompt), over the size limit.
        if (!b0_2.h0(audioFileBean.getFileLocalPath())) {
            showToast(getResources().getString(R.string.toast_file_exist));
            return;
        }
        if (audioFileBean.getDuration() == 0) {
            showToast("音频文件异常");
            return;
        }
        int maxtime = AppPrefs.getVoiceTextMaxTime();
        if (audioFileBean.getDuration() > maxtime) {
            showSplitHitDialog();
            return;
        }
        int maxsize = AppPrefs.getAudioFileSizeLimit();
        // The limit is in MB and the file size in bytes. For example, a limit of 50 gives 50 *
        // 1024 * 1024 = 52428800 bytes.
        if (audioFileBean.getFileSize() > maxsize * 1024 * 1024) {
            showOverSizeDialog(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            return;
        }
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(this, 1);

        }
        // Type 1 always uses speaker mode 1; other types use mode 2 only while onoff is "on".
        if (type == 1) {
            audio2TxtSubmitPop.setAudioDetailSpeaker(1);
        } else {
            if (onoff.equals("on")) {
                audio2TxtSubmitPop.setAudioDetailSpeaker(2);
            } else {
                audio2TxtSubmitPop.setAudioDetailSpeaker(1);
            }
        }
        // audioFileBean was already dereferenced by the checks above, so this else branch is only
        // reached if it became null in between.
        if (audioFileBean != null) {
            audio2TxtSubmitPop.setData(audioFileBean);
        } else {
            showToast("没有找到文件");
        }
        audio2TxtSubmitPop.showPopupWindow();

        showLangSelectV1Pop(type);
    }


    private void showAudioImportHitPop(String type, String path) {
        if (audioImportHitPop == null) {
            audioImportHitPop = new AudioImportHitPop(this);

        }
        audioImportHitPop.setMark(list_mark);
        audioImportHitPop.setui(setting, list_text, mTvFileTitle.getText().toString());
        audioImportHitPop.setOnClickListener(new AudioImportHitPop.OnClickListener() {
            @Override
            public void tv_import(boolean isbox, boolean ischecksea, boolean isbroadcasts, String newname, boolean isorder, boolean istransverse, boolean istimestamp) {
                // Export text is built from the chosen options. Empty text writes no file, but the
                // popup is still dismissed.
                String exportText = setword(isbox,ischecksea, isbroadcasts);
                if (type.equals("txt")) {
                    if (!TextUtils.isEmpty(exportText)) {
                        mPresenter.saveAsTxtFile(AppConfig.EXPROT_TEXT, newname, exportText);
                    }
                } else if (type.equals("word")) {
                    if (!TextUtils.isEmpty(exportText))
                        mPresenter.saveAsDocxFile(AppConfig.EXPROT_TEXT, newname, exportText);
                } else if (type.equals("pdf")) {
                    if (!TextUtils.isEmpty(exportText))
                        mPresenter.saveAsPdfWithFont(AppConfig.EXPROT_TEXT, newname, exportText, path);
                }
                // The popup is dropped after each export, so the next call builds a new one with
                // fresh marks and text.
                audioImportHitPop.dismiss();
                if (null != audioImportHitPop) {
                    audioImportHitPop = null;
                }
            }

            @Override
            public void tv_name(TextView tv) {
                showReNameDialog("文件名称", tv.getText().toString(), tv);
            }
        });
        audioImportHitPop.showPopupWindow();
    }

    private void showCancelHitDialog() {
        if (cancelHitDialog == null) {
            cancelHitDialog = new TitleDialog(this, "文件正在处理", "确定要取消吗？", "暂不", "确定");

        }
        // The listener is set again on every show. "Not now" restores the progress dialog, and
        // "confirm" detaches the presenter and cancels the running ffmpeg job.
        cancelHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                cancelHitDialog.dismiss();
                progressDialog.show();
            }

            @Override
            public void rightBtn() {
                progressDialog.dismissDialog();
                cancelHitDialog.dismiss();
                mPresenter.clearView();
                FfmpegExecutor.cancel();
            }
        });
        cancelHitDialog.show();
    }
}
