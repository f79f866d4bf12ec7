/*
 * Shows a chosen video with its first frame as a cover and lets the user pick MP3 or WAV. It then
 * passes the source path, a generated target path, the format and a user-entered name to the
 * presenter to extract the audio. The video path comes from the launching intent's extras and is
 * read in initToolbar before initView binds the views. initEventAndData uses both the path and
 * those views, so it needs initToolbar to have run first. The first frame is decoded on a
 * background thread and posted back to the UI thread, and the same bitmap is reused as the cover
 * when playback ends. When extraction succeeds, the activity posts bus events and opens the main
 * screen.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.HomePageInteractionADEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.umeng.analytics.MobclickAgent;

import app.contract.ExtractAudioContract;

import app.dialog.InputDialog;

import ralletia.presenter.ExtractAudioPresenter;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FileUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;

/**
 * 视频预览与提取音频界面
 */
public class VideoPreviewActivity extends BaseActivity<ExtractAudioPresenter> implements ExtractAudioContract.PathView, View.OnClickListener {
    /**
     * Extras key under which the launching screen passes the video file path; getBundleData reads
     * it.
     */
    public static final String KEY_PATH = "key_path";

    public ImageView ivBack, ivPlayIcon, ivFirstIcon, ivCheckMp3, ivCheckWav;
    public TextView tvTitle, tvFileName, tvSuffix;
    public VideoView videoView;
    public FrameLayout flContainer;

    public String path;
    public String fileName;
    /**
     * Output format, "mp3" by default. Only "mp3" and "wav" are ever assigned, and any value other
     * than "mp3" makes submit build a .wav target path.
     */
    public String format = "mp3";
    /**
     * The background thread writes this, and the UI thread reads it both for the first cover and
     * to restore the cover after playback; onDestroy clears it.
     */
    public Bitmap firstBitmap;

    /**
     * Created on the first submit and reused afterwards; each showExtractDialog call resets its
     * title, input text and listener.
     */
    public InputDialog dialogExtract;

    /**
     * Time of the last accepted click, which onClick uses to drop taps that arrive within 300 ms
     * of it.
     */
    public long clickTimeMillis = 0;

    @Override
    public int getLayoutId() {
        return R.layout.acty_video_preview;
    }

    @Override
    public void inject() {
        // A presenter is created only if none is set yet, so repeated inject calls keep the
        // existing one.
        if (mPresenter == null) {
            mPresenter = new ExtractAudioPresenter();
        }
    }

