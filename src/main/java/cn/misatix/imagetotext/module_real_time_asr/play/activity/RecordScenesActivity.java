/*
 * Runs a recording screen that captures audio in one of two ways and saves the result as a row in
 * the audio-file database. A five-page pager picks the scene. Pages 0, 1, 2 and 4 record through
 * the bound RecordScenesService, whose callbacks drive the UI. Page 3 records system audio through
 * AudioRecordManager, using a MediaProjection grant and its own one-second Timer. Starting a
 * recording inserts a placeholder row whose id goes into recordId; stopping ends in a finish
 * callback that, depending on mDeleteRecordFile, deletes the file and row or fills the row in,
 * sometimes after an FFmpeg denoise pass. The shared flags is_InternalRecording, streamingState,
 * mCurrentRecordState, issave_fish and isMaxTime decide which recorder each button drives and how
 * the stopped screen looks.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.media.AudioFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import androidx.core.content.ContextCompat;

import ui.contract.RecordScenesContract;

import app.dialog.ConfirmDialog2;
import app.dialog.TitleDialog;

import app.thread.ThreadPoolUtils;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;

import app.audio.AudioRecordManager;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.ViewPaperAdapter;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.NoiseReductionProgressDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RecordMarkDelDialog;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RecordScenesMarkAdapter;
import cn.misatix.imagetotext.module_real_time_asr.scenes.AbstractRecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.RecordScenesService;
import cn.misatix.imagetotext.module_real_time_asr.scenes.presenter.RecordScenesPresenter;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.EvidenceCollectionScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.IAudioRecorder;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.InternalRecordingModeScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MeetingScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.NrStandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordState;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.ui.RecordParamsActivity;
import cn.misatix.imagetotext.module_real_time_asr.scenes.ui.RecordScenesPop;
import cn.misatix.imagetotext.module_real_time_asr.scenes.ui.RecordScenesSaveDialog;
import cn.misatix.imagetotext.module_real_time_asr.widget.SoundWaveTView;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordTService;
import com.zlw.main.recorderlib.utils.RecordHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the presenter contract's view; showProgress and the two denoise result methods near
 * the end are the entry points that contract defines.
 */
public class RecordScenesActivity extends BaseActivity<RecordScenesPresenter> implements RecordScenesContract.View {
    private RecordScenesService mRecordService;
    /**
     * Builds a new scene parameter object from a class; each pager page keeps the instance it gets
     * in one of the recordScenes fields below.
     */
    private AbstractRecordScenesFactory mRecordScenesFactory = new RecordScenesFactory();
    private SoundWaveTView sound_wave_view;
    private TextView mTitleTv, tv_yy_tis;
    private ImageView mTvMark;
    private ImageView mBackIv, mAllowIv;
    private ImageView mSettingIv;
    private RelativeLayout mrlPlay, rl_title, rl_a, li_vp, rl_audio;
    private LinearLayout mScenesCl;
    private LottieAnimationView mPlayLav;
    private LottieAnimationView sound_wave_anview;
    private ImageView mDeleteIv, mPlayIv, mSaveRecordIv;
    private TextView mModeNameTv, mAudioChannelTv, mQualityTv, mSamplingTv, mScenesDescTv, mDurationTv, tv_bot_msg;
    public TextView tv_name, tv_kbs, tv_channel, tv_khz;
    private FrameLayout li_a;
    private RecordScenesSaveDialog mConfirmSaveHintDialog;
    /**
     * Created on first visit to page 0 and reused afterwards, so settings applied to it by the
     * standard-scene subscription stay while the activity lives.
     */
    private StandardScenes recordScenesBz;
    /**
     * One cached scene per remaining page (1, 2, 3, 4), created lazily by setmRecordScenes.
     */
    private RecordScenes recordScenesJz, recordScenesHy, recordScenesNl, recordScenesCz;
    /**
     * Written only by the service's onRecordStateChanged; the internal recorder path tracks its
     * own state in streamingState, so this stays STOPPED while recording on page 3.
     */
    private RecordState mCurrentRecordState = RecordState.STOPPED;
    private boolean isBound = false;    //获取服务标识
    private PermissionApplyDialog permissionApplyHintDialog;    //权限申请提示弹窗
    /**
     * Set by the service's onMaxTime or by the internal timer limit; it picks the max-time branch
     * in onFinish and is sent along in RealTimeDetailEvent.
     */
    private boolean isMaxTime = false;  //是否超过最大录音时长
    /**
     * Starts as a timestamp but is replaced by the database id once setSaveFileInitData inserts
     * the placeholder row; every later update, title change and delete targets this id.
     */
    private long recordId = System.currentTimeMillis();  //录音文件实体ID
    /**
     * Counts consecutive volume readings under 45 for the quiet-input hint; any louder reading
     * resets it to 0.
     */
    public int volume_num = 0;
    /**
     * Marks for the current recording; serialised into the row by updataDBRecord and cleared by
     * the STOPPED reset.
     */
    public List<MarkTimeBean> markList = new ArrayList<>();
    private Vibrator vibrator;
    private RecyclerView mRvMark;
    public RecordScenesMarkAdapter adapter;
    private boolean isRecording = false;
    /**
     * Elapsed milliseconds of the current recording, fed by the service's onRecording or the
     * internal timer; it backs the 3-second save check and the mark times.
     */
    private long audio_time = 0;
    private TitleDialog jzCancelDialog; //降噪取消提示弹窗
    private ConfirmDialog2 mExitDialog;
    private RealTimeSaveHitDialog saveHitDialog;
    public RecordMarkDelDialog recordMarkDelDialog;
    /**
     * Subscription to posted StandardScenes events; disposed in onDestroy.
     */
    private Disposable mStandScenesChangedDisposable;
    private ViewPager mViewPager;
    public View first, second, third, fourth, fifth;

