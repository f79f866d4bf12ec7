/*
 * Shows one audio file's transcript: it plays the audio with a MediaPlayer, draws the sentence
 * list as clickable spans whose colour follows playback, and lets the user edit, copy, translate,
 * export and share the text or the audio. Start-up runs in order: initToolbar binds views and
 * reads the intent bundle, then initEventAndData picks a source (a bundled sample, a local
 * recording, or an order fetched from the server). Presenter callbacks (the show* methods) feed
 * results back into the same fields. The field list is the shared model: getContent joins its
 * sentences, and every span offset, edit offset and scroll target comes from running sums of
 * sentence lengths. Two Rx interval subscriptions run the screen, a 500 ms playback ticker and a
 * 10 s order poll while transcription is pending, and onDestroy disposes both.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.ExportPresenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import contract.ExportContract;
import app.dialog.ConfirmDialog2;
import app.events.AppPaths;
import app.events.EventKeys;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.EditInputTextDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioShareExportPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleSpeedPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements ExportContract.View so the ExportPresenter2 in mPresenter can call the show* methods
 * back, and implements OnClickListener so one onClick handles every button wired in initview.
 */
public class SwitchTextDetailV2Activity extends BaseActivity<ExportPresenter2>
        implements ExportContract.View, View.OnClickListener {
    /**
     * Values for the from extra. initEventAndData takes the local branch only for 0 and treats any
     * other value as the order-list branch, while showVoiceTextOrderDetail tests for 1 and 0
     * directly.
     */
    public static final int FROM_LOCOAL = 0;
    public static final int FROM_ORDER_LIST = 1;
    /**
     * Bundle keys written by the setParams overloads and read by getBundleData; a key left out
     * falls back to that getter's default (null, 0 or false).
     */
    public static final String KEY_FOR_DATA = "key_for_data";
    public static final String KEY_FOR_SHARE_INDEX = "key_for_share_index";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_IS_SHOW_MAXHIT = "key_is_show_maxhit";
    public static final String KEY_IS_SHOW_SUBMIT_POP = "key_is_show_submit_pop";
    public static final String KEY_ORDER_ID = "key_order_id";
    /**
     * Pop-ups and dialogs below are created lazily on first use and then reused, so a listener or
     * data set on one of them stays until the next show call replaces it.
     */
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    private AudioShareExportPop audioSharePop;
    public String click_vip_postion;
    private String createTime;
    /**
     * Sentence whose time window held currentTime at the last render. Setting it to null makes the
     * next playback tick re-render and pick a new one.
     */
    private OrderRealTimeTextBean currentRealTimeTextBean;
    /**
     * Last player position seen by the ticker, in milliseconds. A value of 0 makes the play button
     * render the spans before starting, so the text shows even before the first tick.
     */
    private int currentTime;
    /**
     * Local database record for the audio. It stays null when the screen is opened from the order
     * list and no local record matches orderId, and many share paths switch behaviour on that
     * null.
     */
    private AudioFileBean data;
    /**
     * Handle of the 500 ms playback ticker started by playTimeUpdata. Only one ticker runs at a
     * time because every start first disposes this one.
     */
    private Disposable disposable;
    public DoubleSpeedPop doubleSpeedPop;
    private EditSizePop editSizePop;
    private ExportAuidoPopup exportAuidoPopup;
    /**
     * File extension of the audio, passed to the QR-code share pop together with name, createTime
     * and the total-time label.
     */
    private String format;
    public ImageView im_zd_dis;
    private EditInputTextDialog inputDialog;
    /**
     * True while the text box accepts input. In this state back presses open the save prompt
     * instead of finishing, and span clicks pause playback.
     */
    private boolean isEidt;
    private boolean isShowMaxHit;
    private boolean isShowSubmitPop;
    /**
     * Set to true together with making ll_zd visible and to false when it is hidden. While true,
     * updateUi and renderResults leave the text-size button disabled.
     */
    private boolean isfk;
    public ImageView ivPlayPause;
    public ImageView iv_navigation_bar_left;
    public ImageView iv_seek_left;
    public ImageView iv_seek_right;
    public LinearLayout li_base;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    public LinearLayout llAudioToTxt;
    public LinearLayout llContainerCopy;
    public LinearLayout llContainerOp;
    public LinearLayout llContainerPlayer;
    public LinearLayout llContainerShare;
    public LinearLayout llContainerStartSwitch;
    public LinearLayout llContainerSwitching;
    public LinearLayout llContainerTrans;
    public LinearLayout llContainerTxt;
    public LinearLayout llContainerWord;
    public LinearLayout ll_play_sd;
    public LinearLayout ll_zd;
    private LinearLayout mLlContainerPdf;
    private MediaPlayer mediaPlayer;
    private String name;
    private String playUrl;
    private QrCodeSharePop qrCodeSharePop;
    private RealTimeSaveHitDialog saveHitDialog;
    public ScrollBottomScrollView scrollViewShow;
    public SeekBar seekbarPlaybar;
    public VerticalSeekBar seekbarPlaybar_zxh;
    /**
     * Pending export requested by the caller: 1 text, 2 Word, 3 PDF. shareTxtOrWord performs it
     * once and resets it to 0.
     */
    private int shareIndex;
    private SharePopup sharePopup;
    private ConfirmDialog2 shareUploadHitDialog;
    /**
     * Transcription status as this class handles it: 1 to 3 show the in-progress panel, 4 shows
     * the text, 5 shows the failure message, and any other value shows the start-transcription
     * panel.
     */
    private int status;
    private TransLangPop transLangPop;
    public EditText tvContent;
    public TextView tvFailMsg;
    public TextView tvFailMsg1;

    public TextView tvNavigationBarCenter;
    public TextView tvNavigationBarRight;
    public TextView tvSchedule;
    public TextView tvTotalTime;
    public TextView tv_go_vip1;
    public TextView tv_go_vip2;
    public TextView tv_play_sd;
    public TextView tv_refresh_order;
    public TextView tv_switch_txt;
    public TextView tv_text_size;
    public TextView tv_time;
    /**
     * Handle of the 10 s order-detail poll started by startTimer. It is disposed once the order
     * finishes or fails, and again in onDestroy.
     */
    private Disposable updateDisposable;
    private LiveVipHitDialog vipHitDialog;
    /**
     * Cloud id of the audio from the order detail. uploadAndShareUrl uses it when there is no
     * local record.
     */
    private String voiceCloudId;
    /**
     * Ordered sentences of the transcript, each with a start and end time in milliseconds. Offsets
     * in the text box are sums of the sentence lengths in this order, so reordering or dropping an
     * entry without re-rendering puts the box and the model out of step.
     */
    private List<OrderRealTimeTextBean> list = new ArrayList();
    private int from = 0;
    private String orderId = "";
    /**
     * Tells showDownloadAudioTmp what to do with a downloaded temporary copy: 1 share it, 2 save
     * it to the phone, 3 open video creation. It must be set before prepareAudioTmp is called.
     */
    private int downloadUsed = 1;
    /**
     * Index of the chosen playback speed in DoubleSpeedPop. It starts at 2 and is passed back to
     * the pop each time the pop is rebuilt.
     */
    private int speed_pos = 2;
    /**
     * Cursor end offset saved before the text is replaced, so renderResults can put the cursor
     * back.
     */
    private int selection = 0;
    /**
     * Copied from the order detail. A value of 1 lets a non-VIP user export in clickView.
     */
    private int Is_deduct_texttime = 0;
    /**
     * Set only in the MediaPlayer prepared callback. Play and speed changes refuse to start until
     * it is true.
     */
    private boolean isPrepare = false;
    /**
     * Set when the user saves from the exit prompt, so showVoiceTextOrderEdit finishes the
     * activity once the server confirms the edit.
     */
    public boolean isFinish = false;
    private int shareUrlIndex = 0;
    public String is_private = "0";
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    /**
     * Set when a purchase page is opened from the mask. showLoginView then opens the submit dialog
     * if the refreshed user is a VIP.
     */
    public boolean isfcvip = false;

    /**
     * Offers three text sizes (16, 22 and 28 sp). The chosen size is applied at once and stored
     * under the text_size preference, which initEventAndData reads on the next launch.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(this);
        }
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {
            @Override
            public void onBig() {
                ConfigManager.putPref("text_size", 22);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void onOversized() {
                ConfigManager.putPref("text_size", 28);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }

            @Override
            public void onStandard() {
                ConfigManager.putPref("text_size", 16);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
        editSizePop.showPopupWindow();
    }

    /**
     * Reached through showSubmit after the presenter handles onSubmitClicked. It sends a
     * logged-out user to login. A VIP, or an order whose Is_deduct_texttime is 1, gets the export
     * chosen by the view's id; anyone else gets the membership prompt.
     */
    private void clickView(View view) {
        if (!AppPrefs.isLoggedIn()) {
            ActivityRouter.openLogin(this);
        } else if (AppPrefs.isVip() || Is_deduct_texttime == 1) {
            int id = view.getId();
            if (id == R.id.ll_container_txt) {
                mPresenter.saveTxt(AppConfig.EXPROT_TEXT, name, getContent());
            } else if (id == R.id.ll_container_word) {
                mPresenter.saveDocx(AppConfig.EXPROT_TEXT, name, getContent());
            } else if (id == R.id.ll_share_pdf) {
                mPresenter.savePdf(AppConfig.EXPROT_TEXT, name, getContent());
            }
        } else {
            // click_vip_postion must be set before showVipHitDialog, because the dialog's go-VIP
            // callback reports it to analytics.
            click_vip_postion = "引导弹框_分享文档【导出文字】";
            showVipHitDialog("txt、word导出", true, true, "开通会员，多种文稿格式无限\n制导出");
        }
    }

    /**
     * Stops the playback ticker. It does nothing when no ticker exists or it is already disposed,
     * so callers invoke it freely before starting a new one.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Runs from initToolbar after initview, because it writes tv_time. With no extras every field
     * keeps its default, so from stays 0 and orderId stays empty. The file-source analytics event
     * fires only for files without a transcription order.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        data = (AudioFileBean) bundle.getSerializable(KEY_FOR_DATA);
        orderId = bundle.getString(KEY_ORDER_ID);
        if (data != null) {
            tv_time.setText(TimeFormatUtils.formatDateTime(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            if (data.getSwitchTextOrderId() == null) {
                if (data.getFileSource() == 1) {
                    //录制文件列表_详情功能_点击
                    MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
                } else if (data.getFileSource() == 2) {
                    //实时转写列表_详情功能_点击
                    MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
                } else if (data.getFileSource() == 3) {
                    //导入文件列表_详情功能_点击
                    MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
                } else if (data.getFileSource() == 4) {
                    //音频链接转写列表_详情功能_点击
                    MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
                }
            }
        }

        // A missing from extra yields 0, which initEventAndData treats as the local-file path.
        from = bundle.getInt(KEY_FROM);
        isShowSubmitPop = bundle.getBoolean(KEY_IS_SHOW_SUBMIT_POP, false);
        shareIndex = bundle.getInt(KEY_FOR_SHARE_INDEX, 0);
        isShowMaxHit = bundle.getBoolean(KEY_IS_SHOW_MAXHIT, false);
    }

    /**
     * 处理点击事件返回SpannableString
     *
     * @return SpannableString
     */
    private SpannableString getClickableSpan() {
        // Walks the list keeping offset i, the running total of sentence lengths, and gives each
        // sentence a span over [i, i + length). For example, sentences "ab" and "cde" get spans
        // [0,2) and [2,5). The sentence whose window contains currentTime gets type 0 and becomes
        // currentRealTimeTextBean; the rest get type 1.
        SpannableString ss = new SpannableString(getContent());
        int i = 0;
        for (final OrderRealTimeTextBean realTimeTextBean : list) {
            final String word = realTimeTextBean.getSentences();
            // The window is open at the start and closed at the end. For a sentence from 1000 to
            // 2500 ms, position 1000 is outside and 2500 is inside, so each position belongs to at
            // most one of two back-to-back sentences.
            if (currentTime > realTimeTextBean.getStartTime() &&
                    currentTime <= realTimeTextBean.getEndTime()) {
                //当前语句
                currentRealTimeTextBean = realTimeTextBean;
                // setSpan throws when a span runs past the text. The catch is per sentence, so one
                // bad range skips only that span and the loop goes on.
                try {
                    if (ss.length() > 0) {
                        ss.setSpan(new ClickableColorSpan(0) {
                            @Override
                            public void onClick(View widget) {
                                if (mediaPlayer != null) {
                                    // Seeks 500 ms past the sentence start and clears the current
                                    // sentence so the next tick re-renders at once. Restarting the
                                    // ticker keeps a single subscription. In edit mode playback
                                    // pauses, so ticks stop rebuilding the text under the cursor.
                                    mediaPlayer.seekTo((int) realTimeTextBean.getStartTime() + 500);
                                    currentRealTimeTextBean = null;
                                    selection = tvContent.getSelectionEnd();
                                    playTimeUpdata(mediaPlayer);
                                    if (isEidt) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                        }

                                    }
                                }
                            }
                        }, i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    if (ss.length() > 0) {
                        ss.setSpan(new ClickableColorSpan(1) {
                            @Override
                            public void onClick(View widget) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.seekTo((int) realTimeTextBean.getStartTime() + 500);
                                    currentRealTimeTextBean = null;
                                    playTimeUpdata(mediaPlayer);
                                    selection = tvContent.getSelectionEnd();
                                    if (isEidt) {
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.pause();
                                            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                        }
                                    }
                                }
                            }
                        }, i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The offset advances even when setSpan failed, so later spans still line up with the
            // text getContent builds.
            i += word.length();
        }

        return ss;
    }


    /**
     * Joins the sentences with no separator, giving an empty string for an empty list. Span, edit
     * and delete offsets all assume exactly this string.
     */
    private String getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (OrderRealTimeTextBean bean : list) {
                stringBuilder.append(bean.getSentences());
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 获取删除的数据源
     */
    private List<OrderRealTimeTextBean> getDelData(int start, int end) {
        List<OrderRealTimeTextBean> listDel = new ArrayList<>();
        int startIndexTemp = 0;
        for (OrderRealTimeTextBean bean : list) {
            int endIndexTemp = startIndexTemp + bean.getSentences().length();
            if (endIndexTemp > start && startIndexTemp < end) {
                bean.setStart_index(startIndexTemp);
                bean.setEnd_index(endIndexTemp);
                listDel.add(bean);
            }
            startIndexTemp += bean.getSentences().length();
        }
        return listDel;
    }

    /**
     * 获取编辑的数据源
     */
    private OrderRealTimeTextBean getEditData(int index) {
        String content = getContent();
        if (index >= content.length()) {
            if (list != null && list.size() > 0) {
                OrderRealTimeTextBean bean = list.get(list.size() - 1);
                //放最后
                bean.setStart_index(content.length() - bean.getSentences().length());
                bean.setEnd_index(content.length());
                return bean;
            }
        }
        int startIndexTemp = 0;
        for (OrderRealTimeTextBean bean : list) {
            if (index >= startIndexTemp && index < startIndexTemp + bean.getSentences().length()) {
                bean.setStart_index(startIndexTemp);
                bean.setEnd_index(startIndexTemp + bean.getSentences().length());
                return bean;
            }
            startIndexTemp += bean.getSentences().length();
        }
        return null;
    }


    /**
     * Returns the bottom of the layout line that holds the offset, in the TextView's own
     * coordinates. The view must already be laid out, because getLayout is used without a null
     * check.
     */
    private int getTextViewSelectionBottomY(TextView textView, int offset) {
        Layout layout = textView.getLayout();
        int line = layout.getLineForOffset(offset);
        Rect bounds = new Rect();
        layout.getLineBounds(line, bounds);
        int yAxisBottom = bounds.bottom;
        int xAxisStart = (int) layout.getPrimaryHorizontal(offset);
        int xAxisEnd = (int) layout.getSecondaryHorizontal(offset);
        return yAxisBottom;

    }


    /**
     * Creates a new player for playUrl, clears both progress bars and prepares asynchronously. The
     * prepared callback sets the bar maximums and isPrepare. If setDataSource throws, only a toast
     * is shown and isPrepare stays false, so play and speed controls keep showing the loading
     * toast.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        seekbarPlaybar.setProgress(0);
        seekbarPlaybar_zxh.setProgress(0);
        tvSchedule.setText("00:00");
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // On completion the display returns to zero and the current sentence is cleared. The
        // ticker is then restarted, so the highlight is rebuilt from the player's position.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
            tvSchedule.setText("00:00");
            disposable();
            currentTime = 0;
            currentRealTimeTextBean = null;
            playTimeUpdata(SwitchTextDetailV2Activity.this.mediaPlayer);
        });
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(player -> {
                if (mediaPlayer != null&&tvTotalTime!=null) {
                    // The label uses whole seconds (duration / 1000), while both bars use
                    // milliseconds, so the ticker can copy player positions into them directly.
                    tvTotalTime.setText(TimeFormatUtils.formatDuration(player.getDuration() / 1000));
                    seekbarPlaybar.setMax(player.getDuration());
                    seekbarPlaybar.setProgress(0);
                    seekbarPlaybar_zxh.setMax(player.getDuration());
                    seekbarPlaybar_zxh.setProgress(0);
                    playTimeUpdata(player);
                    isPrepare = true;
                }
            });
        } catch (IOException e) {
            showToast("播放文件异常");
        }
    }

    /**
     * Starts the single 500 ms ticker on the main thread. Each tick that sees a new position
     * re-renders only if the position has left the current sentence or none is set. For a sentence
     * from 1000 to 2500 ms, ticks at 1500 and 2000 only move the bars; a tick at 2600 rebuilds the
     * spans.
     */
    private void playTimeUpdata(MediaPlayer player) {
        disposable();
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Reading the position of a player that is released or in a bad state throws.
                    // The catch drops that tick only, and the ticker keeps running.
                    try {
                        if (currentTime != player.getCurrentPosition()) {
                            currentTime = player.getCurrentPosition();
                            if (currentRealTimeTextBean != null) {
                                if (currentTime > currentRealTimeTextBean.getEndTime() || currentTime < currentRealTimeTextBean.getStartTime()) {
                                    renderResults();
                                }
                            } else {
                                renderResults();
                            }
                        }
                        tvSchedule.setText(TimeFormatUtils.formatDuration(player.getCurrentPosition() / 1000));
                        seekbarPlaybar.setProgress(player.getCurrentPosition());
                        seekbarPlaybar_zxh.setProgress(player.getCurrentPosition());
                    } catch (Exception e) {
                        // 播放器状态异常时忽略本次刷新
                    }
                });
    }

    /**
     * Rebuilds the whole text as spans, restores the cursor and scrolls to the playing sentence.
     * It posts to the UI thread because callers include presenter callbacks. An empty list returns
     * early, so the box keeps whatever text it already had.
     */
    private void renderResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ListUtils.isListEmpty(list)) {
                    return;
                } else {
                    // setText moves the cursor, so its end is saved first. It is put back only
                    // when it still lies inside the new text.
                    selection = tvContent.getSelectionEnd();
                    SpannableString ssContent = getClickableSpan();
                    tvContent.setText(ssContent);
                    tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
                    //处理自动滚动
                    scrollToPlayIndex();
                    if (selection < tvContent.getText().toString().length()) {
                        tvContent.setSelection(selection);
                    }
                    tvContent.getText().toString();
                    // The text-size button is disabled or hidden while there is no text, and
                    // re-enabled only when there is text and the mask is not showing.
                    if (TextUtils.isEmpty(getContent())) {
                        setviewhit(tv_text_size, 3);
                    } else if (!isfk) {
                        setviewhit(tv_text_size, 1);
                    }
                }
            }
        });
    }

    /**
     * When the box has text but the model is empty, the whole text becomes one sentence spanning 0
     * to the audio duration, and its JSON is stored on data. The presenter then receives both the
     * plain text and the sentence JSON; success comes back through showVoiceTextOrderEdit.
     */
    private void saveEdit() {
        if (ListUtils.isListEmpty(list) && !TextUtils.isEmpty(tvContent.getText().toString())) {
            list = new ArrayList<>();
            OrderRealTimeTextBean realTimeTextBean = new OrderRealTimeTextBean();
            realTimeTextBean.setStartTime(0L);
            if (data != null) {
                realTimeTextBean.setEndTime(data.getDuration());
            }
            realTimeTextBean.setSentences(tvContent.getText().toString());
            list.add(realTimeTextBean);
            if (data != null) {
                String content = new Gson().toJson(list);
                data.setContentText(content);
            }
        }

        mPresenter.editOrder(orderId, getContent(), new Gson().toJson(list));
    }

    /**
     * Finds the first occurrence of the playing sentence in the text, so a repeated sentence
     * always maps to its earliest copy. The target scroll puts that line's bottom 100 px above the
     * viewport bottom. With text top 0, line bottom 1500 and viewport 1000, the target is 600, and
     * a view scrolled to 200 jumps to 600. Scrolling moves up only when the view is more than a
     * viewport below the target.
     */
    private void scrollToPlayIndex() {
        float txty = tvContent.getY();
        if (currentRealTimeTextBean != null) {
            String content = currentRealTimeTextBean.getSentences();
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            tvContent.setSelection(index);
            int scrooly = (int) (txty + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 100;
            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY())
                scrollViewShow.scrollTo(0, scrooly);
            if (index != -1 && scrooly > 0 && scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight()) {
                scrooly = scrooly - scrollViewShow.getHeight();
                scrollViewShow.scrollTo(0, scrooly);

            }

            if (scrooly < 0) {
                scrollViewShow.scrollTo(0, 0);
            }
        }
    }

    /**
     * Same as the four-argument overload with the submit pop turned off.
     */
    public static Bundle setParams(AudioFileBean data, int from, String orderId) {
        return setParams(data, from, orderId, false);
    }

    /**
     * Changing speed needs a prepared player and API 23 or later for PlaybackParams. Setting the
     * params is followed by start, so choosing a speed also resumes playback and restarts the
     * ticker.
     */
    private void setspeed(float speed) {
        if (mediaPlayer == null || !isPrepare) {
            showToast("音频正在加载中，请稍等...");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            mediaPlayer.setPlaybackParams(playbackParams);
            ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            mediaPlayer.start();
            playTimeUpdata(mediaPlayer);
        } else {
            showToast("暂不支持");
        }
    }

    /**
     * Posted to the text box so the heights are measured after layout. The mask's top margin
     * follows the visible height of the editor against half the visible scroll area. With a scroll
     * area of 1200 and an editor of 800, the gap of 200 is not under 200, so the margin is 800 /
     * 1.7 = 470. With an editor of 500, the margin is 500 minus 30 dp in pixels.
     */
    private void setzd() {
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                int scrollviewheight = getScrollViewVisibleHeight(scrollViewShow);
                int editviewheight = getTextViewVisibleHeight(scrollViewShow, tvContent);
                RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                if (editviewheight > (scrollviewheight / 2)) {
                    if ((editviewheight - (scrollviewheight / 2)) < 200) {
                        p2.setMargins(0, new Double(editviewheight / 1.2d).intValue(), 0, 0);
                        ll_zd.setLayoutParams(p2);
                    } else {
                        p2.setMargins(0, new Double(editviewheight / 1.7d).intValue(), 0, 0);
                        ll_zd.setLayoutParams(p2);
                    }
                } else {
                    p2.setMargins(0, editviewheight - dip2px(SwitchTextDetailV2Activity.this, 30), 0, 0);
                    ll_zd.setLayoutParams(p2);
                }

                isfk = true;
                setviewhit(tv_text_size, 3);
            }
        });

    }

    /**
     * 文稿/word分享
     */
    private void shareTxtOrWord() {
        if (shareIndex == 1) {
            llContainerTxt.performClick();
            shareIndex = 0;
        }
        if (shareIndex == 2) {
            llContainerWord.performClick();
            shareIndex = 0;
        }
        if (shareIndex == 3) {
            mPresenter.savePdf(AppConfig.EXPROT_TEXT, name, getContent());
            shareIndex = 0;
        }
    }

    /**
     * One dialog is reused, and it receives the current record before every show.
     */
    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);
        }
        audio2TxtSubmitDialog.setdata(data);
        audio2TxtSubmitDialog.show();
    }

    /**
     * The record is pushed only when present. On the order-list path the pop gets its audio
     * details from showVoiceTextOrderDetail instead.
     */
    private void showAudio2TxtSubmitPop() {
        //文件详情功能_音频文件_去转文字
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(this);
        }
        if (data != null) {
            audio2TxtSubmitPop.setData(data);
        }
        audio2TxtSubmitPop.showPopupWindow();

    }

    /**
     * The item listener is bound again on every open. File items use the local file when a record
     * exists; otherwise they download a temporary copy and set downloadUsed so
     * showDownloadAudioTmp knows what to do. Link items pass the target code to uploadAndShareUrl.
     */
    private void showAudioSharePop() {
        if (audioSharePop == null) {
            audioSharePop = new AudioShareExportPop(this);
        }
        audioSharePop.setOnItemClickListener(new AudioShareExportPop.OnItemClickListener() {
            @Override
            public void onPrivateUrl() {
                is_private = "1";
            }

            @Override
            public void onShareFile() {
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (data != null) {
                    // The shared copy is named after the record's title and keeps the local file's
                    // extension, so the receiving app sees a readable name instead of the stored
                    // file name.
                    String path =
                            AppStoragePaths.getShareDir() + data.getTitle() + "." +
                                    StringUtils.getFileExtension(new File(data.getFileLocalPath()).getName());
                    FileUtils.copyFile(data.getFileLocalPath(), path);
                    ShareUtils.shareFile(SwitchTextDetailV2Activity.this, path);
                } else {
                    downloadUsed = 1;
                    mPresenter.prepareAudioTmp(playUrl, name);
                }
            }

            @Override
            public void onShareFileQQ() {
                ShareHelper.shareFile(SwitchTextDetailV2Activity.this, data.getTitle(), data.getFileLocalPath(), SHARE_MEDIA.QQ);
            }

            @Override
            public void onShareFileWx() {
                ShareHelper.shareFile(SwitchTextDetailV2Activity.this, data.getTitle(), data.getFileLocalPath(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onShareFriendCircle() {
                uploadAndShareUrl(6);
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onShareMore() {
                uploadAndShareUrl(5);
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "更多"));
            }

            @Override
            public void onSharePC() {

            }

            // Nothing is exported when the transcript is empty. Otherwise the tapped view goes to
            // the presenter, and showSubmit later routes it by id through clickView.
            @Override
            public void onSharePdf(View view) {


                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出Pdf失败，内容为空");
                    return;
                }
                mPresenter.onSubmitClicked(view);

                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));

            }

            @Override
            public void onShareQQ() {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onShareQrCode() {

                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onShareSave() {


                if (data != null) {
                    showExportAuidoPopup(data);
                } else {
                    downloadUsed = 2;
                    mPresenter.prepareAudioTmp(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导至手机"));

            }

            @Override
            public void onShareTxt() {

                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                if (TextUtils.isEmpty(getContent())) {
                    showToast("请先转写当前音频");
                    return;
                }
                // Passes llContainerTxt rather than the pop's view, so the id check in clickView
                // picks the text export.
                mPresenter.onSubmitClicked(llContainerTxt);
            }

            @Override
            public void onShareUrl() {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            // With a local record, video creation gets the local path directly; without one, the
            // audio is downloaded first and downloadUsed 3 sends the copy to the same screen.
            @Override
            public void onShareVideo() {
                String parentPath = app.util.AppStoragePaths.getAppDataDir();
                String name = SwitchTextDetailV2Activity.this.name;
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_for_path", data.getFileLocalPath());
                    bundle.putString("KEY_FOR_NAME", name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV2Activity.this, bundle);
                } else {
                    downloadUsed = 3;
                    mPresenter.prepareAudioTmp(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));
            }

            @Override
            public void onShareWord() {

                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                if (TextUtils.isEmpty(getContent())) {
                    showToast("请先转写当前音频");
                    return;
                }
                mPresenter.onSubmitClicked(llContainerWord);
            }

            @Override
            public void onShareWx() {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onShareZm(View view) {
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出字幕失败，内容为空");
                    return;
                }
                mPresenter.onSubmitClicked(view);
            }
        });
        audioSharePop.showPopupWindow();
    }

    /**
     * The pop is thrown away after each choice, so the next open builds a new one and setui marks
     * the speed chosen last time.
     */
    private void showDoubleSpeedPop() {
        if (doubleSpeedPop == null) {
            doubleSpeedPop = new DoubleSpeedPop(this);
            doubleSpeedPop.setui(speed_pos);
        }
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {

            @Override
            public void onSpeed(int pos, DoubleSpeedBean bean) {
                speed_pos = pos;
                tv_play_sd.setText(bean.getName());
                setspeed(bean.getCode());
                doubleSpeedPop.dismiss();
                if (doubleSpeedPop != null) {
                    doubleSpeedPop = null;
                }
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    /**
     * Edits a single sentence in place; confirming rewrites that sentence and re-renders, so
     * offsets of later sentences shift with it. Cancel leaves the model unchanged.
     */
    private void showEditDialog(final OrderRealTimeTextBean textTemp) {
        if (inputDialog == null) {
            inputDialog = new EditInputTextDialog(this, "编辑", null,
                    null);

        }
        inputDialog.getEditTextView().setText(textTemp.getSentences());
        inputDialog.setOnDialogClickListener(new EditInputTextDialog.OnDialogClickListener() {

            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String nickname = inputDialog.getEditTextView().getText().toString();
                inputDialog.dismiss();
                textTemp.setSentences(nickname);
                renderResults();
            }
        });
        inputDialog.show();

    }

    /**
     * The pop is built once with the export base path and gravity; later calls only swap in the
     * new record.
     */
    private void showExportAuidoPopup(AudioFileBean mAudioFileBean) {
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(this, mAudioFileBean,
                    AppConfig.EXPROT_BASE_PATH);
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(mAudioFileBean);
        }

        exportAuidoPopup.showPopupWindow();
    }

    /**
     * The save callback is empty, so this dialog has no action on save. initEventAndData shows it
     * 500 ms after start when the bundle asks for it.
     */
    private void showLiveMaxHitDialog() {
        if (liveMaxHitDialog == null) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(this);
        }
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {

            }
        });
        liveMaxHitDialog.show();
    }

    /**
     * Reuses one pop and refreshes all five values on every show, so a second share never shows
     * stale data.
     */
    private void showQrCodeSharePop(String name, String createTime, String duration, String suffix, String shareUrl) {
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, name, createTime, duration, suffix, shareUrl);
        } else {
            qrCodeSharePop.updateData(name, createTime, duration, suffix, shareUrl);
        }
        qrCodeSharePop.showPopupWindow();
    }

    /**
     * Cancel drops the edits and finishes. Save returns the screen to view mode and sends the
     * edit, and isFinish makes showVoiceTextOrderEdit close the activity once the server confirms.
     */
    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setContent("编辑尚未保存,是否保存?");
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSave() {
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(llContainerTrans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                isFinish = true;
                saveEdit();
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tvNavigationBarRight.setText("");
                    Drawable nav_up = getResources().getDrawable(R.mipmap.ic_asr_details_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                } else {
                    tvNavigationBarRight.setText("编辑");
                }
                isEidt = false;
            }
        });
        saveHitDialog.show();
    }

    /**
     * Shares the joined transcript as plain text. Every item dismisses the pop first. The QQ item
     * checks that the app is installed and then targets its share activity with an explicit
     * component instead of the system chooser.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailV2Activity.this, getContent(), SHARE_MEDIA.DINGTALK);
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                if (!AppUtils.isAppInstalled(mActivity, "com.tencent.mobileqq")) {
                    showToast("请先安装QQ");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, getContent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity"));
                startActivity(intent);
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailV2Activity.this, getContent(), SHARE_MEDIA.QZONE);

            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailV2Activity.this, getContent(), SHARE_MEDIA.SINA);
            }

            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailV2Activity.this, getContent(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailV2Activity.this, getContent(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        sharePopup.showPopupWindow();
    }

    /**
     * The language list comes from loadSupportLanguages through showSupportLang and stays empty
     * until that returns. The translate screen gets the box's current text, so unsaved edits are
     * included.
     */
    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        transLangPop.setOnLangSelectListener((fromLang, toLang) -> {
            startActivity(TranslateActivity.class, TranslateActivity.setParams(name, fromLang, toLang, tvContent.getText().toString()));
        });
        transLangPop.showPopupWindow();
    }

    /**
     * Checks the cloud quota against the file size before uploading. A VIP without room gets a
     * toast, a non-VIP without room gets the storage upsell, and otherwise the presenter starts
     * the upload.
     */
    private void showUploadAndShareDialog(AudioFileBean mAudioFileBean) {

        if (AppPrefs.isVip() && !AppPrefs.hasSurplusMemoryAbove(mAudioFileBean.getFileSize())) {
            showToast(getResources().getString(R.string.toast_cloud_not_enough));
            return;
        }
        if (!AppPrefs.isVip() && !AppPrefs.hasSurplusMemoryAbove(mAudioFileBean.getFileSize())) {
            click_vip_postion = "引导弹框_分享链接云端空间不足";
            showVipHitDialog("扩大云端空间", true, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
            return;
        }

        mPresenter.startUpload(mAudioFileBean);
    }

    /**
     * One dialog is reused, and every argument is applied again on each call, so no text from a
     * previous prompt carries over.
     */
    private void showVipHitDialog(String content, boolean isSubmit, boolean isHit, String hitText) {
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_VIP");
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);

        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(isSubmit);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hitText);
        vipHitDialog.setHitVisible(isHit);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onGoVip() {
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(SwitchTextDetailV2Activity.this, "Um_Event_VipClick",
                            EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }

                ActivityRouter.openVipCombo(SwitchTextDetailV2Activity.this);

            }

            @Override
            public void onSubmit() {

            }

            @Override
            public void onZdl() {

            }
        });
        vipHitDialog.show();
    }

    /**
     * Polls the order every 10 s, disposing any earlier poll first. The first tick comes only
     * after 10 s, so initEventAndData also fetches once straight away. Passing false marks these
     * as background loads, so showVoiceTextOrderDetail shows no in-progress toast for them.
     */
    private void startTimer() {
        updateDisposable();
        updateDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (orderId != null & data != null & data.getServerFileId() != null) {
                        try {
                            mPresenter.loadOrderDetail(orderId, data.getServerFileId(), false);
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else {
                        mPresenter.loadOrderDetail(orderId, "", false);
                    }
                });
    }

    /**
     * Saves the latest status with show status 1 to the local database and tells file lists to
     * refresh through RxBus. Any exception, including one from a missing record, is printed and
     * ignored.
     */
    private void updateDb() {
        try {
            data.setSwitchTextStatus(status);
            data.setShowStatus(1);
            DBAudioFileUtils.updateAudioFileBean(data);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDisposable() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
    }

    /**
     * Sets every panel from status and is called again by several presenter callbacks, so each
     * branch sets the panels it needs. For one application package, setviewhit enables or disables
     * the copy and translate controls instead of showing or hiding them.
     */
    private void updateUi() {
        tvNavigationBarCenter.setText(name);
        switch (status) {
            // Transcription in progress: the switching panel replaces the text, the edit button is
            // hidden, and copy and translate are dimmed.
            case 1:
            case 2:
            case 3:
                ll_zd.setVisibility(View.GONE);
                isfk = false;
                scrollViewShow.setMScroll(true);
                llContainerStartSwitch.setVisibility(View.GONE);
                llContainerSwitching.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvNavigationBarRight.setVisibility(View.GONE);
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(llContainerTrans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                llContainerCopy.setAlpha(0.35f);
                llContainerTrans.setAlpha(0.35f);
                llAudioToTxt.setVisibility(View.GONE);
                break;

            // Finished. A VIP gets full controls. A non-VIP whose file was only partly transcribed
            // gets the mask, with scrolling, editing and the high-precision entry turned off, and
            // setzd positions the mask after layout.
            case 4:
                llContainerStartSwitch.setVisibility(View.GONE);
                llContainerSwitching.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvNavigationBarRight.setVisibility(View.VISIBLE);
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(llContainerTrans, 1);
                    setviewhit(llContainerCopy, 1);
                    setviewhit(tv_text_size, 1);
                }
                if (data != null) {
                    llAudioToTxt.setVisibility(data.isSwitchPart() ? View.VISIBLE : View.GONE);
                }
                if (AppPrefs.isVip()) {
                    llContainerCopy.setAlpha(1);
                    llContainerTrans.setAlpha(1);
                    ll_zd.setVisibility(View.GONE);
                    isfk = false;
                    scrollViewShow.setMScroll(true);
                } else {
                    llContainerCopy.setAlpha(0.35f);
                    llContainerTrans.setAlpha(0.35f);
                    if (data != null && data.isSwitchPart()) {
                        ll_zd.setVisibility(View.VISIBLE);
                        //文件详情功能_转写遮罩
                        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZZ");
                        isfk = true;
                        scrollViewShow.setMScroll(false);
                        tvNavigationBarRight.setVisibility(View.GONE);
                        llAudioToTxt.setVisibility(View.GONE);
                        setzd();
                    }

                }
                break;

            // Failed: the start panel comes back with the first failure message.
            case 5:
                ll_zd.setVisibility(View.GONE);
                isfk = false;
                scrollViewShow.setMScroll(true);
                llContainerStartSwitch.setVisibility(View.VISIBLE);
                llContainerSwitching.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                tvNavigationBarRight.setVisibility(View.GONE);
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(llContainerTrans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                llContainerCopy.setAlpha(0.35f);
                llContainerTrans.setAlpha(0.35f);
                llAudioToTxt.setVisibility(View.GONE);
                tvFailMsg.setVisibility(View.VISIBLE);
                tvFailMsg1.setVisibility(View.GONE);
                break;
            // Any other status shows the start panel with the second message instead of the first.
            default:
                ll_zd.setVisibility(View.GONE);
                isfk = false;
                scrollViewShow.setMScroll(true);
                llContainerStartSwitch.setVisibility(View.VISIBLE);
                llContainerSwitching.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                tvNavigationBarRight.setVisibility(View.GONE);
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(llContainerTrans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                llContainerCopy.setAlpha(0.35f);
                llContainerTrans.setAlpha(0.35f);
                llAudioToTxt.setVisibility(View.GONE);
                tvFailMsg.setVisibility(View.GONE);
                tvFailMsg1.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch so it sees the isfk value this call just set.
        if (TextUtils.isEmpty(getContent())) {
            setviewhit(tv_text_size, 3);
        } else if (!isfk) {
            setviewhit(tv_text_size, 1);
        }

    }

    /**
     * shareUrlIndex chooses what showGetShareUrl does with the returned link. 1 is WeChat, 2 is
     * QQ, 3 is the QR pop, 4 copies the link, 5 is the system share sheet and 6 is WeChat Moments.
     * Audio ids −1 to −3 are the bundled samples and are sent as positive numbers 1 to 3. A
     * finished order (status 4) shares by order id and returns early. Statuses 1–3 and 5 request a
     * file link and also return early; other statuses go on to the upload checks below.
     */
    private void uploadAndShareUrl(int index) {
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(this);
            return;
        }
        // Stored before the request because the link comes back asynchronously, and
        // showGetShareUrl or showGetShareUrl_new read it to choose the target.
        shareUrlIndex = index;
        if (data == null) {
            // With no local record the link is asked for by order id and cloud id from the order
            // detail.
            mPresenter.getShareUrl(1, orderId, voiceCloudId, "", "", "", "");
            return;
        }
        if (data != null && (data.getAudioId() == -1 || data.getAudioId() == -2 || data.getAudioId() == -3)) {
            //示例音频
            mPresenter.getShareUrl(4, "", "", "", "", Math.abs(data.getAudioId()) + "", "");
            return;
        }
        if (data != null && data.getSwitchTextStatus() > 0) {
            switch (data.getSwitchTextStatus()) {
                case 1:
                case 2:
                case 3:
                    //分享
                    mPresenter.getShareUrl(3, "", data.getServerFileId(), "", "", "", "");
                    return;
                case 4:
                    //分享
                    mPresenter.getShareUrl(1, data.getSwitchTextOrderId(), data.getServerFileId(), "", "", "", "");
                    return;
                case 5:
                    //分享
                    mPresenter.getShareUrl(3, "", data.getServerFileId(), "", "", "", "");
                    return;
                default:
                    break;
            }
        }
        // A file already uploaded with a server id is shared straight away. One still in the
        // upload queue is refused, one without a local path gets an error, and anything else goes
        // to the quota check and upload.
        if (data != null && data.getFileType() == 1 && data.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(data.getServerFileId())) {
            mPresenter.getShareUrl(3, "", data.getServerFileId(), "", "", "", "");
        } else if (data != null && DBUploadQueneUtil.checkRepetitionSubmit(data.getAudioId())) {
            showToast("该音频正在上传中，请稍等片刻后再发起分享");
        } else if (data != null && TextUtils.isEmpty(data.getFileLocalPath())) {
            showToast("文件异常");
        } else {
            showUploadAndShareDialog(data);
        }
    }

    /**
     * Converts dp to pixels with rounding. At density 3, 30 dp gives 30 × 3 + 0.5 = 90.5, which
     * truncates to 90.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_txt_detail_v2;
    }

    /**
     * Returns the smaller of the view's height and the space from its top to the screen bottom. A
     * view 1800 tall starting at y 300 on a 2000-pixel screen gives 1700.
     */
    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        int scrollViewHeight = scrollView.getHeight(); // 获取ScrollView的高度
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location); // 获取ScrollView的位置
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int visibleY = Math.min(scrollViewHeight, point.y - location[1]); // 计算可视区域的高度
        return visibleY;
    }

    /**
     * Clips the editor's visible rectangle to the scroll view's hit rectangle and returns the
     * clipped height. setzd uses it to place the mask.
     */
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText editText) {
        Rect scrollViewRect = new Rect();
        scrollView.getHitRect(scrollViewRect);
        Rect editTextRect = new Rect();
        editText.getGlobalVisibleRect(editTextRect);
        // 将 EditText 的可见区域限制在 ScrollView 范围内
        if (editTextRect.top < scrollViewRect.top) {
            editTextRect.top = scrollViewRect.top;
        }
        if (editTextRect.bottom > scrollViewRect.bottom) {
            editTextRect.bottom = scrollViewRect.bottom;
        }
        int visibleHeight = editTextRect.height();
        return visibleHeight;
    }

    /**
     * Subtracts the part of the editor that lies above the top of the screen. A 1000-pixel editor
     * at y −200 gives 800.
     */
    public int getTextViewVisibleHeight(EditText editText) {
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        int height = editText.getHeight() - (location[1] < 0 ? -location[1] : 0);
        return height;
    }

    /**
     * Relies on getBundleData having already filled data, from, orderId and the flags. It sets up
     * the controls, then picks the data source.
     */
    @Override
    public void initEventAndData() {
        mPresenter.loadSupportLanguages();
        // A stored size of 0 means none was saved, so the layout's default size stays.
        int text_size = (Integer) ConfigManager.getPref("text_size", 0);
        if (text_size != 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
        }

        audio2TxtSubmitPop = new Audio2TxtSubmitPop(this);
        // The vertical bar behaves like the horizontal one. On release it seeks, restarts the
        // ticker and re-renders so the highlight jumps at once.
        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {
            @Override
            public void startChange(VerticalSeekBar seekBar) {


            }

            @Override
            public void stopChange(VerticalSeekBar seekBar, int pro) {
                seekTo(seekBar.getProgress(), mediaPlayer);
                playTimeUpdata(mediaPlayer);
                renderResults();

            }

            @Override
            public void progressChange(VerticalSeekBar seekBar) {

            }
        });


        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress(), mediaPlayer);
                playTimeUpdata(mediaPlayer);
                renderResults();
            }
        });
        // The box starts read-only; the navigation-bar button in onClick switches focusability
        // when editing begins and ends.
        tvContent.setCursorVisible(false);//设置输入框的光标不可见
        tvContent.setFocusable(false);//无焦点
        tvContent.setFocusableInTouchMode(false);//触摸时也得不到焦点

        // Keeps the sentence list in step with typing by mapping the changed range to sentences
        // through their offsets. Any exception, such as an index out of range, is printed and the
        // edit is dropped from the model.
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //（第几位开始，被替换的个数(覆盖的个数)，新输入的字符数(增加的个数)）
                try {
                    // A null result (empty list) leaves the model untouched for this change.
                    OrderRealTimeTextBean editData = getEditData(start);
                    String editContentTemp = "";
                    if (editData != null) {
                        editContentTemp = editData.getSentences();
                        // No new characters means a pure deletion of before characters starting at
                        // start.
                        if (count == 0) {
                            //删除
                            String content = tvContent.getText().toString();
                            //被替换的个数(覆盖的个数)
                            List<OrderRealTimeTextBean> delData = getDelData(start, start + before);
                            // When the deletion spans several sentences, the first keeps the text
                            // before start, the last keeps the text after the deletion, and those
                            // fully inside are removed. For "abc", "de", "fgh" with 5 characters
                            // deleted at 2, the new text is "abh", so the result is "ab" and "h".
                            if (delData.size() > 1) {
                                //不止一个
                                for (OrderRealTimeTextBean temp : delData) {
                                    //首个循环
                                    if (temp.getStart_index() < start) {
                                        String removed2 = content.substring(temp.getStart_index(), start);
                                        temp.setSentences(removed2);
                                        temp.setEnd_index(start);
                                    } else if (temp.getEnd_index() > start + before) {
                                        //尾删，最后一个循环
                                        String removed3 = content.substring(start, temp.getEnd_index() + start - start - before);
                                        temp.setSentences(removed3);
                                        temp.setEnd_index(temp.getEnd_index() - start - before);
                                    } else {
                                        //中间整个删除
                                        list.remove(temp);
                                    }
                                }
                            } else {
                                // Deletion inside one sentence: its text is cut from the new
                                // content over its shortened range. For "abc", "de" with one
                                // character removed at 1, the new text is "acde" and the first
                                // sentence becomes "ac".
                                String removed = content.substring(editData.getStart_index(), editData.getEnd_index() - before);
                                editData.setSentences(removed);
                                editData.setEnd_index(editData.getEnd_index() - before);
                            }
                        } else {
                            //单纯的增加，忽略替换,替换是删除和增加，在删除的时候会处理
                            String content = tvContent.getText().toString();
                            // Insertion grows the sentence that holds start by count characters.
                            // Typing "X" at offset 1 of "abc", "de" gives "aXbcde", and the first
                            // sentence becomes "aXbc".
                            String removed = content.substring(editData.getStart_index(), editData.getEnd_index() + count);
                            editData.setSentences(removed);
                            editData.setEnd_index(editData.getEnd_index() + count);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Start-up pop-ups requested by the caller. The limit dialog waits 500 ms, posted on a
        // view.
        if (isShowSubmitPop) {
            showAudio2TxtSubmitPop();
        }
        if (isShowMaxHit) {
            tvNavigationBarCenter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);
        }
        // Local branch. Audio ids −1 to −3 are bundled samples: their sentences come from JSON
        // assets, status is forced to 4 and the edit button is hidden.
        if (from == FROM_LOCOAL) {
            //本地数据
            if (data.getAudioId() == -1 || data.getAudioId() == -2 || data.getAudioId() == -3) {
                playUrl = data.getFileLocalPath();
                status = 4;
                name = this.data.getTitle();
                initMediaPlayer();
                updateUi();
                if (data.getAudioId() == -1) {
                    list = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json.txt"), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                } else if (data.getAudioId() == -2) {
                    list = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json2.txt"), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                } else if (data.getAudioId() == -3) {
                    list = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json3.txt"), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                }
                renderResults();
                createTime = TimeFormatUtils.formatDateTime(data.getModifiedTime(), "yyyy-MM-dd");
                format = StringUtils.getFileExtension(StringUtils.getFileName(data.getFileLocalPath()));
                tvNavigationBarRight.setVisibility(View.GONE);
                if (TextUtils.isEmpty(data.getSwitchTextOrderId())) {
                    shareTxtOrWord();
                }
            } else {
                // A real local file takes its status from the record. A pending order starts the
                // poll and also fetches once; a file with no order runs any pending export.
                playUrl = data.getFileLocalPath();
                status = data.getSwitchTextStatus();
                name = this.data.getTitle();
                createTime = TimeFormatUtils.formatDateTime(data.getModifiedTime(), "yyyy-MM-dd");
                format = StringUtils.getFileExtension(StringUtils.getFileName(data.getFileLocalPath()));
                if (!TextUtils.isEmpty(data.getSwitchTextOrderId())) {
                    orderId = data.getSwitchTextOrderId();
                    switch (status) {
                        case 1:
                        case 2:
                        case 3:
                            startTimer();
                            mPresenter.loadOrderDetail(orderId, data.getServerFileId(), false);
                    }
                } else {
                    shareTxtOrWord();
                }
                // A missing local file stops here, before the player and the panels are set up.
                if (!FileUtils.exists(playUrl)) {
                    showToast("本地文件已删除");
                    return;
                }
                initMediaPlayer();
                updateUi();
                switch (status) {
                    // A finished order shows its cached sentence JSON at once if it parses to a
                    // non-empty list, then refreshes from the server.
                    case 4:
                        orderId = data.getSwitchTextOrderId();
                        try {
                            list = new Gson().fromJson(data.getContentText(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!ListUtils.isListEmpty(list)) {
                            renderResults();
                        }
                        mPresenter.loadOrderDetail(orderId, data.getServerFileId(), true);
                        break;

                }
            }
        } else {
            //从订单列表点过来请求下数据
            mPresenter.loadOrderDetail(orderId, "", true);
            status = 4;
            updateUi();
            AudioFileBean temp = DBAudioFileUtils.queryAudioFileByOrderId(orderId);
            data = temp;
            if (temp != null) {
                playUrl = data.getFileLocalPath();
                status = data.getSwitchTextStatus();
                name = this.data.getTitle();
                initMediaPlayer();
                updateUi();
            }

        }

    }


    /**
     * Views are bound before the bundle is read, because getBundleData writes into tv_time.
     */
    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        initview();
        getBundleData();
    }

    /**
     * Looks up every view and makes this activity the click listener of the interactive ones; all
     * routing happens in onClick by view id.
     */
    public void initview() {
        iv_navigation_bar_left = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        li_base = (LinearLayout) findViewById(R.id.li_base);
        tvNavigationBarCenter = (TextView) findViewById(R.id.tv_navigation_bar_center);
        tvNavigationBarRight = (TextView) findViewById(R.id.tv_navigation_bar_right);
        tvNavigationBarRight.setOnClickListener(this);


        ivPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);
        tvSchedule = (TextView) findViewById(R.id.tv_schedule);

        seekbarPlaybar = (SeekBar) findViewById(R.id.seekbar_playbar);
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);

        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);

        tvContent = (EditText) findViewById(R.id.tv_content);

        llContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        llContainerCopy.setOnClickListener(this);

        llContainerTrans = (LinearLayout) findViewById(R.id.ll_container_trans);
        llContainerTrans.setOnClickListener(this);

        llContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        llContainerShare.setOnClickListener(this);

        llContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        llContainerTxt.setOnClickListener(this);
        scrollViewShow = (ScrollBottomScrollView) findViewById(R.id.scrollView_show);


        llContainerPlayer = (LinearLayout) findViewById(R.id.ll_container_player);
        llContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
        llContainerStartSwitch = (LinearLayout) findViewById(R.id.ll_container_start_switch);
        llContainerSwitching = (LinearLayout) findViewById(R.id.ll_container_switching);


        tv_switch_txt = (TextView) findViewById(R.id.tv_switch_txt);
        tv_refresh_order = (TextView) findViewById(R.id.tv_refresh_order);
        tv_switch_txt.setOnClickListener(this);
        tv_refresh_order.setOnClickListener(this);
        llContainerWord = (LinearLayout) findViewById(R.id.ll_container_word);
        llContainerWord.setOnClickListener(this);
        iv_seek_right = (ImageView) findViewById(R.id.iv_seek_right);
        iv_seek_left = (ImageView) findViewById(R.id.iv_seek_left);
        iv_seek_right.setOnClickListener(this);
        iv_seek_left.setOnClickListener(this);
        llAudioToTxt = (LinearLayout) findViewById(R.id.ll_audio_to_txt);
        llAudioToTxt.setOnClickListener(this);
        tvFailMsg = (TextView) findViewById(R.id.tv_fail_msg);
        tvFailMsg1 = (TextView) findViewById(R.id.tv_fail_msg1);
        tv_text_size = (TextView) findViewById(R.id.tv_text_size);
        tv_text_size.setOnClickListener(this);
        tv_play_sd = (TextView) findViewById(R.id.tv_play_sd);
        tv_play_sd.setOnClickListener(this);
        tv_go_vip1 = (TextView) findViewById(R.id.tv_go_vip1);
        tv_go_vip2 = (TextView) findViewById(R.id.tv_go_vip2);
        tv_go_vip1.setOnClickListener(this);
        tv_go_vip2.setOnClickListener(this);
        ll_zd = (LinearLayout) findViewById(R.id.ll_zd);
        im_zd_dis = (ImageView) findViewById(R.id.im_zd_dis);
        im_zd_dis.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_play_sd = (LinearLayout) findViewById(R.id.ll_play_sd);
        ll_play_sd.setOnClickListener(this);
        mLlContainerPdf = (LinearLayout) findViewById(R.id.ll_container_pdf);
    }

    /**
     * Creates the presenter only when the base class has not already set one.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new ExportPresenter2();
        }
    }

    /**
     * Rapid repeated taps are dropped before any branch runs.
     */
    @Override
    public void onClick(View view) {
        if (isFastRepeatClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        } else if (id == R.id.iv_play_pause) {
            if (currentTime == 0) {
                renderResults();
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mediaPlayer.pause();
                    disposable();
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                    if (isPrepare) {
                        mediaPlayer.start();
                        playTimeUpdata(mediaPlayer);
                        if (isEidt) {
                            tvContent.clearFocus();
                            hideSoftInput(tvContent);
                        }
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        showToast("音频正在加载中，请稍等...");
                    }
                }

            } else {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);

                if (isPrepare) {
                    play();
                } else {
                    showToast("音频正在加载中，请稍等...");
                }
            }

        } else if (id == R.id.ll_container_copy) {
            //文件详情功能_复制
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "复制"));
            // Empty text with status 5 or 0 goes straight to the submit pop. Otherwise the status
            // switch decides, and only a VIP with a finished order can copy.
            if (TextUtils.isEmpty(getContent())) {
                if (status == 5 || status == 0) {
                    showToast("请先去转写文字");
                    showAudio2TxtSubmitPop();
                    return;
                }
            }
            switch (status) {
                case 4:
                    if (!AppPrefs.isVip()) {
                        click_vip_postion = "引导弹框_复制";
                        showVipHitDialog("该功能属于会员功能\n开通会员无限制使用", true, false, "");
                        return;
                    }
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("", getContent());
                    cmb.setPrimaryClip(clipData);
                    showToast(getString(R.string.toast_copy_suc));
                    break;
                case 1:
                case 2:
                case 3:
                    showToast("请等待转写结果");
                    break;
                case 0:
                case 5:
                default:
                    showToast("请先去转写文字");
                    break;
            }
        } else if (id == R.id.ll_container_share) {
            //文件详情功能_分享
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "分享"));
            showAudioSharePop();

        } else if (id == R.id.ll_container_txt) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("请先转写当前音频");
                return;
            }
            mPresenter.onSubmitClicked(view);

        } else if (id == R.id.ll_container_word) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("请先转写当前音频");
                return;
            }
            mPresenter.onSubmitClicked(view);
        } else if (id == R.id.tv_navigation_bar_right) {
            //文件详情功能_编辑
            if (isEidt) {
                tvContent.setCursorVisible(false);//设置输入框的光标不可见
                tvContent.setFocusable(false);//无焦点
                tvContent.setFocusableInTouchMode(false);//触摸时也得不到焦点
                hideSoftInput(view);
                saveEdit();
                llContainerOp.setVisibility(View.VISIBLE);

                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(llContainerTrans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                if (data != null) {
                    llAudioToTxt.setVisibility(data.isSwitchPart() ? View.VISIBLE : View.GONE);
                } else {
                    llAudioToTxt.setVisibility(View.GONE);
                }

            } else {
                // Entering edit mode unlocks the box and hides the operation controls. Playback is
                // paused and the ticker stopped, so no re-render replaces the text while the user
                // types.
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tvNavigationBarRight.setText("完成");
                    Drawable nav_up = null;
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                } else {
                    tvNavigationBarRight.setText("保存");
                }
                isEidt = true;
                tvContent.setCursorVisible(true);//设置输入框的光标可见
                tvContent.setFocusable(true);//可获取焦点
                tvContent.setFocusableInTouchMode(true);//触摸时可获取焦点
                llContainerOp.setVisibility(View.GONE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.GONE);
                    setviewhit(llContainerTrans, 2);
                    setviewhit(llContainerCopy, 2);
                }
                llAudioToTxt.setVisibility(View.GONE);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mediaPlayer.pause();
                    disposable();
                }
            }

        } else if (id == R.id.iv_seek_left && mediaPlayer != null) {
            int curent = mediaPlayer.getCurrentPosition() - (10000);
            mediaPlayer.seekTo(curent);
            playTimeUpdata(mediaPlayer);
        } else if (id == R.id.iv_seek_right && mediaPlayer != null) {
            int curent = mediaPlayer.getCurrentPosition() + (10000);
            mediaPlayer.seekTo(curent);
            playTimeUpdata(mediaPlayer);
        } else if (id == R.id.tv_switch_txt) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }

            ConfigManager.putPref("gjzx_ly", "音频详情_点击去转文字");
            showAudio2TxtSubmitPop();
        } else if (id == R.id.tv_refresh_order) {
            // Manual refresh with an empty file id and isRefresh true, so a still-pending local
            // order shows the in-progress toast.
            mPresenter.loadOrderDetail(orderId, "", true);
        } else if (id == R.id.ll_container_trans) {
            //文件详情功能_翻译
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "翻译"));
            if (TextUtils.isEmpty(getContent())) {
                if (status == 5 || status == 0) {
                    showAudio2TxtSubmitPop();
                    showToast("请先去转写文字");
                    return;
                }
            }
            switch (status) {
                case 4:
                    if (!AppPrefs.isVip()) {
                        click_vip_postion = "引导弹框_翻译";
                        showVipHitDialog("转写文稿翻译", true, true, "会员专享功能，支持中文、英文、日\n语、韩语、法语、西班牙语等常用语言互译");
                        return;
                    }
                    showTransLangPop();
                    break;
                case 1:
                case 2:
                case 3:
                    showToast("请等待转写结果");
                    break;
                case 0:
                case 5:
                default:
                    showToast("请先去转写文字");
                    break;
            }

        } else if (id == R.id.ll_audio_to_txt) {
            // A finished, fully transcribed file has nothing more to convert. A non-VIP whose
            // audio is longer than the remaining transcription time gets the upsell; otherwise the
            // submit pop opens.
            if (status == 4&&!data.isSwitchPart()) {
                return;
            }
            ConfigManager.putPref("gjzx_ly", "音频详情_非会员高精转写_强引导入口");

            int surplusSwitchTime = AppPrefs.getSurplusSwitchTime();
            if (!AppPrefs.isVip() && data.getDuration() > surplusSwitchTime) {
                click_vip_postion = "引导弹框_实时转写后发起高精转写";
                showVipHitDialog("高精转写无限制", true, true, "文本智能校对，准确度更高，\n开通会员后高精转写无限制");
            } else {
                showAudio2TxtSubmitPop();
            }
        } else if (id == R.id.tv_text_size) {
            //文件详情功能_字体设置
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "字体设置"));
            ShowEditSizePop();
        } else if (id == R.id.tv_play_sd) {
            //文件详情功能_倍速播放
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "倍速播放"));
            showDoubleSpeedPop();
        } else if (id == R.id.ll_play_sd) {
            //文件详情功能_倍速播放
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "倍速播放"));
            showDoubleSpeedPop();
        } else if (id == R.id.im_zd_dis) {
            ll_zd.setVisibility(View.GONE);
            isfk = false;
            scrollViewShow.setMScroll(true);
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            llAudioToTxt.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(getContent())) {
                tv_text_size.setVisibility(View.INVISIBLE);
                setviewhit(tv_text_size, 3);
            } else if (!isfk) {
                tv_text_size.setVisibility(View.VISIBLE);
                setviewhit(tv_text_size, 1);
            }

        } else if (id == R.id.tv_go_vip1) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick",
                    EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩查看全文"));
        } else if (id == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick",
                    EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩开通会员"));
        }

    }

    /**
     * The player and both tickers are released before the base teardown, so no tick or poll
     * reaches a destroyed screen. The gjzx_ly preference is cleared here and in onPause.
     */
    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        disposable();
        updateDisposable();
        super.onDestroy();
        ConfigManager.putPref("gjzx_ly", "");
    }

    /**
     * Back is handled here in both modes, with the save prompt while editing; false is returned
     * whatever the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Pausing goes through the play button's click, so the icon and the ticker are updated the
     * same way as a manual pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        ConfigManager.putPref("gjzx_ly", "");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ivPlayPause.performClick();
        }
    }

    /**
     * Assumes a non-null, prepared player; callers check isPrepare first.
     */
    public void play() {
        mediaPlayer.start();
        playTimeUpdata(mediaPlayer);
    }

    /**
     * The ticker is stopped before release so no tick reads a released player, and the field is
     * nulled so later null checks see the player as gone.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            disposable();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void seekTo(int progress, MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Mode 1 enables or shows the view. In one application package, modes 2 and 3 both disable it
     * at half opacity. Elsewhere mode 2 hides it with GONE and mode 3 with INVISIBLE, which keeps
     * its layout space.
     */
    public void setviewhit(View view, int index) {
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (index == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
            } else if (index == 2) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);

            } else if (index == 3) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }
        } else {
            if (index == 1) {
                view.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                view.setVisibility(View.GONE);

            } else if (index == 3) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Presenter callback after the Word document is written; the file is handed straight to the
     * share sheet.
     */
    @Override
    public void showCreateDoc(String path) {
        ShareUtils.shareFile(mActivity, path);
    }

    @Override
    public void showCreateTxt(String path) {
        ShareUtils.shareFile(mActivity, path);
    }

    /**
     * Acts on the temporary copy according to the downloadUsed set by the share item that asked
     * for it.
     */
    @Override
    public void showDownloadAudioTmp(String path) {
        switch (downloadUsed) {
            case 1:
                ShareUtils.shareFile(this, path);
                break;
            case 2:
                mPresenter.saveFile(this, new File(path));
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("key_for_path", path);
                bundle.putString("KEY_FOR_NAME", name);
                ActivityRouter.openCreateVideo(this, bundle);
                break;
        }
    }

    /**
     * The QR pop shows the text of the total-time label as the duration.
     */
    @Override
    public void showGetShareUrl(String shareUrl) {
        switch (shareUrlIndex) {
            case 1:
                ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);
                break;
            case 3:
                showQrCodeSharePop(name, createTime, tvTotalTime.getText().toString(), format, shareUrl);
                break;
            case 4:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("", shareUrl);
                cmb.setPrimaryClip(clipData);
                showToast("复制链接成功");
                break;
            case 5:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case 6:
                ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Same targets as showGetShareUrl but with a richer response. For one app channel, a WeChat
     * share with complete mini-program data sends the mini program with a snapshot of li_base;
     * otherwise a web link is sent.
     */
    @Override
    public void showGetShareUrl_new(AudioShareUrlBean audioShareUrlBean) {
        String shareUrl = audioShareUrlBean.getWebpage_url();
        switch (shareUrlIndex) {
            case 1:
                if (AppUtils.getAppChannel(SwitchTextDetailV2Activity.this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (audioShareUrlBean.getWechat_miniapp() != null && !TextUtils.isEmpty(audioShareUrlBean.getWechat_miniapp().getPath()) && !TextUtils.isEmpty(audioShareUrlBean.getWechat_miniapp().getUser_name())) {
                        Bitmap bitmap = BitmapUtils.loadBitmapFromView(li_base);
                        ShareHelper.shareMiniProgramBitmap(this, shareUrl, name, AppPrefs.getShareDescription(""), audioShareUrlBean.getWechat_miniapp().getPath(), audioShareUrlBean.getWechat_miniapp().getUser_name(), bitmap);
                    } else {
                        ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                    }

                } else {
                    ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                }
                break;
            case 2:
                ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);
                break;
            case 3:
                showQrCodeSharePop(name, createTime, tvTotalTime.getText().toString(), format, shareUrl);
                break;
            case 4:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("", shareUrl);
                cmb.setPrimaryClip(clipData);
                showToast("复制链接成功");
                break;
            case 5:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                intent.setType("text/plain");
                startActivity(intent);
                break;

        }
    }

    /**
     * Called after user info refreshes. The panels are rebuilt because VIP status changes the mask
     * and controls, and a user who became VIP from the mask goes straight to the submit dialog.
     */
    @Override
    public void showLoginView() {
        updateUi();
        if (AppPrefs.isVip() && isfcvip) {
            showAudio2TxtSubmitDialog();
        }
    }

    @Override
    public void showSaveFile(boolean isSave) {
        if (isSave) {
            showToast("保存成功,请去文件管理里 DCIM/0爱转写0 目录查看");
        } else {
            showToast("保存失败");
        }
    }

    /**
     * Presenter callback after onSubmitClicked, routing the view to the export gate in clickView.
     */
    @Override
    public void showSubmit(View view) {
        clickView(view);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> list) {
        listLang = list;
    }

    @Override
    public void showUpdataUserInfo() {
        updateUi();
    }

    /**
     * Reloads the record by audio id after a submission, keeps the current sentences as its
     * content, and starts polling unless status is 0.
     */
    @Override
    public void showUpdateAudioInfo() {
        data = DBAudioFileUtils.queryAudioFileByRecordId(data.getAudioId());
        data.setContentText(new Gson().toJson(list));
        status = data.getSwitchTextStatus();
        orderId = data.getSwitchTextOrderId();
        updateUi();
        if (status != 0) {
            startTimer();
        }

    }

    /**
     * Main handler for an order detail from the server. It copies the metadata, sets up playback
     * for an order-list entry with no local file, then acts on the status.
     */
    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean, boolean isRefresh) {
        if (voiceTextOrderDetailBean.getVoice_from() == 1) {
            //录制文件列表_详情功能_点击
            MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (voiceTextOrderDetailBean.getVoice_from() == 2) {
            //实时转写列表_详情功能_点击
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (voiceTextOrderDetailBean.getVoice_from() == 3) {
            //导入文件列表_详情功能_点击
            MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (voiceTextOrderDetailBean.getVoice_from() == 4) {
            //音频链接转写列表_详情功能_点击
            MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }

        tv_time.setText(voiceTextOrderDetailBean.getCreate_datetime());
        Is_deduct_texttime = voiceTextOrderDetailBean.getIs_deduct_texttime();
        createTime = voiceTextOrderDetailBean.getCreate_datetime();
        format = StringUtils.getFileExtension(StringUtils.getFileName(voiceTextOrderDetailBean.getVoice_url_true()));
        voiceCloudId = voiceTextOrderDetailBean.getVoice_cloud_id();
        // On the order-list path the server URL becomes the audio source, and the player is
        // created only once across repeated polls.
        if (from == 1 && data == null) {
            name = voiceTextOrderDetailBean.getVoice_file_name();
            playUrl = voiceTextOrderDetailBean.getVoice_url_true();
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            if (audio2TxtSubmitPop != null) {
                audio2TxtSubmitPop.updateUi(playUrl, voiceTextOrderDetailBean.getVoice_size(), voiceTextOrderDetailBean.getVoice_format(), voiceTextOrderDetailBean.getVoice_cloud_id());
            }
        }
        status = voiceTextOrderDetailBean.getStatus();

        updateUi();
        try {
            switch (status) {
                case 1:
                case 2:
                case 3:
                    // Only local, user-requested loads show the toast, and the poll starts only if
                    // it was never started.
                    if (from == 0 && isRefresh) {
                        showToast("订单正在转写中,请稍后");
                        if (updateDisposable == null) {
                            startTimer();
                        }
                    }
                    break;
                // Finished: the sentences are parsed from the detail and rendered, local records
                // are saved, polling stops and order lists are told to refresh.
                case 4:
                    if (audio2TxtSubmitDialog != null) {
                        audio2TxtSubmitDialog.dismiss();
                    }

                    voiceTextOrderDetailBean.getThird_voicetext_content_detail();
                    list = new Gson().fromJson(voiceTextOrderDetailBean.getThird_voicetext_content_detail(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());

                    renderResults();
                    if (from == 0) {
                        updateDb();
                    }
                    //结束掉定时拉订单的接口
                    updateDisposable();
                    RxBus.getDefault().post(new UpdataOrderListEvent());
                    break;
                // Failed: the submit dialog closes, the status is saved and polling stops.
                case 5:
                    if (audio2TxtSubmitDialog != null) {
                        audio2TxtSubmitDialog.dismiss();
                    }
                    showToast("订单转写失败");
                    updateDb();
                    updateDisposable();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every response, so a pending export fires once text is present; the record is
        // written back even when the status did not change.
        shareTxtOrWord();
        DBAudioFileUtils.updateAudioFileBean(data);
    }

    /**
     * Runs after the server accepts an edit. It saves the record, refreshes file lists, puts the
     * edit button back, and finishes if the edit came from the exit prompt.
     */
    @Override
    public void showVoiceTextOrderEdit() {

        try {
            AudioFileBean temp = data;
            if (temp != null) {
                DBAudioFileUtils.updateAudioFileBean(data);
            }

            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                tvNavigationBarRight.setText("");
                Drawable nav_up = getResources().getDrawable(R.mipmap.ic_asr_details_edit);
                tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
            } else {
                tvNavigationBarRight.setText("编辑");
            }

            isEidt = false;
            if (isFinish) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subclasses supply onClick. updateDrawState only sets the colour from type and removes the
     * underline, so playing and other sentences differ in colour alone.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {

        /**
         * 1:未播放
         * 0：播放
         */
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.setColor(Color.parseColor("#0077FF")); //设置文本链接颜色
                ds.setUnderlineText(false); //不显示下划线
            }
            if (type == 1) {
                ds.setColor(Color.parseColor("#000000")); //设置文本链接颜色
                ds.setUnderlineText(false); //不显示下划线
            }

        }
    }

    /**
     * Also leaves out the limit flag and share index, so getBundleData reads false and 0 for them.
     */
    public static Bundle setParams(AudioFileBean data, int from, String orderId, boolean isShowSubmitPop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FOR_DATA, data);
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putBoolean(KEY_IS_SHOW_SUBMIT_POP, isShowSubmitPop);
        return bundle;
    }

    /**
     * Adds the flag that shows the time-limit dialog shortly after start.
     */
    public static Bundle setParams(AudioFileBean data, int from, String orderId, boolean isShowSubmitPop, boolean isShowMaxHit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FOR_DATA, data);
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putBoolean(KEY_IS_SHOW_SUBMIT_POP, isShowSubmitPop);
        bundle.putBoolean(KEY_IS_SHOW_MAXHIT, isShowMaxHit);
        return bundle;
    }

    /**
     * Carries a pending export index (1 text, 2 Word, 3 PDF) in place of the pop-up flags.
     */
    public static Bundle setParams(AudioFileBean data, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FOR_DATA, data);
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_FOR_SHARE_INDEX, shareIndex);
        return bundle;
    }

}