    @Override
    public void initToolbar() {

        // path must be read before anything uses it, and initView must bind every view field
        // before the title is set on tvTitle.
        getBundleData();
        initView();

        tvTitle.setText("视频提取音频");

        // Records an analytics event each time this screen is set up.
        MobclickAgent.onEvent(this, "acty_v2a_submit");
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void initEventAndData() {
        // The name derived here is shown under the preview and, with a prefix, becomes the extract
        // dialog's default text.
        fileName = StringUtils.removeExtension(StringUtils.getFileName(path));
        tvFileName.setText(fileName);
        tvSuffix.setText(StringUtils.getAudioExtension(path));

        // A missing file stops setup after the labels are filled, so no frame is decoded and the
        // cover stays empty.
        if (!FileUtils.exists(path)) {
            showToast("视频文件异常或者丢失");
            return;
        }

        // Frame decoding can be slow, so it runs off the UI thread; the result returns through
        // runOnUiThread because views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever media = new MediaMetadataRetriever();//创建MediaMetadataRetriever对象
                media.setDataSource(path);
                // With no time argument the retriever returns a representative frame, or null if
                // none can be decoded, in which case the cover is left blank.
                firstBitmap = media.getFrameAtTime();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivFirstIcon.setImageBitmap(firstBitmap);
                    }
                });
            }
        }).start();
    }

    public final void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        tvTitle = (TextView) findViewById(R.id.tv_navigation_bar_center);
        videoView = (VideoView) findViewById(R.id.videoView);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        ivFirstIcon = (ImageView) findViewById(R.id.iv_first_icon);
        ivPlayIcon = (ImageView) findViewById(R.id.iv_play);
        tvFileName = (TextView) findViewById(R.id.tv_name);
        tvSuffix = (TextView) findViewById(R.id.tv_video_format);
        ivCheckMp3 = (ImageView) findViewById(R.id.iv_mp3);
        ivCheckWav = (ImageView) findViewById(R.id.iv_wav);

        ivBack.setOnClickListener(this);
        findViewById(R.id.ll_container_mp3).setOnClickListener(this);
        findViewById(R.id.ll_container_wav).setOnClickListener(this);
        findViewById(R.id.tv_btn_submit).setOnClickListener(this);
        ivPlayIcon.setOnClickListener(this);
    }

    /**
     * Reads the video path from the launching intent's extras, so callers must put it under
     * KEY_PATH.
     */
    public final void getBundleData() {

        Bundle bundle = getIntent().getExtras();
        path = bundle.getString(KEY_PATH);
    }

    @Override
    public void onClick(View view) {
        // Debounce, worked through: with clicks at 1000 ms and 1200 ms, only the first passes,
        // since 200 < 300. The timestamp is updated only for accepted clicks, and the initial 0
        // lets the first click through.
        if (System.currentTimeMillis() - clickTimeMillis < 300) {
            return;
        }
        clickTimeMillis = System.currentTimeMillis();
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.tv_btn_submit) {
            String targetPath;

            // The target file is an encoded unique id with an extension matching the chosen
            // format, in the app data directory. The name the user types is passed to the
            // presenter separately.
            if (format.equals("mp3")) {
                targetPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
            } else {
                targetPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".wav";
            }
            showExtractDialog("提取音频-" + fileName, targetPath);
        } else if (id == R.id.iv_play) {
            // The play button and cover are hidden before starting so the VideoView underneath
            // shows.
            ivPlayIcon.setVisibility(View.GONE);
            flContainer.setVisibility(View.GONE);
            playVideo();
        } else if (id == R.id.ll_container_mp3) {
            // Switching format changes only the state and the check icons; the target path is
            // built from format at submit time.
            format = "mp3";
            ivCheckMp3.setImageResource(R.drawable.file_check);
            ivCheckWav.setImageResource(R.drawable.file_uncheck);
        } else if (id == R.id.ll_container_wav) {
            format = "wav";
            ivCheckMp3.setImageResource(R.drawable.file_uncheck);
            ivCheckWav.setImageResource(R.drawable.file_check);
        }
    }

    /**
     * Each call attaches a new MediaController and sets the path and listeners again, so replaying
     * after completion starts from the beginning.
     */
    public final void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(path);

        //加载完毕事件
        videoView.setOnPreparedListener(VideoPreviewActivity.this::hideCover);
        //播放完毕事件
        videoView.setOnCompletionListener(VideoPreviewActivity.this::showCoverAfterPlayback);
        //错误事件
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false lets VideoView go on to its own default error handling after the
                // toast.
                showToast("播放器出错:what:" + what + "--extra:" + extra);
                return false;
            }
        });
        videoView.start();
    }

    private void hideCover(MediaPlayer mediaPlayer) {
        flContainer.setVisibility(View.GONE);
    }

    /**
     * After playback finishes, the screen returns to its pre-play state: the cover and play button
     * show again with the saved first frame, and the VideoView is hidden.
     */
    private void showCoverAfterPlayback(MediaPlayer mediaPlayer) {
        ivPlayIcon.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.VISIBLE);
        ivFirstIcon.setImageBitmap(firstBitmap);
        videoView.setVisibility(View.GONE);
    }

    /**
     * Success callback: asks the menu activity to finish, opens the main screen, then posts a
     * switch to tab 1 and a home-page event, in that order.
     */
    @Override
    public void onAudioExtracted() {
        RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));
        ActivityRouter.openMain(this);
        RxBus.getInstance().post(new TabEvent(1));
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    /**
     * 提取音频文件
     */
    public final void showExtractDialog(String fileName, String targetPath) {
        if (dialogExtract == null) {
            dialogExtract = new InputDialog(mActivity, "确认提取" + format + "格式音频吗？", null, null);
        }
        // The title is reset on every call because format may have changed since the dialog was
        // built.
        dialogExtract.setTitle("确认提取" + format + "格式音频吗？");
        dialogExtract.getInputEdit().setText(fileName);
        // The listener is replaced each time so rightBtn uses the targetPath of this submit.
        dialogExtract.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                dialogExtract.dismiss();
            }

            @Override
            public void rightBtn() {
                // Input is trimmed, so whitespace-only names fail the empty check. On either
                // failed check the dialog stays open so the user can correct the name.
                String input = dialogExtract.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(input)) {
                    showToast("输入不能为空");
                    return;
                }
                if (!StringUtils.isValidFileName(input)) {
                    showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|");
                    return;
                }

                dialogExtract.dismiss();
                // Extraction starts only after the dialog is dismissed and both name checks pass.
                mPresenter.extractAudio(path, targetPath, format, input);
            }
        });
        dialogExtract.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the cover bitmap when the screen is destroyed.
        this.firstBitmap = null;
    }
}
