/*
 * Bottom-anchored popup that shows an audio file's length, size, format and the user's remaining
 * transcription time, then submits the file as a transcription order. A setter stores one of five
 * sources, and initEventAndData copies it into shared fields (dur, size, format, playUrl,
 * simpleRate, status, serverFileId) that every later step reads. Submitting checks limits,
 * membership and remaining time, then either reuses a server file id or converts and uploads the
 * file to OSS and registers it through voiceCloudAdd. voiceTextOrderAdd creates the order, and
 * showVoiceTextOrderAdd updates the local record, posts RxBus events and dismisses the popup.
 * is_Rewrite, is_show_speaker and the language from subit must be set before submitting.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import com.arthenica.mobileffmpeg.FFmpeg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageAsrBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataCloudFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdataOrderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.LanguageAsrAdapter;
import cn.misatix.imagetotext.module_real_time_asr.adapter.SubmitHitAdapter;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.TransferOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.util.JumpActyUtil;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import app.util.FileUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import app.dialog.ConfirmDialog2;
import app.events.EventKeys;
import app.events.ErrorCodeHandler;
import app.prefs.ConfigManager;
import app.prefs.UserStore;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AppUtils3;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

/**
 * Every tappable widget in the layout routes to this popup's onClick, which first drops taps that
 * the host activity reports as fast repeats.
 */
public class Audio2TxtSubmitPop extends BasePopupWindow implements View.OnClickListener {
    private String title;
    private String format;
    /**
     * dur is in seconds: it is compared with remaining seconds and derived from player
     * milliseconds divided by 1000. size is in bytes: it is compared with a megabyte limit times
     * 1048576.
     */
    private int dur;
    private long size;
    /**
     * The sample rate is kept as text because it is sent as a string to voiceCloudAdd and to the
     * qualification check. Local sources read it from the file, and remote sources take the server
     * value.
     */
    private String simpleRate;
    public TextView tvNavigationBarCenter, tvDurtion, tvSize, tvFormat, tvMyCanuseDur, tvNeedDur, tvCh, tvEn, tvSc, tvDb, tvLang;
    public ImageView ivCh, ivEnVip, ivScVip, ivDbVip, ivEn, ivSc, ivDb;
    public RelativeLayout llCh, llEn, llSc, llDb;
    public LinearLayout llTime, llVip;
    public TextView tvBtnSubmit;
    private View view;
    private SubmitHitAdapter hitAdapter;
    /**
     * initEventAndData checks the sources in the order data, cloudData, nodeDetail, path,
     * VoiceTextOrderDetailBeanData, and the first one that applies wins.
     */
    public AudioFileBean data;
    public VoiceCloudBean cloudData;
    public NodeDetail nodeDetail;
    /**
     * Language code sent with the order. It starts as zh and is replaced by subit or by the first
     * enabled entry that getLanguage returns.
     */
    private String lang = "zh";
    private int Is_only_vip_use = -1;
    /**
     * Promotional lines shown in rvHit. showGoodsList2 replaces them as a whole with the server's
     * notice or description array.
     */
    private List<String> hitList = new ArrayList<>();
    public RecyclerView rvHit, rvLang;
    private List<LanguageAsrBean> languageAsrBeanList = new ArrayList<>();
    private LanguageAsrAdapter languageAsrAdapter;
    /**
     * Switch-text status of the source. Values 1 to 3 mean a transcription is running and block
     * submit, 4 makes submit do nothing, and any other value proceeds. Only a local record
     * supplies a value other than 0; every other source starts at 0.
     */
    private int status;
    private OnLangSelectListener onLangSelectListener;
    /**
     * Id of audio already on the server. When it is non-empty, checkOutOfMaxFileSizeAndDuration
     * skips conversion and upload and orders it directly. A local record supplies it only once its
     * upload status is 1.
     */
    private String serverFileId;
    public VoiceTextOrderDetailBean VoiceTextOrderDetailBeanData;
    /**
     * Speaker mode chosen by the caller. -1 means unset and is stored on records as transfer type
     * 1; any other value is stored as is and sent with the order.
     */
    public int is_show_speaker = -1;

    /**
     * Marks a re-transcription. submit treats the status as 0 so a running or finished record can
     * be sent again, the order request carries 2 instead of 1, and showVoiceTextOrderAdd posts an
     * UpdateAudioFileEvent naming the source.
     */
    public boolean is_Rewrite;

    public void setIsRewrite(boolean is_Rewrite) {
        this.is_Rewrite = is_Rewrite;
    }

    public View view_finsh;
    /**
     * Bare file path source. initEventAndData gives it no dur, so the preview player supplies the
     * length once it is ready. It is also the last fallback for uploading and makes
     * showVoiceCloudAdd create a local record.
     */
    private String path;
    /**
     * Local path or URL of the audio, used by the preview player and by metadata reads. updateUi
     * can swap it for a replacement file.
     */
    private String playUrl;
    public NestedScrollView scrollview;
    /**
     * Places the popup at the bottom relative to its anchor, binds the widgets and subscribes to
     * user-info events. The empty ColorDrawable makes the backdrop transparent.
     */
    public Audio2TxtSubmitPop(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        initView();
        registerEvent();
        setBackground(new ColorDrawable());
    }
    private static final  String TAG = "打印----";
    @Override
    public View onCreateContentView() {
        // Inflates the popup layout and keeps its root in view, which initView then searches for
        // every child widget.
        view = createPopupById(R.layout.pop_audio_2_txt_submit);
        return view;
    }

    /**
     * Binds the widgets and sends every tappable one to onClick. The hit list adapter is created
     * here, so it exists before any server result reaches showGoodsList2.
     */
    private void initView() {
        ivCh = view.findViewById(R.id.iv_ch);
        scrollview = view.findViewById(R.id.scrollview);
        ivEn = view.findViewById(R.id.iv_en);
        ivEnVip = view.findViewById(R.id.iv_en_vip);
        ivSc = view.findViewById(R.id.iv_sc);
        ivScVip = view.findViewById(R.id.iv_sc_vip);

        ivDb = view.findViewById(R.id.iv_db);
        ivDbVip = view.findViewById(R.id.iv_db_vip);
        tvCh = view.findViewById(R.id.tv_ch);
        tvEn = view.findViewById(R.id.tv_en);
        tvSc = view.findViewById(R.id.tv_sc);
        tvDb = view.findViewById(R.id.tv_db);
        llCh = view.findViewById(R.id.ll_ch);
        llEn = view.findViewById(R.id.ll_en);
        llSc = view.findViewById(R.id.ll_sc);
        llDb = view.findViewById(R.id.ll_db);

        tvLang = view.findViewById(R.id.tv_lang);
        llTime = view.findViewById(R.id.ll_time);
        llVip = view.findViewById(R.id.ll_vip);
        tvBtnSubmit = view.findViewById(R.id.tv_btn_submit);
        rvHit = view.findViewById(R.id.rv_hit);
        rvLang = view.findViewById(R.id.rv_lang);
        tvDurtion = view.findViewById(R.id.tv_durtion);
        tvSize = view.findViewById(R.id.tv_size);
        tvFormat = view.findViewById(R.id.tv_format);
        tvMyCanuseDur = view.findViewById(R.id.tv_my_canuse_dur);
        tvNeedDur = view.findViewById(R.id.tv_need_dur);
        tvNavigationBarCenter = view.findViewById(R.id.tv_navigation_bar_center);
        view.findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tvBtnSubmit.setOnClickListener(this);
        view.findViewById(R.id.ll_ch).setOnClickListener(this);
        view.findViewById(R.id.ll_en).setOnClickListener(this);
        view.findViewById(R.id.tv_lang).setOnClickListener(this);
        view.findViewById(R.id.ll_sc).setOnClickListener(this);
        view.findViewById(R.id.ll_db).setOnClickListener(this);
        view.findViewById(R.id.ll_vip).setOnClickListener(this);
        view.findViewById(R.id.view_finsh).setOnClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        hitAdapter = new SubmitHitAdapter(R.layout.item_vip_hit, hitList);
        rvHit.setLayoutManager(new LinearLayoutManager(activity));
        rvHit.setAdapter(hitAdapter);
    }