    //按钮点击缩放动画并振动
    private void animateButton(View button) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale); // 创建动画
        button.startAnimation(scaleAnimation); // 启动动画
        vibrate();
    }

    //录音服务连接
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder to be the service's LocalBinder, which hands back the
            // service object for direct calls.
            RecordScenesService.LocalBinder binder = (RecordScenesService.LocalBinder) service;
            mRecordService = binder.getService();
            // Shows the scene the service already holds; if that scene's page differs from the
            // current one, the pager switches to it.
            showRecordScenesView(mRecordService.getCurrentRecordScenes());
            //设置服务回调
            mRecordService.setRecordCallback(new IAudioRecorder.RecordCallback() {
                @Override
                public void onStart() {
                    // Clears any running animation first so the waveform panel appears at once.
                    li_a.clearAnimation();
                    li_a.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onData(byte[] data) {
                }

                @Override
                public void onFinish(File duration, long size) {
                    //保存到数据库
                    if (mDeleteRecordFile) {
                        FileUtils.delete(duration.getPath());
                        DBAudioFileUtils.delFileByRecordId(recordId);
                    } else {
                        // The service reports a size, and anything under 3000 is rejected with the
                        // 3-second hint without saving. The pre-created DB row and file are removed.
                        if (size < 3000) {
                            showToast("请最少录制3秒");
                            // With issave_fish false, the STOPPED reset below swaps the pager back
                            // in instead of keeping the recording panel.
                            issave_fish = false;
                            FileUtils.delete(duration.getPath());
                            DBAudioFileUtils.delFileByRecordId(recordId);
                            changeViewByRecordState(RecordState.STOPPED);
                        } else {
                            // A noise-reduction scene is denoised first; DenoisingFile's result
                            // saves it. The other two branches save and leave for the main screen.
                            // Only the non-max-time path also rewrites the title; the max-time
                            // path adds a success toast.
                            if (mRecordService.getCurrentRecordScenes().isNr()) {
                                // The dialog is created before DenoisingFile starts, so the first
                                // progress value has a dialog to update; cancelling it opens the
                                // save-anyway prompt.
                                showNoiseReductionProgressDialog(duration.getAbsolutePath());
                                DenoisingFile("", duration.getAbsolutePath(), "");
                            } else if (isMaxTime) {
                                updataDBRecord(recordId, duration.getAbsolutePath(), fifle_name);
                                showToast(getString(R.string.toast_save_success));
                                RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                                RxBus.getDefault().post(new RealTimeDetailEvent(recordId, isMaxTime));
                                RxBus.getDefault().post(new TabEvent(1));
                                // The list, detail and tab events are posted before the main
                                // screen opens and this activity finishes.
                                ActivityRouter.openMain(RecordScenesActivity.this);
                                finish();
                            } else {
                                updataDBRecord(recordId, duration.getAbsolutePath(), fifle_name);
                                DBAudioFileUtils.updataTitle(Long.valueOf(recordId), fifle_name);
                                RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                                RxBus.getDefault().post(new RealTimeDetailEvent(recordId, isMaxTime));
                                RxBus.getDefault().post(new TabEvent(1));
                                ActivityRouter.openMain(RecordScenesActivity.this);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    LogUtils.e("录音错误：" + e.getMessage());
                }

                @Override
                public void onRecording(long elapsedTime) {
                    //记录当前时间
                    audio_time = elapsedTime;
                    //音频播放时间
                    mDurationTv.setText(TimeFormatUtils.formatDuration((int) (elapsedTime / 1000)));

                }

                @Override
                public void onRecordVolume(int volume) {
                    //实时返回音量大小
                    LogUtils.e("声音大小：" + volume);
                    // Every reading is appended to the waveform, whose shown window is set to 40
                    // values in initEventAndData.
                    sound_wave_view.addDataEnd(volume);
                    // Quiet-input hint: the 61st consecutive reading under 45 shows tv_yy_tis for
                    // 3000 ms and restarts the count; a reading of 45 or more at any point resets
                    // the count to 0.
                    if (volume < 45) {
                        volume_num++;
                        if (volume_num > 60) {
                            volume_num = 0;
                            tv_yy_tis.setVisibility(View.VISIBLE);
                            tv_yy_tis.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_yy_tis.setVisibility(View.INVISIBLE);
                                }
                            }, 3000);
                        }

                    } else {
                        volume_num = 0;
                    }
                }

                @Override
                public void onMaxTime() {
                    // Only sets the flag; the save branch chosen in onFinish reads it.
                    isMaxTime = true;
                }

                @Override
                public void onRecordStateChanged(RecordState status) {
                    LogUtils.e("状态改变：" + status);
                    // Mirrors the service's state so the play, back and key handlers can choose
                    // between pause, resume, start and prompt.
                    mCurrentRecordState = status;
                    //降噪模式正常停止时不在此处切换界面
                    if (mRecordService.getCurrentRecordScenes().scenesId() == 2) {
                        if (status == RecordState.STOPPED && !mDeleteRecordFile) return;
                    }
                    changeViewByRecordState(status);
                }
            });
            // isBound tells onDestroy whether unbindService is needed.
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference cleared, the play, save and delete handlers return early until
            // the service reconnects.
            isBound = false;
            mRecordService = null;
        }
    };

    //根据当前录音状态改变界面UI
    private void changeViewByRecordState(RecordState status) {
        // Changes only the UI; mCurrentRecordState and streamingState are kept by the callers,
        // which lets both recorder paths share this method.
        switch (status) {
            case RECORDING:
                isRecording = true;
                // A new recording clears any delete request left from before, so its finish saves
                // unless a dialog sets the flag again.
                mDeleteRecordFile = false;
                rl_title.setVisibility(View.GONE);
                // The scene selector stays disabled for RECORDING and PAUSED and is enabled again
                // only on STOPPED, so the scene can't change mid-recording.
                mScenesCl.setEnabled(false);
                mSettingIv.setVisibility(View.GONE);
                mPlayIv.setImageResource(R.mipmap.ic_record_stop_red);
                mDeleteIv.setVisibility(View.VISIBLE);
                mSaveRecordIv.setVisibility(View.VISIBLE);
                mPlayLav.setVisibility(View.GONE);
                // The label colour depends on the running package name; any other package gets the
                // lighter gray.
                if (getPackageName().equals("com.example.voicerecorder")) {
                    mModeNameTv.setTextColor(getResources().getColor(R.color.text_gray_666666));
                } else {
                    mModeNameTv.setTextColor(getResources().getColor(R.color.bg_gray_999999));
                }
                mAllowIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bg_gray_999999)));
                mTvMark.setVisibility(View.VISIBLE);
                tv_bot_msg.setVisibility(View.VISIBLE);
                sound_wave_anview.playAnimation();
                break;
            case PAUSED:
                isRecording = false;
                mPlayIv.setImageResource(R.mipmap.ic_record_play_red);
                mScenesCl.setEnabled(false);
                mSettingIv.setVisibility(View.GONE);
                mDeleteIv.setVisibility(View.VISIBLE);
                mSaveRecordIv.setVisibility(View.VISIBLE);
                mPlayLav.setVisibility(View.GONE);
                // li_a stays visible while paused, so the waveform remains on screen.
                li_a.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.INVISIBLE);
                tv_bot_msg.setVisibility(View.INVISIBLE);
                sound_wave_anview.cancelAnimation();
                break;
            case STOPPED:
                isRecording = false;
                rl_title.setVisibility(View.VISIBLE);
                tv_yy_tis.setVisibility(View.INVISIBLE);
                tv_bot_msg.setVisibility(View.INVISIBLE);
                mAllowIv.setVisibility(View.GONE);
                // During a save (issave_fish true) the recording panel stays and the pager stays
                // hidden until the activity finishes.
                if (!issave_fish) {
                    rl_a.setVisibility(View.GONE);
                    li_vp.setVisibility(View.VISIBLE);
                    rl_audio.setVisibility(View.GONE);
                }

                mTvMark.setVisibility(View.INVISIBLE);
                // Marks are dropped here, so each save path in this class calls updataDBRecord
                // before its own STOPPED reset.
                markList.clear();
                mRvMark.setVisibility(View.GONE);
                sound_wave_anview.cancelAnimation();
                mPlayIv.setImageResource(R.mipmap.ic_record_play_red);
                mScenesCl.setEnabled(true);
                // pauseTimer is what cancels the internal Timer; clearTimer on its own only zeroes
                // the counters and streamingState.
                if (is_InternalRecording) {
                    pauseTimer();
                }
                clearTimer();
                // The settings icon comes back only when the pager sits on page 0; every page
                // selection hides it.
                if (currpotion==0){
                    mSettingIv.setVisibility(View.VISIBLE);
                }else{
                    mSettingIv.setVisibility(View.GONE);
                }
                mDeleteIv.setVisibility(View.INVISIBLE);
                mSaveRecordIv.setVisibility(View.INVISIBLE);
                mPlayLav.setVisibility(View.VISIBLE);
                mDurationTv.setText("00:00:00");
                mModeNameTv.setTextColor(getResources().getColor(R.color.black));
                mAllowIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
                li_a.setVisibility(View.GONE);
                sound_wave_view.clear();
                break;
        }
    }


    /**
     * BIND_AUTO_CREATE creates the service if it isn't running; the callback setup happens in
     * connection once the binding completes.
     */
    private void initService() {
        Intent service = new Intent(this, RecordScenesService.class);
        bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs from initToolbar: it finds the views, builds the pager, wires every button and binds
     * the service last.
     */
    private void initView() {
        sound_wave_view = findViewById(R.id.sound_wave_view);
        mTitleTv = findViewById(R.id.mTitleTv);
        tv_yy_tis = findViewById(R.id.tv_yy_tis);
        mRvMark = findViewById(R.id.rv_mark);
        mTvMark = findViewById(R.id.tv_mark);
        rl_title = findViewById(R.id.rl_title);
        mBackIv = findViewById(R.id.mBackIv);
        mSettingIv = findViewById(R.id.mSettingIv);
        mrlPlay = findViewById(R.id.rl_play);
        mScenesCl = findViewById(R.id.mScenesCl);
        mPlayLav = findViewById(R.id.mPlayLav);
        sound_wave_anview = findViewById(R.id.sound_wave_anview);
        mDeleteIv = findViewById(R.id.mDeleteIv);
        mPlayIv = findViewById(R.id.mPlayIv);
        mSaveRecordIv = findViewById(R.id.mSaveRecordIv);
        mAllowIv = findViewById(R.id.mAllowIv);
        mModeNameTv = findViewById(R.id.mModeNameTv);
        mAudioChannelTv = findViewById(R.id.mAudioChannelTv);
        mQualityTv = findViewById(R.id.mQualityTv);
        mSamplingTv = findViewById(R.id.mSamplingTv);
        mScenesDescTv = findViewById(R.id.mScenesDescTv);
        mDurationTv = findViewById(R.id.mDurationTv);
        li_a = findViewById(R.id.li_a);
        rl_a = findViewById(R.id.rl_a);
        li_vp = findViewById(R.id.li_vp);
        rl_audio = findViewById(R.id.rl_audio);
        tv_bot_msg = findViewById(R.id.tv_bot_msg);
        mViewPager = findViewById(R.id.vp_guide);
        iv_0 = findViewById(R.id.iv_0);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);

        // A limit of 5 keeps all five guide pages alive, so views taken from the first page
        // (tv_name, tv_kbs, tv_channel, tv_khz) are never torn down by swiping.
        mViewPager.setOffscreenPageLimit(5);

        mAllowIv.setVisibility(View.GONE);
        rl_a.setVisibility(View.GONE);
        li_vp.setVisibility(View.VISIBLE);
        rl_audio.setVisibility(View.GONE);

        // Must run before the tv_name listener below, because it inflates the first page and
        // assigns tv_name.
        setViewPager();

        mPlayLav.playAnimation();
        tv_name.setOnClickListener(v -> {
            if (isFastRepeatClick(500)) {
                return;
            }
            startActivity(new Intent(mActivity, RecordParamsActivity.class));
        });
        mSettingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastRepeatClick(500)) {
                    return;
                }
                startActivity(new Intent(mActivity, RecordParamsActivity.class));
            }
        });
        //录音模式选择
        mScenesCl.setOnClickListener(v -> {
            if (isFastRepeatClick(500)) {
                return;
            }
            // The popup reports the chosen row id. The matching scene is built, stored in the
            // config prefs, shown and passed to the service if it is bound, the same steps
            // setmRecordScenes takes for a swipe.
            RecordScenesPop recordScenesPop = new RecordScenesPop(RecordScenesActivity.this, (group, checkedId) -> {
                RecordScenes scenes = null;
                if (checkedId == R.id.mStandardModeCl) {
                    MobclickAgent.onEvent(RecordScenesActivity.this, "Zhtj_Recoord_BZ_Click");
                    scenes = mRecordScenesFactory.createRecordParams(StandardScenes.class);
                } else if (checkedId == R.id.mNrModeCl) {
                    MobclickAgent.onEvent(RecordScenesActivity.this, "Zhtj_Recoord_JN_Click");
                    scenes = mRecordScenesFactory.createRecordParams(NrStandardScenes.class);
                } else if (checkedId == R.id.mEvidenceCollectionModeCl) {
                    MobclickAgent.onEvent(RecordScenesActivity.this, "Zhtj_Recoord_CZ_Click");
                    scenes = mRecordScenesFactory.createRecordParams(EvidenceCollectionScenes.class);
                } else if (checkedId == R.id.mMeetingModeCl) {
                    MobclickAgent.onEvent(RecordScenesActivity.this, "Zhtj_Recoord_HY_Click");
                    scenes = mRecordScenesFactory.createRecordParams(MeetingScenes.class);
                }
                // Only a standard scene is stored in full as JSON under record_scenes, which
                // initRecordScenesBz and the StandardScenes subscription read back; other scenes
                // store only their id.
                if (scenes instanceof StandardScenes) {
                    ConfigManager.putPref("record_scenes", GsonUtils.toJson(scenes));
                    ConfigManager.putPref("last_record_scenes_id", 1);
                } else {
                    ConfigManager.putPref("last_record_scenes_id", scenes.scenesId());
                }
                showRecordScenesView(scenes);
                if (mRecordService != null) {
                    mRecordService.setRecordScenes(scenes);
                }
            });
            recordScenesPop.showPopupWindow();
        });
        //点击录音
        mPlayIv.setOnClickListener(v -> {
            if (isFastRepeatClick(500)) {
                return;
            }
            // A failed storage check only shows a warning; the handler goes on to the recording
            // logic.
            if (app.util.AppUtils3.hasEnoughStorage(500) == false) {
                showToast("内存空间不足500M，请清理内存");
            }
            // Page 3 sets is_InternalRecording, which routes to the AudioRecordManager branch;
            // every other page uses the bound service.
            if (is_InternalRecording) {
                //判断是否获取录音权限
                if (PermissionDefinitions.hasAudioCapturePermission()) {
                    // Without a stored MediaProjection, the first tap only asks for screen-capture
                    // consent; onActivityResult stores the grant and clicks play again, and that
                    // click starts recording.
                    if (AudioRecordManager.getInstance().getMediaProjection() == null) {
                        fistAudio();
                    } else {
                        // streamingState follows the internal recorder: 0 idle, 1 recording, 2
                        // paused, set by initRecordEvent's listener and reset to 0 by clearTimer.
                        // A tap in state 0 starts, in 1 pauses, in 2 resumes, with the timer
                        // following each step.
                        if (streamingState == 0) {
                            li_vp.setVisibility(View.GONE);
                            li_a.setVisibility(View.VISIBLE);
                            rl_a.setVisibility(View.VISIBLE);
                            rl_audio.setVisibility(View.VISIBLE);
                            // Writes to currRecoderPath, which initRecord fixes once, so every
                            // internal recording in this activity instance uses the same path.
                            recordManager.start(currRecoderPath);
                            //创建音频数据
                            String name = "录音 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
                            fifle_name = name;
                            // Inserts the placeholder row and replaces recordId with its database
                            // id; the later save or delete depends on that id.
                            setSaveFileInitData(System.currentTimeMillis(), fifle_name);
                            startTimer();
                        } else if (streamingState == 1) {
                            recordManager.pause();
                            pauseTimer();
                        } else if (streamingState == 2) {
                            recordManager.resume();
                            startTimer();
                        }
                        animateButton(v);
                    }
                } else {
                    // The refusal flag is written by the denied callback below; once the user has
                    // refused and the permission is still missing, only the permission tip is
                    // shown and no new request is made.
                    boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
                    if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO) && isRefuse) {
                        app.util.AppUtils.showPermissionTip(RecordScenesActivity.this, getResources().getString(R.string.permission_refuse_record));
                        return;
                    }
                    if (null == permissionApplyHintDialog) {
                        // The dialog is built once and reused, but its listener is replaced on
                        // every tap.
                        permissionApplyHintDialog = new PermissionApplyDialog(this, PermissionDefinitions.microphonePermissionList());
                    }
                    permissionApplyHintDialog.setOnDialogClickListener(() -> {
                        PermissionUtils.permission("MICROPHONE")    //麦克风
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        permissionApplyHintDialog.dismiss();
                                        // Clicking play again after the grant reruns this handler,
                                        // which now passes the permission check.
                                        mPlayIv.performClick();
                                    }

                                    @Override
                                    public void onDenied() {
                                        permissionApplyHintDialog.dismiss();
                                        app.util.AppUtils.showPermissionTip(RecordScenesActivity.this, getResources().getString(R.string.permission_refuse_record));
                                        ConfigManager.putPref("is_refuse_camera_permission", true);
                                    }
                                }).request();
                    });
                    permissionApplyHintDialog.show();
                }
            } else {
                //开始录制到停止录制，此处跟随录音按钮
                if (mRecordService == null) return;
                // Gives the service this activity as its context before any record command.
                RecordScenesService.setContext(RecordScenesActivity.this);
                //判断是否获取录音权限
                if (PermissionDefinitions.hasAudioCapturePermission()) {
                    // The last state the service reported picks the action: RECORDING pauses,
                    // PAUSED resumes, STOPPED starts a new file.
                    switch (mCurrentRecordState) {
                        case RECORDING:
                            mRecordService.pauseRecord();
                            break;
                        case PAUSED:
                            mRecordService.resumeRecord();
                            break;
                        case STOPPED:
                            li_vp.setVisibility(View.GONE);
                            li_a.setVisibility(View.VISIBLE);
                            rl_a.setVisibility(View.VISIBLE);
                            rl_audio.setVisibility(View.VISIBLE);
                            String name = "录音 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
                            fifle_name = name;
                            // The file name is an encoded unique id plus .mp3; the title the user
                            // sees is fifle_name, built from the current month and day.
                            mRecordService.startRecord(AuthCode.encode(app.util.AppUtils2.generateUniqueId()) + ".mp3");
                            //创建音频数据
                            setSaveFileInitData(System.currentTimeMillis(), fifle_name);
                            break;

                    }
                    // Reached only after the permission check passes, so the button animates and
                    // vibrates only when a command was sent.
                    animateButton(v);
                } else {
                    boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
                    if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO) && isRefuse) {
                        app.util.AppUtils.showPermissionTip(RecordScenesActivity.this, getResources().getString(R.string.permission_refuse_record));
                        return;
                    }
                    if (null == permissionApplyHintDialog) {
                        permissionApplyHintDialog = new PermissionApplyDialog(this, PermissionDefinitions.microphonePermissionList());
                    }
                    permissionApplyHintDialog.setOnDialogClickListener(() -> {
                        PermissionUtils.permission("MICROPHONE")    //麦克风
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        permissionApplyHintDialog.dismiss();
                                        mPlayIv.performClick();
                                    }

                                    @Override
                                    public void onDenied() {
                                        permissionApplyHintDialog.dismiss();
                                        app.util.AppUtils.showPermissionTip(RecordScenesActivity.this, getResources().getString(R.string.permission_refuse_record));
                                        ConfigManager.putPref("is_refuse_camera_permission", true);
                                    }
                                }).request();
                    });
                    permissionApplyHintDialog.show();
                }
            }

        });

        //点击删除录音
        mDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastRepeatClick(500)) {
                    return;
                }
                showRecordMarkDelDialog();
            }
        });
        //保存录音
        mSaveRecordIv.setOnClickListener(v -> {
            if (isFastRepeatClick(500)) {
                return;
            }
            if (mRecordService == null) return;
            // A recording under 3000 ms is refused. On the internal path audio_time grows in whole
            // seconds, so three timer ticks are needed, e.g. 2 ticks give 2000 and are rejected.
            if (audio_time < 3000) {
                showToast("请最少录制3秒");
                return;
            }
            // Clearing the delete flag makes the finish callback save; setting issave_fish keeps
            // the recording panel on screen while it does.
            mDeleteRecordFile = false;
            issave_fish = true;

            // The button only stops the recorder; the row is filled in later by the FINISH
            // listener (internal) or by onFinish (service).
            if (is_InternalRecording) {
                recordManager.stop();


            } else {
                mRecordService.completeRecord();
            }
        });
        //返回
        mBackIv.setOnClickListener(v -> {
            if (isFastRepeatClick(500)) {
                return;
            }
            // Any unfinished recording (service RECORDING or PAUSED, or internal streamingState
            // other than 0) asks whether to save; only an idle screen closes at once.
            if (mCurrentRecordState == RecordState.RECORDING) {
                showSaveConfirmDialog(true);
            } else if (mCurrentRecordState == RecordState.PAUSED) {
                showSaveConfirmDialog(true);
            } else {
                if (streamingState == 0) {
                    finish();
                } else {
                    showSaveConfirmDialog(true);
                }
            }
        });
        //打标签
        mTvMark.setOnClickListener(v -> {
            if (isFastRepeatClick(500)) {
                return;
            }
            // A tap at a time already marked is ignored. audio_time changes only on a service
            // callback or a timer tick, so two taps at 12000 ms add one entry.
            if (markList.size() > 0) {
                for (int i = 0; i < markList.size(); i++) {
                    if (markList.get(i).end_time == audio_time) {
                        return;
                    }
                }
            }

            // No mark is added before anything has been recorded (audio_time 0).
            if (audio_time != 0) {
                MarkTimeBean bean = new MarkTimeBean();
                bean.end_time = audio_time;
                // Marks are points in time: start_time is 0, and the end and click times both hold
                // the elapsed milliseconds.
                bean.start_time = 0L;
                bean.click_time = audio_time;
                markList.add(bean);
                Gson gson = new Gson();
                gson.toJson(markList);
                if (markList.size() > 0) {
                    mRvMark.setVisibility(View.VISIBLE);
                }
                // Passes markList itself to the adapter, then scrolls to the newest entry at index
                // size - 1.
                adapter.replaceData(markList);
                mRvMark.smoothScrollToPosition(markList.size() - 1);
            } else {
                return;
            }
        });
        // Binding starts last, after every listener exists.
        initService();
    }

    /**
     * Replaces only the top margin and keeps the others; the cast throws ClassCastException if the
     * view's layout params are not MarginLayoutParams.
     */
    public static void setTopMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, margin, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set when the user saves without waiting for denoising; both denoise result handlers then
     * return without saving a second time.
     */
    public boolean isdeljz;
    private boolean isExited;

    /**
     * Asks before deleting. Internal mode stops the recorder, then deletes the file, the row and
     * the temporary prefs on a pool thread; service mode stops with mDeleteRecordFile true, so
     * onFinish does the deleting.
     */
    private void showDelDialog() {
        if (mRecordService == null) return;
        if (delDialog == null) {
            delDialog = new ConfirmDialog2(mActivity, "确认删除录音？", null, "删除");
            delDialog.setRightButtonColorScheme(1);
        }
        delDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                delDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                delDialog.dismiss();
                mDeleteRecordFile = true;
                if (is_InternalRecording) {
                    recordManager.stop();
                    ThreadPoolUtils.execute(() -> {
                        FileUtils.delete(currRecoderPath);
                        DBAudioFileUtils.delFileByRecordId(recordId);
                        SharedPrefsWriter.clear();
                        showToast(getString(R.string.toast_del));
                    });
                } else {
                    mRecordService.completeRecord();
                }
            }

            @Override
            public void ondis() {
            }

        });
        delDialog.show();
    }

    private ConfirmDialog2 delDialog;

    /**
     * Inflates one guide layout per page, in the same order setmRecordScenes uses (standard, noise
     * reduction, meeting, internal, evidence); the parameter labels come from the first page only.
     */
    private void setViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        first = inflater.inflate(R.layout.audio_guide_view_mr, null);
        second = inflater.inflate(R.layout.audio_guide_view_jz, null);
        third = inflater.inflate(R.layout.audio_guide_view_hy, null);
        fourth = inflater.inflate(R.layout.audio_guide_view_nl, null);
        fifth = inflater.inflate(R.layout.audio_guide_view_cz, null);

        tv_name = first.findViewById(R.id.tv_name);
        tv_kbs = first.findViewById(R.id.tv_kbs);
        tv_channel = first.findViewById(R.id.tv_channel);
        tv_khz = first.findViewById(R.id.tv_khz);

        pages = new ArrayList<>();
        pages.add(first);
        pages.add(second);
        pages.add(third);
        pages.add(fourth);
        pages.add(fifth);

        ViewPaperAdapter mPagerAdapter = new ViewPaperAdapter(pages);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each selection first clears is_InternalRecording and only page 3 sets it again,
                // so leaving page 3 sends play taps back to the service.
                currpotion = i;
                is_InternalRecording = false;
                switch (i) {
                    case 0:
                        mSettingIv.setVisibility(View.GONE);
                        setAnimation(0);
                        setmRecordScenes(0);
                        break;
                    case 1:
                        mSettingIv.setVisibility(View.GONE);
                        setAnimation(1);
                        setmRecordScenes(1);

                        break;
                    case 2:
                        mSettingIv.setVisibility(View.GONE);
                        setAnimation(2);
                        setmRecordScenes(2);
                        break;
                    case 3:
                        is_InternalRecording = true;
                                // Runs before setmRecordScenes, so recordManager exists before any
                                // play tap on this page; its isInitialized guard turns repeat
                                // visits into no-ops.
                                initRecord();
                        mSettingIv.setVisibility(View.GONE);
                        setAnimation(3);
                        setmRecordScenes(3);
                        break;
                    case 4:
                        mSettingIv.setVisibility(View.GONE);
                        setAnimation(4);
                        setmRecordScenes(4);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Maps a page index to its scene class, creates the scene on first visit, stores the choice in
     * the config prefs, refreshes the labels and passes the scene to the service if it is bound.
     */
    private void setmRecordScenes(int i) {
        RecordScenes mRecordScenes = null;
        switch (i) {
            case 0:
                if (recordScenesBz == null) {
                    recordScenesBz = mRecordScenesFactory.createRecordParams(StandardScenes.class);
                    // Stored standard settings are applied only when the standard scene is first
                    // created; later changes arrive through the StandardScenes subscription.
                    initRecordScenesBz();
                }
                mRecordScenes = recordScenesBz;
                break;
            case 1:
                if (recordScenesJz == null) {
                    recordScenesJz = mRecordScenesFactory.createRecordParams(NrStandardScenes.class);
                }
                mRecordScenes = recordScenesJz;
                break;
            case 2:
                if (recordScenesHy == null) {
                    recordScenesHy = mRecordScenesFactory.createRecordParams(MeetingScenes.class);
                }
                mRecordScenes = recordScenesHy;
                break;
            case 3:
                if (recordScenesNl == null) {
                    recordScenesNl = mRecordScenesFactory.createRecordParams(InternalRecordingModeScenes.class);
                }
                mRecordScenes = recordScenesNl;
                break;
            case 4:
                if (recordScenesCz == null) {
                    recordScenesCz = mRecordScenesFactory.createRecordParams(EvidenceCollectionScenes.class);
                }
                mRecordScenes = recordScenesCz;
                break;
            default:
                break;
        }
        if (mRecordScenes instanceof StandardScenes) {
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
        } else {
            ConfigManager.putPref("last_record_scenes_id", mRecordScenes.scenesId());
        }
        // setCurrentItem inside targets the page already selected, so it doesn't fire the page
        // listener again.
        showRecordScenesView(mRecordScenes);
        Gson gson = new Gson();
        gson.toJson(mRecordScenes);
        if (mRecordService != null) {
            mRecordService.setRecordScenes(mRecordScenes);
        }
    }

    public List<View> pages;

    /**
     * Confirming sets the delete flag and then stops, so the finish callback of either path
     * deletes the file and the placeholder row.
     */
    private void showRecordMarkDelDialog() {
        if (mRecordService == null) return;
        if (recordMarkDelDialog == null) {
            recordMarkDelDialog = new RecordMarkDelDialog(mActivity);
        }
        recordMarkDelDialog.setListener(new RecordMarkDelDialog.SubmitListener() {
            @Override
            public void onCancel() {
                recordMarkDelDialog.dismiss();
            }

            @Override
            public void onSave() {
                mDeleteRecordFile = true;
                if (is_InternalRecording) {
                    recordManager.stop();
                } else {
                    mRecordService.completeRecord();
                }
                recordMarkDelDialog.dismiss();
            }
        });
        recordMarkDelDialog.show();
    }

    /**
     * Always replaces any existing progress dialog with a new one at 0, so after the cancel prompt
     * a fresh dialog appears and the next progress value updates it.
     */
    private void showNoiseReductionProgressDialog(String yPath) {
        if (noiseReductionProgressDialog != null) {
            noiseReductionProgressDialog.setprogress(0);
            noiseReductionProgressDialog.dismiss();
            noiseReductionProgressDialog = null;
        }
        if (noiseReductionProgressDialog == null) {
            noiseReductionProgressDialog = new NoiseReductionProgressDialog(RecordScenesActivity.this);
        }
        noiseReductionProgressDialog.setprogress(0);
        noiseReductionProgressDialog.setListener(new NoiseReductionProgressDialog.SubmitListener() {
            @Override
            public void onCancel() {
                showJzCancelHitDialog(yPath);
            }
        });
        noiseReductionProgressDialog.show();
    }

    /**
     * The left button saves the un-denoised original at yPath at once; the right button goes back
     * to a progress dialog while the FFmpeg job keeps running.
     */
    private void showJzCancelHitDialog(final String yPath) {
        if (jzCancelDialog == null) {
            jzCancelDialog = new TitleDialog(this, "降噪处理中", "音频未完成降噪,是否直接保存", "直接保存", "继续降噪");
        }
        jzCancelDialog.setCanceledOnTouchOutside(false);
        jzCancelDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                // isdeljz is set before disposing, so a result that still gets through is ignored
                // by both result handlers.
                isdeljz = true;
                jzCancelDialog.dismiss();
                jzCancelDialog = null;
                noiseReductionProgressDialog.dismiss();
                noiseReductionProgressDialog = null;
                // Disposing the composite stops delivery of further progress and results from
                // DenoisingFile.
                if (compositeDisposable != null) {
                    if (!compositeDisposable.isDisposed()) {
                        compositeDisposable.dispose();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataDBRecord(recordId, yPath, fifle_name);
                        DBAudioFileUtils.updataTitle(Long.valueOf(recordId), fifle_name);
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                        RxBus.getDefault().post(new RealTimeDetailEvent(recordId, isMaxTime));
                        RxBus.getDefault().post(new TabEvent(1));
                        ActivityRouter.openMain(RecordScenesActivity.this);
                        changeViewByRecordState(RecordState.STOPPED);
                        finish();
                    }
                });
            }

            @Override
            public void rightBtn() {
                showNoiseReductionProgressDialog(yPath);
                jzCancelDialog.dismiss();
                jzCancelDialog = null;
            }
        });
        jzCancelDialog.show();
    }

    private long tempTimeMillis = 0;  // 暂停时的总时间
    private long startTime = 0;       // 记录从哪里开始计时
    private long pauseTime = 0;       // 记录暂停时间

    /**
     * Adds the time since the last startTimer to tempTimeMillis and cancels the Timer; for
     * example, a start at 10000 and a pause at 12500 add 2500.
     */
    private void pauseTimer() {
        pauseTime = SystemClock.elapsedRealtime();
        tempTimeMillis += (pauseTime - startTime);
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Zeroes every counter and sets streamingState to 0, so the next play tap on page 3 starts a
     * new recording; it doesn't cancel the Timer, which pauseTimer does.
     */
    private void clearTimer() {
        seconds = 0;
        tempTimeMillis = 0;
        startTime = 0;
        pauseTime = 0;
        audio_time = 0;
        streamingState = 0;

    }

    /**
     * Builds a new dialog on each call, prefilled with fifle_name. With isfinsh true, cancel
     * discards the recording and closes the screen; save renames and stops so the finish callback
     * saves.
     */
    private void showSaveConfirmDialog(boolean isfinsh) {
        mConfirmSaveHintDialog = new RecordScenesSaveDialog(this, fifle_name);
        mConfirmSaveHintDialog.setListener(new RecordScenesSaveDialog.SubmitListener() {
            @Override
            public void onCancel() {
                if (isfinsh) {
                    mDeleteRecordFile = true;
                    if (is_InternalRecording) {
                        recordManager.stop();
                    } else {
                        mRecordService.completeRecord();
                    }
                    // The activity closes right after the stop request; the deletion itself
                    // happens in the finish callback.
                    finish();
                }
            }

            @Override
            public void onSave(String text) {
                // The entered text becomes the title written by updataDBRecord and updataTitle.
                fifle_name = text;
                mDeleteRecordFile = false;
                issave_fish = true;
                if (is_InternalRecording) {
                    recordManager.stop();
                } else {
                    mRecordService.completeRecord();
                }
            }
        });
        mConfirmSaveHintDialog.show();
    }

    /**
     * 显示录音场景界面
     *
     * @param recordScenes
     */
    private void showRecordScenesView(RecordScenes recordScenes) {
        // Maps a scene id to its label and pager page: 1 to 0, 2 to 1, 3 to 4, 4 to 2, 5 to 3,
        // matching setmRecordScenes. A move to a different page fires onPageSelected, which
        // rebuilds that page's scene. Any other id leaves the label and the page unchanged.
        switch (recordScenes.scenesId()) {
            case 1:
                mModeNameTv.setText("默认模式");
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                mModeNameTv.setText("降噪模式");
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mModeNameTv.setText("采证模式");
                mViewPager.setCurrentItem(4);
                break;
            case 4:
                mModeNameTv.setText("会议模式");
                mViewPager.setCurrentItem(2);
                break;
            case 5:
                mModeNameTv.setText("内录模式");
                mViewPager.setCurrentItem(3);

                break;
        }
        // A channel value of 16 is labelled mono and any other value stereo; tv_channel below
        // follows the same rule.
        if (recordScenes.getChannel() == 16) {
            mAudioChannelTv.setText("单声道");
        } else {
            mAudioChannelTv.setText("双声道");
        }
        // The main labels and the first guide page's labels get the same text here;
        // initRecordScenesBz and the subscription also add a quality word and use a different
        // sampling-rate unit.
        mQualityTv.setText(recordScenes.getEncodingBit() + "KB/S");
        mSamplingTv.setText(recordScenes.getSimplingRate() + "Hz");
        tv_kbs.setText(recordScenes.getEncodingBit() + "KB/S");
        tv_khz.setText(recordScenes.getSimplingRate() + "Hz");
        if (recordScenes.getChannel() == 16) {
            tv_channel.setText("单声道");
        } else {
            tv_channel.setText("双声道");
        }
        mScenesDescTv.setText(recordScenes.desc());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While recording, back moves the task to the back instead of stopping; a paused service
        // recording or an unfinished internal one gets the save prompt; otherwise the screen
        // closes. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isRecording) {
                moveTaskToBack(true);
            } else if (mCurrentRecordState == RecordState.PAUSED || streamingState != 0) {
                showSaveConfirmDialog(true);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_scenes_new;
    }

    @Override
    public void initToolbar() {
        // The status bar style is chosen by the running package name.
        if (getPackageName().equals("com.example.voicerecorder")) {
            StatusBarUtils.setLightStatusBar(this, true);
            changStatusDark(true);
        } else {
            Window window = getWindow();
            StatusBarUtils.setStatusAndNavBarColors(this, window, R.color.color_0e0f13, R.color.color_0e0f13);
        }
        // View binding, listener wiring and the service binding all start from here.
        initView();
    }

    @Override
    public void initEventAndData() {
        // Caps the waveform at 40 shown values.
        sound_wave_view.setShowMaxData(40);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mRvMark.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordScenesMarkAdapter();
        mRvMark.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.iv_del) {

                    // Removes by adapter position, which matches the markList index because the
                    // adapter holds markList itself.
                    markList.remove(position);

                    adapter.replaceData(markList);


                }
            }
        });
        // Each posted StandardScenes is applied only while the last chosen scene id is 1. The
        // stored JSON is sent to the service, and the posted values update the labels and the
        // cached recordScenesBz.
        mStandScenesChangedDisposable = RxBus.getDefault().toObservable(StandardScenes.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(standardScenes -> {
                    int lastScenesId = (int) ConfigManager.getPref("last_record_scenes_id", -1);
                    if (lastScenesId != 1) {
                        return;
                    }
                    String scenesStr = (String) ConfigManager.getPref("record_scenes", "");
                    if (TextUtils.isEmpty(scenesStr)) return;
                    StandardScenes recordScenesParams = GsonUtils.fromJson(scenesStr, StandardScenes.class);
                    if (mRecordService != null) {
                        mRecordService.setRecordScenes(recordScenesParams);
                    }
                    String desc = "";
                    // The quality word is keyed on the sampling-rate value; a value other than 48,
                    // 96, 192, 256 or 320 leaves it empty.
                    switch (standardScenes.getSimplingRate()) {
                        case 48:
                            desc = "最低音质";
                            break;
                        case 96:
                            desc = "低音质";
                            break;
                        case 192:
                            desc = "中音质";
                            break;
                        case 256:
                            desc = "高音质";
                            break;
                        case 320:
                            desc = "最高音质";
                            break;
                    }
                    if (recordScenesBz == null) {
                        recordScenesBz = mRecordScenesFactory.createRecordParams(StandardScenes.class);
                    }
                    mQualityTv.setText(standardScenes.getEncodingBit() + " KB/S " + desc);
                    recordScenesBz.setBitRate(standardScenes.getEncodingBit());
                    mSamplingTv.setText(standardScenes.getSimplingRate() + "KHZ");
                    recordScenesBz.setSimplingRate(standardScenes.getSimplingRate());
                    tv_kbs.setText(standardScenes.getEncodingBit() + " KB/S " + desc);
                    tv_khz.setText(standardScenes.getSimplingRate() + "KHZ");
                    recordScenesBz.setChannel(standardScenes.getChannel());
                    if (standardScenes.getChannel() == 16) {
                        tv_channel.setText("单声道");
                    } else {
                        tv_channel.setText("双声道");
                    }
                });

    }

    /**
     * Copies the stored standard-scene JSON into recordScenesBz and the labels; when nothing is
     * stored it returns with both unchanged.
     */
    private void initRecordScenesBz() {
        String scenesStr = (String) ConfigManager.getPref("record_scenes", "");
        if (TextUtils.isEmpty(scenesStr)) return;
        StandardScenes recordScenesParams = GsonUtils.fromJson(scenesStr, StandardScenes.class);
        String desc = "";
        // Uses the same value-to-word mapping as the subscription in initEventAndData.
        switch (recordScenesParams.getSimplingRate()) {
            case 48:
                desc = "最低音质";
                break;
            case 96:
                desc = "低音质";
                break;
            case 192:
                desc = "中音质";
                break;
            case 256:
                desc = "高音质";
                break;
            case 320:
                desc = "最高音质";
                break;
        }
        if (recordScenesBz == null) {
            recordScenesBz = mRecordScenesFactory.createRecordParams(StandardScenes.class);
        }
        mQualityTv.setText(recordScenesParams.getEncodingBit() + " KB/S " + desc);
        recordScenesBz.setBitRate(recordScenesParams.getEncodingBit());
        mSamplingTv.setText(recordScenesParams.getSimplingRate() + "KHZ");
        recordScenesBz.setSimplingRate(recordScenesParams.getSimplingRate());
        tv_kbs.setText(recordScenesParams.getEncodingBit() + " KB/S " + desc);
        tv_khz.setText(recordScenesParams.getSimplingRate() + "KHZ");
        recordScenesBz.setChannel(recordScenesParams.getChannel());
        if (recordScenesParams.getChannel() == 16) {
            tv_channel.setText("单声道");
        } else {
            tv_channel.setText("双声道");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStandScenesChangedDisposable != null)
            mStandScenesChangedDisposable.dispose(); // Disposable 不为空则清空
        // unbindService throws IllegalArgumentException for a connection that isn't bound, so it
        // runs only when the flag is set.
        if (isBound) {
            unbindService(connection);
            isBound = false;
        }
        if (recordManager != null) {
            recordManager.release();
        }
        // Cancels the internal Timer and zeroes its counters when leaving from page 3.
        if (is_InternalRecording) {
            pauseTimer();
            clearTimer();
        }
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new RecordScenesPresenter();
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    private AudioRecordManager recordManager;
    /**
     * 0 idle, 1 recording, 2 paused on the internal path.
     */
    private int streamingState;
    /**
     * Output path for internal recording, fixed once in initRecord.
     */
    public String currRecoderPath;
    /**
     * Index of the selected pager page, read by the STOPPED reset to decide whether the settings
     * icon shows.
     */
    public int currpotion;
    /**
     * Title for the saved row: a month-day default set when recording starts, replaced by the save
     * dialog's text.
     */
    private String fifle_name;
    private ImageView iv_0, iv_1, iv_2, iv_3, iv_4;
    private boolean is_InternalRecording = false;
    private boolean isInitialized = false;
    /**
     * True while a save is under way; it keeps the recording panel up during the STOPPED reset.
     */
    public boolean issave_fish = false;
    /**
     * Tells both finish handlers whether to delete or save; the delete and discard dialogs set it,
     * and starting or saving clears it.
     */
    private boolean mDeleteRecordFile;
    public NoiseReductionProgressDialog noiseReductionProgressDialog;  //音频降噪进度

    //内录
    private void initRecord() {
        // The guard makes setup run once per activity instance, though page 3 can be selected many
        // times.
        if (!isInitialized) {
            recordManager = AudioRecordManager.getInstance();
            RecordTService.init(this);
            Intent intent = new Intent(this, RecordTService.class);
            intent.putExtra("action", "init_notification");
            startService(intent);
            recordManager.init(AppContext.getApp(), true);
            recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
            // Each call passes the config returned by getRecordConfig with one field changed:
            // first 16-bit PCM encoding, then a 16000 Hz sample rate.
            recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
            recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
            // Built once from the app data directory and an encoded unique id, with an .mp3 ending
            // to match the MP3 format set above.
            currRecoderPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(app.util.AppUtils2.generateUniqueId()) + ".mp3";
            initRecordEvent();
            isInitialized = true;
        }
    }


    /**
     * Switches the recorder to the system audio source, then opens the system screen-capture
     * consent with request code 2000; the grant comes back in onActivityResult.
     */
    private void fistAudio() {
        //切换为系统音频源并申请屏幕录制授权
        recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
        mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        startActivityForResult(captureIntent, 2000);
    }

    private MediaProjectionManager mediaProjectionManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for code 2000 with data is acted on; a refusal does nothing, so the next
        // play tap asks again.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 2000) {
                    if (data != null) {
                        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                        recordManager.setMediaProjection(mediaProjection);
                        // The repeated click now finds a projection and starts recording.
                        mPlayIv.performClick();
                    }
                }
                break;
        }
    }


    /**
     * Ticks once a second on the Timer's thread, adding to seconds and setting audio_time; the
     * label update is posted to the UI thread. The first tick waits tempTimeMillis % 1000, so
     * after 2500 ms recorded before a pause the first tick comes 500 ms after resuming.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                seconds++;
                audio_time = seconds * 1000;
                mDurationTv.post(new Runnable() {
                    @Override
                    public void run() {
                        mDurationTv.setText(TimeFormatUtils.formatDuration((int) (audio_time / 1000)));
                    }
                });

                // When the tick count reaches 264000, the max-time flag is set and the recorder
                // stopped; the FINISH listener then saves.
                if (seconds >= 264000) {
                    isMaxTime = true;
                    recordManager.stop();
                }
            }
        };
        startTime = SystemClock.elapsedRealtime();
        timer.schedule(timerTask, tempTimeMillis % 1000, 1000);
    }


    private int seconds = 0;

    /**
     * Translates recorder states into streamingState and the shared UI states. FINISH acts only
     * while is_InternalRecording, deleting or saving according to mDeleteRecordFile; sound size
     * feeds the waveform.
     */
    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case PAUSE:
                        streamingState = 2;
                        changeViewByRecordState(RecordState.PAUSED);
                        break;
                    case RECORDING:
                        streamingState = 1;
                        changeViewByRecordState(RecordState.RECORDING);
                        break;
                    case FINISH:
                        if (is_InternalRecording) {
                            if (mDeleteRecordFile) {
                                // Reset so the next recording's finish saves by default.
                                mDeleteRecordFile = false;
                                FileUtils.delete(currRecoderPath);
                                DBAudioFileUtils.delFileByRecordId(recordId);
                                changeViewByRecordState(RecordState.STOPPED);
                            } else {
                                // Clears the temporary prefs written by setSaveFileInitData and
                                // stops RecordTService before the row is filled in.
                                SharedPrefsWriter.clear();
                                stopService(new Intent(RecordScenesActivity.this, RecordTService.class));
                                updataDBRecord(recordId, currRecoderPath, fifle_name);
                                DBAudioFileUtils.updataTitle(Long.valueOf(recordId), fifle_name);
                                RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                                RxBus.getDefault().post(new RealTimeDetailEvent(recordId, isMaxTime));
                                RxBus.getDefault().post(new TabEvent(1));
                                ActivityRouter.openMain(RecordScenesActivity.this);
                                changeViewByRecordState(RecordState.STOPPED);
                                finish();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        recordManager.setRecordSoundSizeListener(new SoundSizeListener() {
            @Override
            public void onSoundSize(int size) {
                sound_wave_view.addDataEnd(size);
            }
        });

        recordManager.setRecordDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                Gson gson = new Gson();
                gson.toJson(data);
            }
        });
    }

    /**
     * Fills in the placeholder row: the duration read into fileType, the file size, name, path and
     * the marks as JSON, then posts list events. An empty path writes nothing.
     */
    private void updataDBRecord(long fileId, String url, String fileName) {
        if (TextUtils.isEmpty(url)) return;

        int fileType = AudioDurationUtils.getDuration(url); //文件时长
        long fileSize = FileUtils.getFileLength(url); //文件大小

        DBAudioFileUtils.complementFileInfoByRecordId(fileId, fileType, fileName, fileSize, url, new Gson().toJson(markList));

        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        RxBus.getDefault().post(new StartMyAuidoActyEvent());
    }

    /**
     * A 10 ms pulse, using VibrationEffect on API 26 and above and the older call below that.
     */
    private void vibrate() {
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(10);
            }
        }
    }

    /**
     * Ignored once the activity is finishing, and when no progress dialog exists.
     */
    @Override
    public void showProgress(int progress) {
        if (isFinishing()) return;
        if (isFinishing()) return;
        if (noiseReductionProgressDialog != null) {
            noiseReductionProgressDialog.setprogress(progress);
        }
    }

    /**
     * Success handler for denoising: closes the dialog and, unless the user already saved the
     * original, saves the denoised file into the placeholder row, resets the view and opens the
     * main screen.
     */
    @Override
    public void showDenoisingFileFile(String yPath) {
        if (isFinishing()) return;
        if (noiseReductionProgressDialog != null) {
            noiseReductionProgressDialog.dismiss();
        }
        if (isdeljz) {
            return;
        } else {
            updataDBRecord(recordId, yPath, fifle_name);
            DBAudioFileUtils.updataTitle(Long.valueOf(recordId), fifle_name);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
            RxBus.getDefault().post(new RealTimeDetailEvent(recordId, isMaxTime));
            RxBus.getDefault().post(new TabEvent(1));
            ActivityRouter.openMain(RecordScenesActivity.this);
            changeViewByRecordState(RecordState.STOPPED);
            finish();
        }
    }

    /**
     * Denoises path into a new file on an io thread and reports on the main thread. Double values
     * are progress fractions; the final Integer 0 means the output exists and goes to the success
     * handler, and -1 or an error sends the original path to the failure handler.
     */
    public void DenoisingFile(String desc, String path, String key) {
        showProgress(0);
        String appCacheDir = AppStoragePaths.getAppDataDir();
        String pathYtest = AuthCode.encode(app.util.AppUtils2.generateUniqueId());
        // The output gets an encoded unique id as its name, keeps the input's extension and sits
        // in the app data directory.
        String pathMp3 = appCacheDir + pathYtest + "." + StringUtils.getAudioExtension(path);
        // Stops any running FFmpeg job before the new one starts.
        FFmpeg.cancel();

        Disposable disposable = Observable.create(emitter -> {
                    MediaInformation info = FFmpeg.getMediaInformation(path);

                    Config.enableStatisticsCallback(statistics -> {
                        // Progress is statistics time over media duration; for example, 30000 of
                        // 120000 gives 0.25, shown as 25.
                        emitter.onNext((double) statistics.getTime() / (double) info.getDuration());
                    });
                    String m[] = FFmpegCommands.denoiseMp3(path, pathMp3);
                    int code = FFmpeg.execute(m);
                    // Success needs both exit code 0 and an existing output file; Integer results
                    // stay apart from the Double progress values by type.
                    if (code == 0 && FileUtils.isFileExists(pathMp3)) {
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(-1);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> {
                            if (isFinishing()) return;
                            if (progress instanceof Integer) {
                                if (((Integer) progress) == 0) {
                                    showDenoisingFileFile(pathMp3);
                                } else {
                                    showDenoisingFileFileRrr(path);
                                }
                            } else if (progress instanceof Double) {
                                showProgress((int) (((Double) progress) * 100));
                            }
                        },
                        err -> {
                            if (isFinishing()) return;
                            showDenoisingFileFileRrr(path);
                        }
                );
        // Held in the composite so the save-anyway prompt can dispose it.
        compositeDisposable.add(disposable);
    }

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Failure handler: saves the original, un-denoised file under the same rules as the success
     * handler, unless the user already saved.
     */
    @Override
    public void showDenoisingFileFileRrr(String yPath) {
        if (isFinishing()) return;
        if (noiseReductionProgressDialog != null) {
            noiseReductionProgressDialog.dismiss();
        }
        if (isdeljz) {
            return;
        } else {
            updataDBRecord(recordId, yPath, fifle_name);
            DBAudioFileUtils.updataTitle(Long.valueOf(recordId), fifle_name);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
            RxBus.getDefault().post(new RealTimeDetailEvent(recordId, isMaxTime));
            RxBus.getDefault().post(new TabEvent(1));
            ActivityRouter.openMain(RecordScenesActivity.this);
            changeViewByRecordState(RecordState.STOPPED);
            finish();
        }
    }

    // 设置动画
    public void setAnimation(int ix) {
        iv_0.setImageResource(R.mipmap.ic_record_guide_false);
        iv_1.setImageResource(R.mipmap.ic_record_guide_false);
        iv_2.setImageResource(R.mipmap.ic_record_guide_false);
        iv_3.setImageResource(R.mipmap.ic_record_guide_false);
        iv_4.setImageResource(R.mipmap.ic_record_guide_false);
        switch (ix) {
            case 0:
                iv_0.setImageResource(R.mipmap.ic_record_guide_true);
                break;
            case 1:
                iv_1.setImageResource(R.mipmap.ic_record_guide_true);
                break;
            case 2:
                iv_2.setImageResource(R.mipmap.ic_record_guide_true);
                break;
            case 3:
                iv_3.setImageResource(R.mipmap.ic_record_guide_true);
                break;
            case 4:
                iv_4.setImageResource(R.mipmap.ic_record_guide_true);
                break;
        }
    }


    /**
     * Builds a complete row for the file at pathNl, with size, duration, path, title and marks,
     * inserts it and makes the new id recordId.
     */
    private void saveDataNl(String pathNl) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(fifle_name);
        audioFileBean.setFileSize(FileUtils.getFileLength(pathNl));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(pathNl));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(pathNl));
        audioFileBean.setFileLocalPath(pathNl);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setFileType(1);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(1);
        if (markList.size() > 0) {
            audioFileBean.setAsrMakeTime(new Gson().toJson(markList));
        }
        recordId = DBAudioFileUtils.insertFile(audioFileBean);
    }


    /**
     * The second parameter is used as the title. Inserts a placeholder row of size 0, stores its
     * id in recordId and records the id and current record format in SharedPrefsWriter; the
     * internal save and delete paths clear those prefs.
     */
    private void setSaveFileInitData(long l, String path) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setTitle(path);
        audioFileBean.setModifiedTime(l);
        audioFileBean.setCreateTime(l);
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());

        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSize(0L);
        audioFileBean.setUploadCloudStatus(0);

        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFileSource(1);

        recordId = DBAudioFileUtils.insertFile(audioFileBean);
        //记录临时录音ID
        SharedPrefsWriter.put("tmp_record_id", recordId);
        //设置录音格式
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

}