    /**
     * Marks a language row as selected by its background. Callers run resetLang first, so exactly
     * one of the four rows keeps the selected background.
     */
    private void setSelectLang(RelativeLayout ll, ImageView iv, TextView tv) {
        ll.setBackgroundResource(R.drawable.shape_bg_a2t_lang_ss);
    }

    /**
     * Returns all four language rows to the unselected background and the dark text colour before
     * a new row is highlighted.
     */
    private void resetLang() {
        llCh.setBackgroundResource(R.drawable.shape_bg_a2t_lang_n);
        llEn.setBackgroundResource(R.drawable.shape_bg_a2t_lang_n);
        llSc.setBackgroundResource(R.drawable.shape_bg_a2t_lang_n);
        llDb.setBackgroundResource(R.drawable.shape_bg_a2t_lang_n);

        tvCh.setTextColor(Color.parseColor("#1B1F2B"));
        tvEn.setTextColor(Color.parseColor("#1B1F2B"));
        tvSc.setTextColor(Color.parseColor("#1B1F2B"));
        tvDb.setTextColor(Color.parseColor("#1B1F2B"));
    }


    private BaseActivity activity;

    /**
     * Refreshes the remaining-time and membership display whenever user info changes or a payment
     * succeeds. Updates are observed on the main thread because they touch views.
     */
    private void registerEvent() {
        new CompositeDisposable(
                RxBus.getInstance().toObservable(UpdataUserInfoEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            showUpdataUserInfoEvent();
                        })

        );
        new CompositeDisposable(
                RxBus.getInstance().toObservable(PaySuccessEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            showUpdataUserInfoEvent();
                        })
        );

    }

    /**
     * Redraws the remaining and required time after a profile or payment update. A member sees a
     * no-cost notice and no VIP badges; anyone else sees dur formatted, or zero seconds when
     * formatting yields an empty string. setStatusView then sets the member and time rows.
     */
    private void showUpdataUserInfoEvent() {
        String formatDuration = TimeFormatUtils.formatDuration(AppPrefs.getSurplusSwitchTime());
        if (TextUtils.isEmpty(formatDuration)) {
            tvMyCanuseDur.setText("0秒");
        } else {
            tvMyCanuseDur.setText(formatDuration);
        }
        if (AppPrefs.isCurrentVip()) {
            tvNeedDur.setText("当前为会员不消耗时长");
            ivEnVip.setVisibility(View.GONE);
            ivScVip.setVisibility(View.GONE);
            ivDbVip.setVisibility(View.GONE);
        } else {
            String formatDuration1 = TimeFormatUtils.formatDuration(dur);
            if (TextUtils.isEmpty(formatDuration1)) {
                tvNeedDur.setText("0秒");
            } else {
                tvNeedDur.setText(formatDuration1);
            }
        }
        setStatusView();
    }


    /**
     * Copies the chosen source into the shared fields and redraws the popup. serverFileId is
     * cleared first, so a value left from an earlier source cannot skip the upload for a new one.
     */
    public void initEventAndData() {
        serverFileId = "";
        if (data != null) {
            size = data.getFileSize();
            dur = data.getDuration();
            new StringBuilder().append(dur).append("");
            format = StringUtils.getAudioExtension(data.getFileLocalPath());
            playUrl = data.getFileLocalPath();
            title = data.getTitle();
            status = data.getSwitchTextStatus();
            simpleRate = String.valueOf(AudioDurationUtils.getSampleRate(data.getFileLocalPath()));
            // A record that was only partly transcribed, such as a trial clip, is treated as not
            // yet submitted, so submit lets the full file through.
            if (data.isSwitchPart()) {
                status = 0;
            }
            // The server id is reused only when the record's upload finished (status 1); otherwise
            // the file is uploaded again.
            if (data.getUploadCloudStatus() == 1)
                serverFileId = data.getServerFileId();
        } else if (data == null && cloudData != null) {
            size = cloudData.getVoice_size();
            dur = cloudData.getVoice_time();
            new StringBuilder().append(dur).append("");
            format = StringUtils.getAudioExtension(cloudData.getVoice_url_true());
            playUrl = cloudData.getVoice_url_true();
            title = cloudData.getVoice_file_name();
            status = 0;
            simpleRate = cloudData.getVoice_rate();
            serverFileId = cloudData.getId();
        } else if (data == null && cloudData == null && nodeDetail != null) {
            size = nodeDetail.getVoiceSize();
            dur = (int) nodeDetail.getVoiceDuration();
            new StringBuilder().append(dur).append("");
            format = nodeDetail.getVoiceFormat();
            playUrl = nodeDetail.getVoiceLocalPath();
            title = nodeDetail.getTitle();
            status = 0;
            simpleRate = String.valueOf(AudioDurationUtils.getSampleRate(nodeDetail.getVoiceLocalPath()));
        } else if (data == null && cloudData == null && !TextUtils.isEmpty(path)) {
            size = new File(path).length();
            format = StringUtils.getAudioExtension(path);
            playUrl = path;
            title = StringUtils.removeExtension(new File(path).getName());
            status = 0;
            simpleRate = String.valueOf(AudioDurationUtils.getSampleRate(path));
        } else if (data == null && cloudData == null && VoiceTextOrderDetailBeanData != null) {
            size = VoiceTextOrderDetailBeanData.getVoice_size();
            dur = VoiceTextOrderDetailBeanData.getVoice_time();
            new StringBuilder().append(dur).append("");
            format = StringUtils.getAudioExtension(VoiceTextOrderDetailBeanData.getVoice_url_true());
            playUrl = VoiceTextOrderDetailBeanData.getVoice_url_true();
            title = VoiceTextOrderDetailBeanData.getVoice_file_name();
            status = 0;
            simpleRate = VoiceTextOrderDetailBeanData.getVoice_rate() + "";
            serverFileId = VoiceTextOrderDetailBeanData.getVoice_cloud_id();
        }
        tvNavigationBarCenter.setText(title);
        tvDurtion.setText(TimeFormatUtils.formatTimeText(dur));
        tvFormat.setText(format);
        tvSize.setText(FileSizeFormatter.format(size));
        // An empty formatted remaining time shows as zero seconds. Members see a no-cost notice
        // instead of the required time.
        String formatDuration = TimeFormatUtils.formatDuration(AppPrefs.getSurplusSwitchTime());
        if (TextUtils.isEmpty(formatDuration)) {
            tvMyCanuseDur.setText("0秒");
        } else {
            tvMyCanuseDur.setText(formatDuration);
        }
        if (AppPrefs.isCurrentVip()) {
            tvNeedDur.setText("当前为会员不消耗时长");
        } else {
            String formatDuration1 = TimeFormatUtils.formatDuration(dur);
            if (TextUtils.isEmpty(formatDuration1)) {
                tvNeedDur.setText("0秒");
            } else {
                tvNeedDur.setText(formatDuration1);
            }
        }

        // VIP badges on the three paid languages show only outside check mode, for non-members,
        // and when fn_json_lang is 1. Its default of 2, or any other value, hides them.
        if (AppPrefs.isCheckModeEnabled()) {
            ivEnVip.setVisibility(View.GONE);
            ivScVip.setVisibility(View.GONE);
            ivDbVip.setVisibility(View.GONE);
        } else {
            if (AppPrefs.isCurrentVip()) {
                ivEnVip.setVisibility(View.GONE);
                ivScVip.setVisibility(View.GONE);
                ivDbVip.setVisibility(View.GONE);
            } else {
                if (((int) ConfigManager.getPref("fn_json_lang", 2)) == 1) {
                    ivEnVip.setVisibility(View.VISIBLE);
                    ivScVip.setVisibility(View.VISIBLE);
                    ivDbVip.setVisibility(View.VISIBLE);
                } else if (((int) ConfigManager.getPref("fn_json_lang", 2)) == 2) {
                    ivEnVip.setVisibility(View.GONE);
                    ivScVip.setVisibility(View.GONE);
                    ivDbVip.setVisibility(View.GONE);
                } else {
                    ivEnVip.setVisibility(View.GONE);
                    ivScVip.setVisibility(View.GONE);
                    ivDbVip.setVisibility(View.GONE);
                }
            }
        }

        // The player may later overwrite dur, tvDurtion and tvNeedDur when dur is 0, replacing the
        // text set above.
        setStatusView();
        initMediaPlayer();
        goodsList2();
    }

    /**
     * Members do not see the time row or the membership card.
     */
    private void setStatusView() {
        if (AppPrefs.isCurrentVip()) {
            llTime.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each setter stores its source and reruns initEventAndData at once. Because data outranks the
     * other sources there, these show their own source only when no local record is set.
     */
    public void setCloudData(VoiceCloudBean cloudData) {
        this.cloudData = cloudData;
        this.initEventAndData();
    }

    public void setVoiceTextOrderDetailBeanData(VoiceTextOrderDetailBean VoiceTextOrderDetailBeanData) {
        this.VoiceTextOrderDetailBeanData = VoiceTextOrderDetailBeanData;
        this.initEventAndData();
    }

    public void setPath(String path) {
        this.path = path;
        this.initEventAndData();
    }

    public void setNodeData(NodeDetail nodeDetail) {
        this.nodeDetail = nodeDetail;
        this.initEventAndData();
    }


    /**
     * A null list from the server leaves the current lines in place.
     */
    private void showGoodsList2(List<String> hitList) {
        if (hitList == null) return;
        this.hitList = hitList;
        hitAdapter.replaceData(hitList);
    }


    @Override
    public void onClick(View view) {
        if (activity.isFastRepeatClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {

        } else if (id == R.id.iv_close) {
            dismiss();

        } else if (id == R.id.tv_btn_submit) {
            // The analytics event is sent only when the gjzx_ly preference holds a non-empty
            // value, and that value is also logged as the click position.
            if (!ConfigManager.getPref("gjzx_ly", "").equals("")) {
                MobclickAgent.onEventObject(activity, "Um_Event_AudioFileToText", EventKeys.toMap("Um_Key_ClickPosition", (String) ConfigManager.getPref("gjzx_ly", "音频详情_非会员高精转写_强引导入口")));
            }
            // The limit is in megabytes. Multiplying by 1048576L keeps the arithmetic in long, so
            // a limit of 3000 gives 3,145,728,000 bytes instead of overflowing int. With a limit
            // of 500, a 600 MB file (629,145,600 bytes) goes to the split prompt.
            int audioFileSizeLimit = AppPrefs.getAudioFileSizeLimit();
            new StringBuilder().append(audioFileSizeLimit).append("==").append(audioFileSizeLimit * 1048576L).append("==").append(this.size);
            if (this.size > audioFileSizeLimit * 1048576L) {
                showSplitDialog("音频大小不能超过" + audioFileSizeLimit + "M\n请分割后再转写");
                return;
            }
            // The length limit and dur are both in seconds. A 7,300 s file against a 7,200 s limit
            // is rejected, and the prompt shows the limit formatted as a duration.
            int voiceTextMaxTime = AppPrefs.getVoiceTextMaxTime();
            new StringBuilder().append(voiceTextMaxTime).append("==").append(this.dur);
            if (this.dur > voiceTextMaxTime) {
                showSplitDialog("音频时长不能超过" + TimeFormatUtils.formatDuration(voiceTextMaxTime) + "\n请分割后再转写");
                return;
            }
            submit();

        } else if (id == R.id.ll_ch) {//中文
            // Language rows only change the highlighting here; the language actually sent comes
            // from lang, which subit or getLanguage sets.
            resetLang();
            setSelectLang(llCh, ivCh, tvCh);
        } else if (id == R.id.ll_en) {//英语
            resetLang();
            setSelectLang(llEn, ivEn, tvEn);
        } else if (id == R.id.ll_sc) {
            resetLang();
            setSelectLang(llSc, ivSc, tvSc);
        } else if (id == R.id.ll_db) {
            resetLang();
            setSelectLang(llDb, ivDb, tvDb);
        } else if (id == R.id.view_finsh) {
            dismiss();
        } else if (id == R.id.ll_vip) {
            // Logs where the purchase flow started, then opens the membership page with key_type 4
            // and is_back set.
            MobclickAgent.onEventObject(activity, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "主动触发_发起高精转写弹窗会员卡片引导"));
            Bundle bundle = new Bundle();
            bundle.putString("key_type", "4");
            bundle.putBoolean("is_back", true);
            ActivityRouter.openVipComboWithArgs(activity, bundle);

        }
    }

    private ConfirmDialog2 switchHitDialog;

    private void showSwitchHitDialog(boolean _isAcceptable) {
        if (switchHitDialog == null)
            switchHitDialog = new ConfirmDialog2(activity, "确认发起转写吗？", null, "确认");
        switchHitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                switchHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                switchHitDialog.dismiss();
                if (data != null) {
                    if (_isAcceptable) {
                        getStsAccount(data.getFileLocalPath());
                    } else {
                        switchAudioFormat(data.getFileLocalPath());
                    }
                } else if (data == null && cloudData != null) {
                    showVoiceCloudAdd(cloudData.getId());
                } else if (data == null && cloudData == null && nodeDetail != null) {
                    showVoiceCloudAdd(nodeDetail.getVoiceCloudId() + "");
                } else if (data == null && cloudData == null && VoiceTextOrderDetailBeanData != null) {

                    showVoiceCloudAdd(VoiceTextOrderDetailBeanData.getVoice_cloud_id());
                } else {
                    getStsAccount(path);
                }
            }

            @Override
            public void ondis() {

            }
        });
        switchHitDialog.show();
    }

    /**
     * The split prompt is built on first use and then reused. Its message text is given only when
     * the dialog is created, while each call installs fresh button handlers.
     */
    private ConfirmDialog2 splitDialog;

    private void showSplitDialog(String content) {
        if (splitDialog == null)
            splitDialog = new ConfirmDialog2(activity, content, null, "去分割");
        splitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                splitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // The confirm action reads the local record, so this prompt assumes data is set.
                // Only formats accepted for transcription can be split; the split screen receives
                // the title, path and byte size.
                if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(data.getFileLocalPath()))) {
                    String displayName = data.getTitle();
                    String path = data.getFileLocalPath();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_filename", displayName);
                    bundle.putString("key_path", path);
                    bundle.putLong("FileSize", data.getFileSize());
                    activity.startActivity(com.misatix.moduleaudioediting.activity.SplitAudioV1Activity.class, bundle);
                    splitDialog.dismiss();
                } else {
                    activity.showToast("暂不支持该格式");
                }
            }

            @Override
            public void ondis() {

            }
        });
        splitDialog.show();
    }

    /**
     * Members get the type 4 goods list and its notice lines; others get goodsList2 for type 2 and
     * its description lines. Errors go only to the base observer, so the list stays as it was.
     */
    public void goodsList2() {
        if (AppPrefs.isCurrentVip()) {
            new CompositeDisposable().add(
                    DataManager.getInstance().goodsList("4")
                            .compose(RxResponseUtils.singleIoMainTransformer())
                            .compose(RxResponseUtils.unwrapResponse())
                            .subscribeWith(new BaseObserver<GoodListBean>(null) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(GoodListBean bean) {
                                    showGoodsList2(bean.getGoods_notice_array());
                                }
                            })
            );
        } else {
            new CompositeDisposable().add(
                    DataManager.getInstance().goodsList2("2")
                            .compose(RxResponseUtils.singleIoMainTransformer())
                            .compose(RxResponseUtils.unwrapResponse())
                            .subscribeWith(new BaseObserver<GoodList2Bean>(null) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(GoodList2Bean bean) {
                                    showGoodsList2(bean.getGoods_describe_array());
                                }
                            })
            );
        }

    }

    /**
     * Fetches temporary OSS credentials. On success the loading dialog closes and
     * showGetStsAccount checks the user's time before uploading path. A failure is written to the
     * audio log together with the record, and the flow stops there.
     */
    public void getStsAccount(String path) {
        activity.showLoadingDialog();

        new CompositeDisposable().add(
                DataManager.getInstance().getStsAccount()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                String string = "上传文件到oss:\n方法：getStsAccount()\n错误信息= " + e.getMessage();
                                AppUtils3.writeAudioLog(activity, string, "unloadFile", data);
                                activity.dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(GetStsAccountBean bean) {
                                activity.dismissLoadingDialog();
                                showGetStsAccount(bean, path);
                            }
                        })

        );
    }


    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }

    /**
     * is_Rewrite overrides status so a record that is already transcribing or finished can be
     * resubmitted. Cases 1 to 3 only show a waiting toast.
     */
    private void submit() {
        if(is_Rewrite)
        status=0;
        switch (status) {
            case 1:
            case 2:
            case 3:
                activity.showToast("转写中，请耐心等待");
                break;
            case 4:
                break;
            default:
                checkOutOfUserInfo();
                break;
        }
    }

    /**
     * Members go straight to the server qualification check, which continues to
     * checkOutOfMaxFileSizeAndDuration on status 1. Non-members are compared against their
     * remaining seconds. One package name also caps free transcription at
     * offline_transcription_duration seconds (default 60).
     */
    private void checkOutOfUserInfo() {
        if (AppPrefs.isCurrentVip()) {
            String formatName = AudioDurationUtils.getMetadataString(playUrl);
            checkUserVoiceToTextQualifications("默认文件夹", title, String.valueOf(size), String.valueOf(dur), formatName, simpleRate);
            new StringBuilder().append("音频时长信息:dur=").append(dur).append(", size=").append(size).append(",formatName=").append(formatName).append(",simpleRate=").append(simpleRate);
            return;
        }
        int surplusSwitchTime = AppPrefs.getSurplusSwitchTime();
        int intValue = (int) ConfigManager.getPref("offline_transcription_duration", 60);
        new StringBuilder().append("音频时长:").append(this.dur);
        new StringBuilder().append("用户剩余时长:").append(surplusSwitchTime);
        new StringBuilder().append("单个音频转写最大时长:").append(intValue);
        // For this package, zero remaining time offers only membership. With a cap of 60 and 30 s
        // left, a 45 s file exceeds the remaining time and is offered a 30 s trial. With 120 s
        // left, a 90 s file exceeds the cap and is offered a 60 s trial, while a 50 s file passes.
        if (activity.getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (surplusSwitchTime <= 0) {
                SpannableString spannableString = new SpannableString("开通会员，音频转文字无限制");
                // The colour span runs from 0 to 13, which is the full length of the 13-character
                // message.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#945417")), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showTransferOverrunDialog(surplusSwitchTime, "免费转写时长已用完", spannableString, "开通会员转写无限制", "");
            } else if (data == null || data.getFileSource() != 2) {
                if (dur <= intValue) {
                    if (dur <= surplusSwitchTime) {
                        checkOutOfMaxFileSizeAndDuration();

                    } else {
                        showTransferOverrunDialog(surplusSwitchTime, "剩余高精转写时长不足", setspannableString("已超过剩余转写时长"), "开通会员转写无限制", "仅转写前" + surplusSwitchTime + "S");
                    }
                } else if (surplusSwitchTime >= intValue) {
                    // The trial length passed is the cap itself when the remaining time covers it;
                    // otherwise it is the remaining seconds.
                    showTransferOverrunDialog(intValue, "普通用户免费转写前" + intValue + "S", setspannableString("已超过限制"), "开通会员转写无限制", "仅转写前" + intValue + "S");
                } else {
                    showTransferOverrunDialog(surplusSwitchTime, "剩余高精转写时长不足", setspannableString("已超过限制"), "开通会员转写无限制", "仅转写前" + surplusSwitchTime + "S");
                }

            } else if (dur <= intValue) {
                if (dur <= surplusSwitchTime) {
                    checkOutOfMaxFileSizeAndDuration();

                } else {
                    showTransferOverrunDialog(surplusSwitchTime, "剩余高精转写时长不足", setspannableString("已超过剩余转写时长"), "开通会员转写无限制", "");
                }
            } else {
                showTransferOverrunDialog(intValue, "普通用户免费转写前" + intValue + "S", setspannableString("已超过限制"), "开通会员转写无限制", "");
            }

        } else if (dur > surplusSwitchTime) {
            new StringBuilder().append("SimplifyUtil.isTrySwitchTextOfCutFile():").append(AppPrefs.isTrySwitchTextEnabled());
            // Other packages have no cap. A file longer than the remaining time is trialled
            // directly for the remaining seconds, or the membership page opens when none are left.
            // This path reads data, so it needs a local record.
            if (surplusSwitchTime > 0) {
                String formattedDuration = TimeFormatUtils.formatDurationDisplay(dur);
                tryOutSwitch(data.getFileLocalPath(), data.getTitle(), surplusSwitchTime);
            } else {
                MobclickAgent.onEventObject(activity, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_发起高精转写时长不足"));
                JumpActyUtil.startComboActivity(activity, "4", "2");
            }

        } else {
            checkOutOfMaxFileSizeAndDuration();
        }
    }

    /**
     * Last gate before upload. A known server file id is ordered at once with lang. Otherwise the
     * limits are checked again, then validateAudioFile decides the route. With server-side
     * processing on, any result but -1 uploads as is. With it off, 0 converts a local file first,
     * 1 uploads as is, and any other result reports a damaged file.
     */
    private void checkOutOfMaxFileSizeAndDuration() {
        if (!TextUtils.isEmpty(serverFileId)) {
            new StringBuilder().append("serverFileId:").append(serverFileId);
            voiceTextOrderAdd(serverFileId, lang);
            return;
        }
        int audioFileSizeLimit = AppPrefs.getAudioFileSizeLimit();
        new StringBuilder().append(audioFileSizeLimit).append("==").append(audioFileSizeLimit * 1048576L).append("==").append(this.size);
        if (this.size > audioFileSizeLimit * 1048576L) {
            showSplitDialog("音频大小不能超过" + audioFileSizeLimit + "M\n请分割后再转写");
            return;
        }
        int voiceTextMaxTime = AppPrefs.getVoiceTextMaxTime();
        new StringBuilder().append(voiceTextMaxTime).append("==").append(this.dur);
        if (this.dur > voiceTextMaxTime) {
            showSplitDialog("音频时长不能超过" + TimeFormatUtils.formatDuration(voiceTextMaxTime) + "\n请分割后再转写");
            return;
        }

        int validateAudioFile = AppPrefs.validateAudioFile(playUrl);
        // Cloud and order-detail sources are already on the server, so their ids go to
        // showVoiceCloudAdd without an upload. A local record or a bare path is uploaded through
        // getStsAccount.
        if (AppPrefs.isServerDisposeFileSwitchOn() && validateAudioFile != -1) {
            if (data != null) {
                getStsAccount(data.getFileLocalPath());
            } else if (data == null && cloudData != null) {
                showVoiceCloudAdd(cloudData.getId());
            } else if (data == null && cloudData == null && nodeDetail != null) {

                showVoiceCloudAdd(nodeDetail.getVoiceLocalPath());
            } else if (data == null && cloudData == null && VoiceTextOrderDetailBeanData != null) {

                showVoiceCloudAdd(VoiceTextOrderDetailBeanData.getVoice_cloud_id());
            } else {
                getStsAccount(path);
            }
        } else {
            // Only a local record is converted; the other sources take the same routes as in the
            // upload case.
            if (validateAudioFile == 0) {
                if (data != null) {
                    switchAudioFormat(data.getFileLocalPath());
                } else if (data == null && cloudData != null) {
                    showVoiceCloudAdd(cloudData.getId());
                } else if (data == null && cloudData == null && nodeDetail != null) {

                    showVoiceCloudAdd(nodeDetail.getVoiceCloudId() + "");
                } else if (data == null && cloudData == null && VoiceTextOrderDetailBeanData != null) {

                    showVoiceCloudAdd(VoiceTextOrderDetailBeanData.getVoice_cloud_id());
                } else {
                    getStsAccount(path);
                }
            } else if (validateAudioFile == 1) {
                if (data != null) {
                    getStsAccount(data.getFileLocalPath());
                } else if (data == null && cloudData != null) {
                    showVoiceCloudAdd(cloudData.getId());
                } else if (data == null && cloudData == null && nodeDetail != null) {

                    showVoiceCloudAdd(nodeDetail.getVoiceCloudId() + "");
                } else if (data == null && cloudData == null && VoiceTextOrderDetailBeanData != null) {

                    showVoiceCloudAdd(VoiceTextOrderDetailBeanData.getVoice_cloud_id());
                } else {
                    getStsAccount(path);
                }
            } else {
                activity.showToast("文件异常或损坏");
            }
        }
    }

    /**
     * Runs FFmpegCommands.resampleMono with 8000 on the file and writes a WAV named after the
     * source to the export directory, so /a/rec.mp3 becomes rec.wav there. The emitter sends the
     * output path on exit code 0 and -1 otherwise, and the subscriber picks the next step by the
     * emitted type.
     */
    public void switchAudioFormat(String path) {
        Disposable subscribe = Observable.create(emitter -> {
            String disName = StringUtils.removeExtension(StringUtils.getFileName(path));
            String output = AppStoragePaths.getExportDir() + disName + ".wav";
            int returnCode = FFmpeg.execute(FFmpegCommands.resampleMono(path,output,8000));
            if (returnCode != 0) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            emitter.onNext(output);
            emitter.onComplete();
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(object -> {
                    activity.dismissLoadingCustomDialog();
                    // A successful conversion is uploaded only if the WAV actually exists on disk;
                    // otherwise nothing further happens.
                    if (object instanceof String) {
                        String outPutPah = (String) object;
                        if (FileUtils.isFileExists(outPutPah)) {
                            showSwitchAudioFormat(outPutPah);
                        }
                    } else if (object instanceof Integer) {
                        // On failure an amr file is given up with a failure toast, while other
                        // formats are uploaded unconverted.
                        if (((Integer) object) == -1) {
                            String format = StringUtils.getAudioExtension(path);
                            if (format.equals("amr"))
                                activity.showToast("转写失败");
                            else
                                showSwitchAudioFormat(path);
                        }
                    } else {
                        ErrorCodeHandler.handle(-999999);
                    }
                }, throwable -> {
                    activity.closeWheelProgressDialog();
                    activity.showToast("执行失败");
                });
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(subscribe);
    }

    public void showSwitchAudioFormat(String path) {
        getStsAccount(path);
    }


    /**
     * Set by the two-argument constructor. tryOutSwitch sends 2 for type 1 and 1 for any other
     * value, in the position where the full order sends the role setting.
     */
    public int type;

    private TransferOverrunDialog transferOverrunDialog;

    /**
     * Shared overrun dialog. Its first button opens the membership page with 4 and 2. Its second
     * starts a trial of surplusSwitchTime seconds on the local record, so callers pass the same
     * trial length that they advertise in hitTitle.
     */
    private void showTransferOverrunDialog(int surplusSwitchTime, String title, SpannableString content, String goDoTitle, String hitTitle) {
        if (transferOverrunDialog == null)
            transferOverrunDialog = new TransferOverrunDialog(activity);
        transferOverrunDialog.setui(title, content, goDoTitle, hitTitle);
        transferOverrunDialog.setListener(new TransferOverrunDialog.SubmitListener() {
            @Override
            public void onGoTo() {
                JumpActyUtil.startComboActivity(activity, "4", "2");
                transferOverrunDialog.dismiss();
            }

            @Override
            public void onGoTo2() {
                tryOutSwitch(data.getFileLocalPath(), data.getTitle(), surplusSwitchTime);
                transferOverrunDialog.dismiss();
            }
        });
        transferOverrunDialog.show();
    }

    /**
     * Builds the two-line notice and colours the duration red. The prefix is 7 characters long, so
     * indexOf returns 7, and a 5-character formatted duration gets the span 7 to 12.
     */
    public SpannableString setspannableString(String stringBuilder) {
        String formattedDuration = TimeFormatUtils.formatDurationDisplay(dur);
        String str = "当前转写音频为" + formattedDuration + "\n" + stringBuilder;
        int indexOf = str.indexOf(formattedDuration);
        int length = indexOf + formattedDuration.length();

        SpannableString spannableString = new SpannableString(str);

        spannableString.setSpan(new ForegroundColorSpan(Color.RED), indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows upload failure details with the customer service entry visible; that entry opens the
     * support page in the in-app web view.
     */
    private void showErrorDialog(String content, String msg, String errorMsg) {
        if (errorHitDialog == null)
            errorHitDialog = new ErrorHitDialog(activity);
        errorHitDialog.setKfVisible(true);
        errorHitDialog.setContent(content);
        errorHitDialog.setMsg(msg);
        errorHitDialog.setErrorMsg(errorMsg);
        errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View view) {
                activity.startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms(AppUtils2.getTxYzfUrl(), "官方客服"));
            }

            @Override
            public void onSave() {

            }
        });
        errorHitDialog.show();
    }

    private ErrorHitDialog errorHitDialog;

    /**
     * Rechecks non-members against the remaining time returned with the credentials rather than
     * the stored value. For example, dur 120 with 100 seconds left reports -888001 and opens the
     * membership page instead of uploading.
     */
    public void showGetStsAccount(GetStsAccountBean bean, String path) {
        if (!AppPrefs.isCurrentVip()) {
            if (dur > bean.getVoicetext_time_surplus()) {
                ErrorCodeHandler.handle(-888001);
                JumpActyUtil.startComboActivity(activity, "4", "2");
                return;
            }
        }

        unloadFile(bean, path);
    }

    private Disposable disposable;

    /**
     * Uploads the file to OSS under file_dir plus a unique id and the original extension, using
     * the temporary credentials. The emitter sends Double progress values, then the object name as
     * a String once putObject returns, so the subscriber tells progress from completion by type. A
     * failed upload arrives as a throwable and shows the error dialog.
     */
    public void unloadFile(GetStsAccountBean bean, String path) {
        activity.showWheelProgressDialog1(0, "正在上传中...");

        new CompositeDisposable().add(Observable.create(emitter -> {
            String extension = StringUtils.getAudioExtension(path);
            String fileName = AppUtils2.generateUniqueId() + "." + extension;
            String objectName = bean.getFile_dir() + fileName;
            OSSClient oss = new OSSClient(AppContext.getContext(), bean.getEndpoint(), Oss.getOSSCredentialProvider(bean.getAccesskey(), bean.getAccesskeysecret(), bean.getSecuritytoken()), Oss.getClientConfiguration());
            PutObjectRequest put = new PutObjectRequest(bean.getBucketname(), objectName, path);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Computes the progress fraction with guards: a negative current size counts
                    // as 0, and a total below 1 is replaced by 100. 512 of 2048 bytes gives 0.25,
                    // which is shown as 25.
                    double progress = (currentSize < 0 ? 0 : currentSize) * 1.0 / (totalSize < 1 ? 100 : totalSize);
                    emitter.onNext(progress);
                }
            });
            oss.putObject(put);
            emitter.onNext(objectName);
            emitter.onComplete();
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(object -> {
                    if (object instanceof String) {
                        activity.closeWheelProgressDialog1();
                        String mOssFileObject = (String) object;
                        showUploadFileSuccess(path, mOssFileObject);
                    } else if (object instanceof Double) {
                        double percentage = (double) object;
                        int progress = (int) (percentage * 100);
                        activity.showWheelProgressDialog1(progress, "正在上传中");
                    } else {
                        activity.closeWheelProgressDialog1();
                        String myCaughtStackTraceToString = "暂无获取";
                        String string = "上传文件到oss:\n方法：unloadFile()\n" + "错误信息= " + myCaughtStackTraceToString;
                        AppUtils3.writeAudioLog(activity, string, "unloadFile", data);
                        showErrorDialog("转写失败", "错误原因：音频异常,-999999", "该音频文件异常，无法发起高精转写，请尝试转换音频格式或裁剪音频后再发起转写");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    activity.closeWheelProgressDialog1();
                    String string = "上传文件到oss:\n方法：unloadFile()\n" + "错误信息=" + throwable.getMessage();
                    AppUtils3.writeAudioLog(activity, string, "unloadFile", data);
                    showErrorDialog("转写失败", "错误原因：音频异常", "该音频文件异常，无法发起高精转写，请尝试转换音频格式或裁剪音频后再发起转写");
                }));


    }


    /**
     * Points the popup at a replacement file without changing the title or dur. serverFileId is
     * taken as given, so an empty value leads to a fresh upload on the next submit.
     */
    public void updateUi(String newPath,long size,String format,String serverFileId){
        this.serverFileId=serverFileId;
        this.playUrl=newPath;
        this.size=size;
        this.format=format;
        initMediaPlayer();
        tvSize.setText(FileSizeFormatter.format(size));
        tvFormat.setText(format);

    }

    /**
     * A local record sends its file source; a file picked by path has no record yet and sends
     * the default source of a new record. The "2" argument is the fixed type sent to voiceCloudAdd.
     */
    public void showUploadFileSuccess(String path, String mOssFileObject) {
        String formatName = AudioDurationUtils.getMetadataString(path);
        int source = data != null ? data.getFileSource() : new AudioFileBean().getFileSource();
        // Registers the uploaded object under the default folder name, using the title, size,
        // length, format and rate gathered by initEventAndData.
        voiceCloudAdd("2", "默认文件夹", title, size + "", dur + "", format, simpleRate, mOssFileObject, source);
    }

    /**
     * Creates and inserts a local record for a file that had none. It marks the record uploaded
     * with the server voice id, places it in the current folder and asks lists to refresh. Size
     * and length are read from the file at mOssFileId, which callers pass as a local path.
     */
    public AudioFileBean saveAudio(String mOssFileId,String voiceId) {
        AudioFileBean dbame = new AudioFileBean();
        dbame.setUserId(AppPrefs.getUserId());
        dbame.setCreateTime(System.currentTimeMillis());
        dbame.setModifiedTime(System.currentTimeMillis());
        dbame.setTitle(StringUtils.getFileName(mOssFileId));
        dbame.setFileSize((FileUtils.getFileLength(mOssFileId)));
        int audioDurationSeconds = MediaUtils.getAudioDurationSeconds(mOssFileId);
        dbame.setDuration(audioDurationSeconds);
        dbame.setUploadCloudStatus(1);
        dbame.setFileName(StringUtils.getFileName(mOssFileId));
        dbame.setFileLocalPath(mOssFileId);
        dbame.setServerFileId(voiceId);
        dbame.setFolderName(AppPrefs.getCurFolderName());
        dbame.setFolderId(AppPrefs.getCurFolderId());
        dbame.setShowStatus(1);

        if (is_show_speaker == -1) {
            dbame.setTransfer_type(1);
        } else {
            dbame.setTransfer_type(is_show_speaker);
        }
        DBAudioFileUtils.insertFile(dbame);
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));

        return dbame;
    }

    private ExoPlayer mediaPlayer;
    public boolean isFirstReady = true;
    /**
     * Prepares the preview player for playUrl without starting it; if the file is missing, the
     * player is skipped. One ExoPlayer is kept and given the new item on each call. isFirstReady
     * is reset so the ready-state work below runs once per item.
     */
    private void initMediaPlayer() {
        if (!FileUtils.isFileExists(playUrl)) {
            return;
        }

        isFirstReady = true;

            if (mediaPlayer == null) {
                mediaPlayer = new ExoPlayer.Builder(activity).build();
            }
            Uri uri;
            if (playUrl.startsWith("http://") || playUrl.startsWith("https://") || playUrl.startsWith("ftp://")) {

                uri = Uri.parse(playUrl);
            } else {

                File file = new File(playUrl);
                if (!file.exists()) {
                    throw new IllegalArgumentException("File does not exist: " + playUrl);
                }
                uri = Uri.fromFile(file);
            }

            MediaItem mediaItem = MediaItem.fromUri(uri);

            mediaPlayer.setMediaItem(mediaItem);
            mediaPlayer.prepare();

            mediaPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Playback loops: reaching the end seeks to 0 and plays again.
                    if (playbackState == Player.STATE_ENDED) {

                        mediaPlayer.seekTo(0);
                        mediaPlayer.play();
                    } else if (playbackState == Player.STATE_READY) {
                        if (isFirstReady) {
                            isFirstReady = false;
                            // When no length was known, as with bare paths, the first ready state
                            // estimates it from the bitrate for display: 960,000 bytes at 128,000
                            // bits per second gives 60 s. dur then comes from the player's
                            // milliseconds divided by 1000, so 61,500 ms gives 61, and the
                            // required-time text is updated.
                            if (dur == 0) {
                                try {
                                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                    long fileSize = new File(playUrl).length() ;
                                    mmr.setDataSource(new File(playUrl).getAbsolutePath());
                                    String bitrateStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                                    long bitrate = Long.parseLong(bitrateStr);
                                    int s = (int) (fileSize * 8 / bitrate);
                                    new StringBuilder().append(s).append("");
                                    tvDurtion.setText(TimeFormatUtils.formatDuration(s));
                                    mmr.release();
                                } catch (Exception e) {
                                    e.getMessage();
                                    throw new RuntimeException(e);
                                }
                                dur = (int) mediaPlayer.getDuration() / 1000;
                                new StringBuilder().append(dur).append("");


                                tvNeedDur.setText(TimeFormatUtils.formatDuration(dur));
                            }




                        }

                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // 播放错误
                    new StringBuilder().append("Playback error: ").append(error.getMessage());
                }
            });

    }

    /**
     * Applies a language chosen elsewhere and submits. Type 1 turns speaker separation off (flag
     * 2, count 0); type 2 takes the engine's support flag and the caller's count; any other type
     * keeps the earlier values. The checks are posted to the submit button's queue, and a null
     * bean does nothing.
     */
    public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList bean, int type, int speakerdiarization_num) {
        if (bean != null) {
            lang = bean.getLanguage_self_code();
            engine_platform = bean.getEngine_platform();
            if (type == 1) {
                is_support_speakerdiarization = 2;

                this.speakerdiarization_num = 0;
            } else if (type == 2) {
                is_support_speakerdiarization = bean.getEngine_is_support_speakerdiarization();
                this.speakerdiarization_num = speakerdiarization_num;
            }
            tvBtnSubmit.post(new Runnable() {
                @Override
                public void run() {
                    int audioFileSizeLimit = AppPrefs.getAudioFileSizeLimit();
                    new StringBuilder().append(audioFileSizeLimit).append("==").append(audioFileSizeLimit * 1048576L).append("==").append(size);
                    if (size > audioFileSizeLimit * 1048576L) {
                        showSplitDialog("音频大小不能超过" + audioFileSizeLimit + "M\n请分割后再转写");
                        return;
                    }
                    int voiceTextMaxTime = AppPrefs.getVoiceTextMaxTime();
                    new StringBuilder().append(voiceTextMaxTime).append("==").append(dur);
                    if (dur > voiceTextMaxTime) {
                        showSplitDialog("音频时长不能超过" + TimeFormatUtils.formatDuration(voiceTextMaxTime) + "\n请分割后再转写");
                        return;
                    }
                    submit();
                }
            });

        }

    }

    /**
     * Engine and speaker-separation settings set by subit and sent with every full order.
     */
    public int engine_platform;
    public int is_support_speakerdiarization;
    public int speakerdiarization_num;
    /**
     * Registers an uploaded object as a cloud file, and the returned voice id goes to
     * showVoiceCloudAdd. On error the loading dialog closes and the message is shown; on success
     * the dialog stays open for the order request.
     */
    public void voiceCloudAdd(String type, String folder_name, String voice_file_name, String voice_size, String voice_time, String voice_format, String voice_rate, String voice_url, int file_source) {
        activity.showLoadingDialog();
        new CompositeDisposable().add(DataManager.getInstance().voiceCloudAdd(type, folder_name, voice_file_name, voice_size, voice_time, voice_format, voice_rate, voice_url, file_source)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.dismissLoadingDialog();
                        activity.showToast(e.getMessage());

                    }

                    @Override
                    public void onNext(VoiceCloudAddBean bean) {

                        showVoiceCloudAdd(bean.getVoice_id());
                    }
                })
        );
    }

    /**
     * Starts the order request first, then updates records synchronously. An existing record is
     * marked uploaded with the voice id and saved.
     */
    public void showVoiceCloudAdd(String voice_id) {
        voiceTextOrderAdd(voice_id, lang);
        if (data != null) {
            data.setUploadCloudStatus(1);
            data.setServerFileId(voice_id);
            if (is_show_speaker == -1) {
                data.setTransfer_type(1);
            } else {
                data.setTransfer_type(is_show_speaker);
            }

            DBAudioFileUtils.updateAudioFileBean(data);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        }
        // A bare-path source has no record yet, so one is saved with the voice id and assigned to
        // data.
        if (data == null && cloudData == null && !TextUtils.isEmpty(path)) {
            data=saveAudio(path,voice_id);//保存
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        }


    }

    /**
     * Creates the transcription order, then refreshes user details so the remaining time is
     * current. The order id leaves the first flatMap through an AtomicReference because a lambda
     * cannot assign a local variable. Both branches send the same request.
     */
    public void voiceTextOrderAdd(String voice_id, String language) {

        activity.showLoadingDialog();
        final AtomicReference<String> order_id = new AtomicReference<>("");
        if (is_show_speaker == 2) {
            new StringBuilder().append("is_show_speaker==").append(is_show_speaker);
            new StringBuilder().append("voice_id=").append(voice_id);
            new CompositeDisposable().add(
                    DataManager.getInstance().voiceTextOrderAdd(voice_id, language, AppPrefs.isVoiceOrderRoleEnabled() ? 2 : 1, is_show_speaker, engine_platform, is_support_speakerdiarization, speakerdiarization_num, is_Rewrite ? "2" : "1")
                            .compose(RxResponseUtils.unwrapResponse())
                            .flatMap(bean -> {
                                order_id.set(bean.getVoice_text_order_id());
                                return DataManager.getInstance().userDetail()
                                        .compose(RxResponseUtils.unwrapResponse());
                            })
                            .compose(RxResponseUtils.singleIoMainTransformer())
                            .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    activity.dismissLoadingDialog();
                                    activity.showToast(e.getMessage());

                                }

                                @Override
                                public void onNext(UserDetailBean bean) {
                                    activity.dismissLoadingDialog();
                                    UserStore.saveUserInfo(bean);
                                    RxBus.getInstance().post(new UpdataUserInfoEvent());
                                    showVoiceTextOrderAdd(order_id.get());
                                }
                            })
            );
        } else {
            new StringBuilder().append("voice_id=").append(voice_id);
            new CompositeDisposable().add(
                    DataManager.getInstance().voiceTextOrderAdd(voice_id, language, AppPrefs.isVoiceOrderRoleEnabled() ? 2 : 1, is_show_speaker, engine_platform, is_support_speakerdiarization, speakerdiarization_num, is_Rewrite ? "2" : "1")
                            .compose(RxResponseUtils.unwrapResponse())
                            .flatMap(bean -> {
                                order_id.set(bean.getVoice_text_order_id());
                                return DataManager.getInstance().userDetail()
                                        .compose(RxResponseUtils.unwrapResponse());
                            })
                            .compose(RxResponseUtils.singleIoMainTransformer())
                            .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    activity.dismissLoadingDialog();
                                    activity.showToast(e.getMessage());

                                }

                                @Override
                                public void onNext(UserDetailBean bean) {
                                    activity.dismissLoadingDialog();
                                    UserStore.saveUserInfo(bean);
                                    RxBus.getInstance().post(new UpdataUserInfoEvent());
                                    showVoiceTextOrderAdd(order_id.get());
                                }
                            })
            );
        }

    }

    /**
     * Finishes a submission. A non-empty order id resets the local record to status 2 with empty
     * text and AI results back at status 1. The trial path passes an empty id because
     * showTryOutSwitchOrderId has already updated the record.
     */
    public void showVoiceTextOrderAdd(String order_id) {

        new StringBuilder().append("order_id:").append(order_id);
        new StringBuilder().append("is_Rewrite=").append(is_Rewrite);
        new StringBuilder().append("order_id=").append(order_id);
        if (!TextUtils.isEmpty(order_id)) {
            if (data != null) {
                data.setSwitchTextStatus(2);
                data.setContentText("");
                data.setSwitchTextOrderId(order_id);
                data.setSwitchPart(false);
                data.setUploadCloudStatus(1);
                data.setIs_Rewrite(is_Rewrite);
                if (is_show_speaker == -1) {
                    data.setTransfer_type(1);
                } else {
                    data.setTransfer_type(is_show_speaker);
                }
                data.setAi_keyword("");
                data.setAi_full_text_summary("");
                data.setAi_chapter_overview("");
                data.setAi_success_use_num(0);

                data.setAi_keywords_status(1);
                data.setAi_full_text_abstract_status(1);
                data.setAi_chapter_overview_status(1);

                DBAudioFileUtils.updateAudioFileBean(data);
            }
        }
        // A rewrite names the affected audio by whichever source is set; a normal submission posts
        // an empty event.
        if (is_Rewrite) {
            if (data != null) {
                RxBus.getInstance().post(new UpdateAudioFileEvent(data.getAudioId(), order_id, data.getServerFileId()));
            } else if (cloudData != null) {
                RxBus.getInstance().post(new UpdateAudioFileEvent(null, order_id, cloudData.getId()));
            } else if (VoiceTextOrderDetailBeanData != null) {
                RxBus.getInstance().post(new UpdateAudioFileEvent(order_id, VoiceTextOrderDetailBeanData.getVoice_cloud_id()));
            } else {
                RxBus.getInstance().post(new UpdateAudioFileEvent());
            }
        } else {
            RxBus.getInstance().post(new UpdateAudioFileEvent());
        }
        RxBus.getInstance().post(new UpdataOrderEvent());
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        // Cloud and path sources also refresh the cloud list and return to the main screen on tab
        // 1 before the popup closes.
        if (cloudData != null ||!TextUtils.isEmpty(path)) {
            RxBus.getInstance().post(new UpdataCloudFileListEvent());
            RxBus.getInstance().post(new TabEvent(1));
            ActivityRouter.openMain(activity);
        }
        dismiss();
        if (onLangSelectListener != null)
            onLangSelectListener.dis();
        activity.showToast("正在转写中，请稍等...", R.drawable.shape_toast_black, R.color.white);
    }


    /**
     * Server check for members before upload, read from the raw response. Status 1 continues to
     * the size and length checks, -10022 or -10021 logs the user out and opens login, and any
     * other status shows the server message.
     */
    public void checkUserVoiceToTextQualifications(String folder_name, String voice_file_name, String voice_size, String voice_time, String voice_format, String voice_rate) {
        activity.showLoadingDialog();

        new CompositeDisposable().add(
                DataManager.getInstance().checkUserVoiceToTextQualifications(folder_name, voice_file_name, voice_size, voice_time, voice_format, voice_rate)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                activity.dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(BaseResponse bean) {
                                activity.dismissLoadingDialog();
                                if (bean.getStatus() == 1) {
                                    checkOutOfMaxFileSizeAndDuration();
                                } else if (bean.getStatus() == -10022 || bean.getStatus() == -10021) {
                                    RxBus.getInstance().post(new LogoutEvent());
                                    ActivityRouter.openLogin(activity);
                                    UserStore.clearUser();
                                } else {
                                    activity.showToast(bean.getMsg());
                                }
                            }
                        })

        );
    }

    /**
     * Host callback fired after a successful submission, once the popup has been dismissed.
     */
    public interface OnLangSelectListener {
        void dis();

    }

    /**
     * Loads the transcription languages, drops disabled ones and preselects the first remaining
     * entry, whose code becomes lang. Removing in place needs i-- so the next item is not skipped:
     * for [A off, B off, C], A goes, i returns to 0, B goes, and C stays selected.
     */
    public void getLanguage() {
        new CompositeDisposable().add(
                DataManager.getInstance().getLanguage()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<List<LanguageAsrBean>>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(List<LanguageAsrBean> bean) {
                                languageAsrBeanList.clear();
                                if (bean != null && bean.size() > 0) {
                                    languageAsrBeanList.addAll(bean);
                                    for (int i = 0; i < languageAsrBeanList.size(); i++) {
                                        if (languageAsrBeanList.get(i).getIs_disable() == 1) {
                                            languageAsrBeanList.remove(i);
                                            i--;
                                        }
                                    }
                                    if (languageAsrBeanList.size() > 0) {
                                        lang = languageAsrBeanList.get(0).getCode();
                                        languageAsrBeanList.get(0).setIscheck(true);
                                        Is_only_vip_use = languageAsrBeanList.get(0).getIs_only_vip_use();
                                    }
                                    languageAsrAdapter.replaceData(languageAsrBeanList);
                                }

                            }
                        })
        );
    }

    /**
     * Sets a local record as the source; data must not be null because its file source is read.
     * The scroll reset is posted so it runs after the refreshed content is laid out.
     */
    public void setData(AudioFileBean data) {
        this.data = data;
        new StringBuilder().append("音频来源").append(data.getFileSource()).append("");
        this.initEventAndData();
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.scrollTo(0, 0);

            }
        });
    }

    /**
     * Must be set before submitting, because it decides the transfer type stored on records and
     * sent with the order.
     */
    public void setAudioDetailSpeaker(int is_show_speaker) {
        this.is_show_speaker = is_show_speaker;
    }

    /**
     * Same setup as the single-argument constructor, plus the type that tryOutSwitch reads.
     */
    public Audio2TxtSubmitPop(BaseActivity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        initView();
        registerEvent();
        setBackground(new ColorDrawable());
    }

    /**
     * Trial transcription of the first duration seconds of a local record, so data must be set.
     * The chain runs credentials, an FFmpeg clip to a uniquely named WAV, a validity check, the
     * OSS upload, voiceCloudAdd, order creation, the record update and a user refresh. Clip
     * failures raise LocalDisposeException -999 into onError, which closes the loading dialog.
     */
    public void tryOutSwitch(String path, String title, int duration) {

        // The title gets the trial prefix with the seconds inserted; for example, 30 puts (试用30秒)
        // before the name.
        title = "(试用" + duration + "秒)" + title;
        String finalTitle = title;

        activity.showLoadingDialog();
        AtomicReference<String> order_id = new AtomicReference<>();
        new CompositeDisposable().add(
                DataManager.getInstance().getStsAccount()
                        .compose(RxResponseUtils.unwrapResponse())
                        .flatMap(getStsAccountBean -> {
                            String outPut = AppStoragePaths.getExportDir() + AppUtils2.generateUniqueId() + ".wav";
                            int returnCode = FFmpeg.execute(FFmpegCommands.extractWavClip(path, outPut, duration));
                            if (returnCode != 0) {
                                return Observable.error(new LocalDisposeException("执行失败", -999));
                            }
                            if (!app.util.FileUtils.isFileValid(outPut)) { //文件异常
                                return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
                            }
                            String fileName =  AppUtils2.generateUniqueId()  + ".wav"; //获取文件名称
                            String objectName = getStsAccountBean.getFile_dir() + fileName;
                            OSSClient oss = new OSSClient(AppContext.getContext(), getStsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());
                            PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), objectName, outPut);
                            oss.putObject(put);
                            // The clip is registered as wav at rate 8000, with its own size and
                            // length and the record's file source.
                            return DataManager.getInstance().voiceCloudAdd("2", "默认文件夹", finalTitle, String.valueOf(FileUtils.getFileLength(outPut)), String.valueOf(AudioDurationUtils.getDuration(outPut)), "wav", "8000", objectName, data.getFileSource())
                                    .compose(RxResponseUtils.unwrapResponse());
                        })
                        .flatMap(bean -> DataManager.getInstance().voiceTextOrderAdd(bean.getVoice_id(), "", type == 1 ? 2 : 1)
                                .compose(RxResponseUtils.unwrapResponse()))
                        .flatMap(bean -> {
                            bean.getVoice_text_order_id();
                            // The order id is written to the local record inside the chain, before
                            // user details are fetched.
                            order_id.set(bean.getVoice_text_order_id());
                            showTryOutSwitchOrderId(order_id.get());
                            return DataManager.getInstance().userDetail()
                                    .compose(RxResponseUtils.unwrapResponse());
                        })
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                activity.dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(UserDetailBean bean) {
                                activity.dismissLoadingDialog();
                                UserStore.saveUserInfo(bean);
                                RxBus.getInstance().post(new UpdataUserInfoEvent());
                                // After a trial, the user store's is_try_switch_text entry is set
                                // to 0. The empty id keeps showVoiceTextOrderAdd from overwriting
                                // the trial record.
                                UserStore.setInt("is_try_switch_text", 0);
                                showVoiceTextOrderAdd("");
                            }
                        })
        );
    }

    /**
     * Marks the record as transcribing under the trial order and flags it as partial. That flag
     * later makes initEventAndData reset its status, so the full file can be submitted.
     */
    public void showTryOutSwitchOrderId(String orderid) {
        data.setSwitchTextStatus(2);
        data.setSwitchTextOrderId(orderid);
        data.setSwitchPart(true);
        if (is_show_speaker == -1) {
            data.setTransfer_type(1);
        } else {
            data.setTransfer_type(is_show_speaker);
        }
        DBAudioFileUtils.updateAudioFileBean(data);
    }
}
