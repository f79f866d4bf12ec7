/*
 * Previews, plays and shares an MP4 built from a still image. On start the presenter is asked to
 * generate the video from a background picture and the image path passed in the launching Intent;
 * showProcessSuccess then builds a MediaPlayer, and a 500 ms Rx timer copies its position onto the
 * seek bar and time labels. Picking a new cover sets picChanged and renders into a timestamped
 * outputPath, which on success replaces mp4Path before playback starts again. Both progress
 * dialogs share one cancel confirmation that stops FFmpeg and closes the screen unless a cover
 * change was started.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import app.dialog.ConfirmDialog2;
import app.dialog.ProgressDialog;
import app.dialog.TtsProgressDialog;

import app.voicetext.MediaPresenter;

import com.arthenica.mobileffmpeg.FFmpeg;

import io.reactivex.schedulers.Schedulers;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.Observable;

import app.voicetext.view.VideoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.ListUtils;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CreateVideoActivity extends BaseActivity<MediaPresenter> implements VideoContract.VideoContractView, View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_video;
    }

    /**
     * Views are bound before the title is set because titleText is null until initview runs;
     * getBundleData then fills imagePath and fileName, which initEventAndData needs.
     */
    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        initview();
        titleText.setText("预览效果");
        getBundleData();
    }

    @Override
    public void initEventAndData() {
        // Path is export dir plus fileName plus ".mp4", so fileName "memo" gives
        // "<exportDir>memo.mp4"; with no extras fileName is null and string concatenation yields
        // "null.mp4".
        mp4Path = AppStoragePaths.getExportDir() + fileName + ".mp4";
        new StringBuilder().append("mp4Path:").append(mp4Path);
        String bg = AppStoragePaths.getExportDir() + "create_video_pic.png";

        // The background picture is copied out of assets only when it is missing, so later runs
        // reuse the copy already in the export directory.
        if (!FileUtils.isFileExists(bg)) {
            String assetPath = "create_video_pic.png";
            ResourceUtils.copyFileFromAssets(assetPath, bg);
        }

        mPresenter.generateVideo(mp4Path, bg, imagePath);
        // Seeking happens only when the drag ends, not on every progress step; progress values are
        // milliseconds because setMax receives the player duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int seekToPosition = seekBar.getProgress();
                seekPlayerTo(seekToPosition);
            }
        });
    }

    /**
     * Position is in milliseconds. On API 26 and above SEEK_CLOSEST lands on the nearest frame;
     * older devices use the plain seek. Any exception is printed and swallowed so a seek in the
     * wrong player state does not end the screen.
     */
    public void seekPlayerTo(int seekToPosition) {
        try {

            if (player != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    player.seekTo(seekToPosition, MediaPlayer.SEEK_CLOSEST);
                } else {
                    player.seekTo(seekToPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a cover change the render at outputPath replaces mp4Path by delete, copy, delete, and
     * the picked picture becomes the preview image; playback starts only if mp4Path then exists.
     */
    @Override
    public void showProcessSuccess() {
        if (picChanged) {
            FileUtils.delete(mp4Path);
            FileUtils.copy(outputPath, mp4Path);
            FileUtils.delete(outputPath);
            Glide.with(this).load(selectedPicPath).into(videoImage);
        }
        if (FileUtils.isFileExists(mp4Path)) {
            preparePlayer();
        } else {
            showToast("生成视频失败");
        }
    }

    /**
     * Base name shared by mp4Path and every outputPath.
     */
    public String fileName;
    public String wxId;
    /**
     * Millisecond position saved in onPause; 0 means nothing to restore in onResume.
     */
    public int positionWhenPaused = 0;
    /**
     * Only ever set to true, so after the first tap on the cover text every later success copies
     * outputPath and every cancel keeps the screen open.
     */
    public boolean picChanged = false;

    @Override
    public void showWheelProgressDialog(int value, String content) {
        // The value is clamped to at most 100 inside showProgressDialog.
        showProgressDialog(value, content);
    }

    @Override
    public void closeWheelProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * One TtsProgressDialog is created lazily and reused. Title and content change only for
     * non-empty arguments, so an empty string keeps the previous text, and show is skipped when
     * the dialog is already visible, so repeated updates only move the progress.
     */
    @Override
    public void showProgress(String title, String content, int progress) {
        if (loadingDialog == null) {
            loadingDialog = new TtsProgressDialog(this);
        }
        loadingDialog.setSubtitle("处理中");
        if (!TextUtils.isEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            loadingDialog.setContent(content);
        }
        loadingDialog.setProgress(progress);
        loadingDialog.setOnClickCloseListener(() -> triggerCancelHitDialog(CreateVideoActivity.this));
        if (null != loadingDialog && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSaveFile(Boolean d) {
        // d is a boxed Boolean, so a null argument would throw NullPointerException on unboxing.
        showToast(d ? "保存成功" : "保存失败");
    }

    /**
     * Builds the extras that getBundleData reads; WX_ID_KEY is not set here, so wxId stays null
     * for screens launched with these arguments.
     */
    public static Bundle buildArguments(String path, String name) {
        Bundle args = new Bundle();
        args.putString(PATH_KEY, path);
        args.putString(NAME_KEY, name);

        return args;
    }

    /**
     * Without extras, imagePath, fileName and wxId all remain null.
     */
    public final void getBundleData() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            imagePath = data.getString(PATH_KEY);
            fileName = data.getString(NAME_KEY);
            wxId = data.getString(WX_ID_KEY);
        }
    }


    /**
     * Bundle keys are case-sensitive, so callers must use these constants rather than retyped
     * strings.
     */
    public static final String PATH_KEY = "key_for_path";
    public static final String NAME_KEY = "KEY_FOR_NAME";
    public static final String WX_ID_KEY = "WX_id";
    public ImageView backButton;
    public LinearLayout wechatButton;
    public LinearLayout qqButton;
    public LinearLayout saveButton;
    public LinearLayout moreButton;
    public TextView sizeText;
    public TextView timeText;
    public TextView totalTimeText;
    public TextView titleText;
    public TextView changePicText;

    public ImageView videoImage;

    public ProgressDialog progressDialog;
    public TtsProgressDialog loadingDialog;
    public ConfirmDialog2 cancelDialog;
    public MediaPlayer player;
    public SeekBar seekBar;
    public ImageView playButton;

    /**
     * This activity is the click listener for back, both share targets, save, more, cover change
     * and the video image; playButton, the labels and seekBar get no click handler.
     */
    public void initview() {
        backButton = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        backButton.setOnClickListener(this);
        wechatButton = (LinearLayout) findViewById(R.id.ll_wetchat);
        changePicText = (TextView) findViewById(R.id.tv_change_pic);
        wechatButton.setOnClickListener(this);
        changePicText.setOnClickListener(this);
        qqButton = (LinearLayout) findViewById(R.id.ll_qq);
        qqButton.setOnClickListener(this);
        saveButton = (LinearLayout) findViewById(R.id.ll_save);
        moreButton = (LinearLayout) findViewById(R.id.ll_more);
        saveButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_navigation_bar_center);
        videoImage = (ImageView) findViewById(R.id.videoView);
        videoImage.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.iv_play);
        sizeText = (TextView) findViewById(R.id.tv_size);
        timeText = (TextView) findViewById(R.id.tv_time);
        totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar_playbar);

    }

    @Override
    public void inject() {
        // The presenter is created only once, so a repeated inject keeps the existing instance.
        if (mPresenter == null) {
            mPresenter = new MediaPresenter();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastRepeatClick reports as repeats are dropped before any branch runs.
        if (isFastRepeatClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.ll_wetchat) {
            // Both share buttons pass mp4Path with a fixed target package name to ShareUtils.
            ShareUtils.shareFileToPackage(this, mp4Path, "com.tencent.mm");
        } else if (id == R.id.ll_qq) {
            ShareUtils.shareFileToPackage(this, mp4Path, "com.tencent.mobileqq");

        } else if (id == R.id.ll_save) {
            mPresenter.saveFile(this, new File(mp4Path));
        } else if (id == R.id.ll_more) {
            ShareUtils.shareFile(this, mp4Path);

        } else if (id == R.id.videoView) {
            // Taps before preparePlayer has run do nothing because player is still null.
            if (this.player == null) {
                return;
            }

            // The play icon is visible while paused and hidden while playing.
            if (player.isPlaying()) {
                player.pause();
                playButton.setVisibility(View.VISIBLE);
            } else {
                player.start();
                playButton.setVisibility(View.GONE);
            }

        } else if (id == R.id.tv_change_pic) {
            // The flag is set before the picker opens. Both the cancel path and showProcessSuccess
            // read it to tell a cover change from the first generation.
            this.picChanged = true;
            pickImage();
        }
    }

    public boolean pendingFlag;

    /**
     * Holds the 500 ms progress subscription; null when no timer is running.
     */
    public io.reactivex.disposables.Disposable timerDisposable;
    public String selectedPicPath;

    @Override
    public void onDestroy() {
        // Releasing the player and disposing the timer stop updateProgress from touching a
        // released player after the screen is gone.
        if (player != null) {
            player.release();
            player = null;
        }
        videoImage = null;
        updateDisposable();
        super.onDestroy();
    }

    /**
     * The player is paused, not released, and its position is kept so onResume can seek back;
     * onResume only seeks and does not restart playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            playButton.setVisibility(View.VISIBLE);
            positionWhenPaused = player.getCurrentPosition();
            new StringBuilder().append("currentPosition:").append(positionWhenPaused);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A saved position of 0 is skipped, so a player paused at the very start is left as is.
        if (player != null && positionWhenPaused != 0) {
            new StringBuilder().append("currentPosition:").append(positionWhenPaused);
            seekPlayerTo(positionWhenPaused);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int maxSecond;
    public int currentSecond;

    /**
     * prepareAsync returns at once; onPrepared later sets the bar maximum to the duration in
     * milliseconds and the label to whole seconds, for example 65400 ms gives maxSecond 65, then
     * starts playback. Completion seeks back to 0 without starting again. If setDataSource throws,
     * the error is printed and the size label and timer are still set up.
     */
    public final void preparePlayer() {
        try {
            player = new MediaPlayer();
            player.setDataSource(mp4Path);
            player.prepareAsync();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    seekPlayerTo(0);
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    maxSecond = mediaPlayer.getDuration() / 1000;
                    new StringBuilder().append("maxSecond:").append(maxSecond);
                    totalTimeText.setText(TimeFormatUtils.formatSeconds(maxSecond));
                    seekBar.setMax(mediaPlayer.getDuration());
                    player.start();
                    startProgressTimer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        startProgressTimer();
        // The label shows the file length in bytes formatted by FileSizeFormatter.
        sizeText.setText(FileSizeFormatter.format(new File(mp4Path).length()));
        playButton.setVisibility(View.GONE);

    }

    /**
     * Any running timer is disposed first; the new interval ticks on the io scheduler and is
     * delivered on the main thread so updateProgress can touch views.
     */
    public final void startProgressTimer() {
        updateDisposable();
        if (null == timerDisposable) {
            timerDisposable = Observable
                    .interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((o) -> {
                        updateProgress(o);
                    });
        }

    }

    /**
     * Updates only while playing, so the label and bar freeze while paused. For example position
     * 12345 ms gives currentSecond 12 and bar progress 12345. On an exception a seek to
     * positionWhenPaused is retried 500 ms later.
     */
    private void updateProgress(Long o) throws Exception {
        try {

            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                currentSecond = player.getCurrentPosition() / 1000;
                timeText.setText(TimeFormatUtils.formatSeconds(currentSecond));
                seekBar.setProgress(player.getCurrentPosition());
                if (player.isPlaying() && playButton.getVisibility() == View.VISIBLE) {
                    playButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            videoImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    seekPlayerTo(positionWhenPaused);
                }
            }, 500);
        }
    }

    public final void shareFileToWeChat(String filePath) {
        // The limit is 10 * 1024 * 1024 = 10485760 bytes; larger files are refused with a toast
        // and nothing is sent.
        if (FileUtils.getFileLength(filePath) > 1024 * 1024 * 10) {
            showToast("请选择10M以下的文件或更改分享方式");
            return;
        }

        // Above API 29 the plain path is replaced by a content URI string that the target package
        // has been granted read access to.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            filePath = getShareUri(this, new File(filePath));
        }

        WXFileObject fileData = new WXFileObject();
        fileData.filePath = filePath;
        WXMediaMessage shareMsg = new WXMediaMessage(fileData);
        shareMsg.title = new File(filePath).getName();
        shareMsg.description = AppPrefs.getShareDescription("");
        // 设置缩略图
        shareMsg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current time in milliseconds serves as the request identifier.
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = shareMsg;
        // WXSceneSession sends the file into a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid()).sendReq(req);
    }

    /**
     * Returns null when the file is null or missing. The authority is the package name plus
     * ".fileprovider", which has to match a FileProvider declared for the app.
     */
    public String getShareUri(Context context, File file) {
        String uri = null;
        if (file != null && file.exists()) {
            Uri uriForFile = FileProvider
                    .getUriForFile(context, AppContext.getContext().getPackageName() + ".fileprovider", file);
            context.grantUriPermission("com.tencent.mm",
                    uriForFile,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = uriForFile.toString();
        }
        return uri;
    }

    /**
     * Values above 100 are clamped to 100 while lower values, including negatives, pass unchanged;
     * content and left text are cleared on every call.
     */
    public final void showProgressDialog(int value, String content) {

        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }

        if (value >= 100) {
            value = 100;
        }

        progressDialog.setProgress(value);
        progressDialog.setTitle(content);
        progressDialog.setContent("");
        progressDialog.setLeftText("");
        progressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                triggerCancelHitDialog(CreateVideoActivity.this);
                return;
            }
        });

        // While the cancel confirmation is visible the dialog fields are still updated but show is
        // skipped, so progress never pops over the confirmation.
        if (null != cancelDialog) {
            if (cancelDialog.isShowing()) {
                return;
            }
        }

        progressDialog.show();
    }

    /**
     * Static entry point used by both progress dialogs' close listeners to open the same
     * confirmation.
     */
    public static void triggerCancelHitDialog(CreateVideoActivity activity) {
        activity.showCancelHitDialog();
    }

    public final void showCancelHitDialog() {
        // The confirmation is created once and reused; its listener is replaced on every call.
        if (null == cancelDialog) {
            cancelDialog = new ConfirmDialog2(this, "文件正在处理，确定要取消吗 ？", "暂不", "确定");
        }

        cancelDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                cancelDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Both progress dialogs are closed 200 ms later through a post on changePicText,
                // while the confirmation itself is dismissed at once.
                changePicText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != progressDialog) {
                            progressDialog.dismissDialog();
                        }
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }

                    }
                }, 200);

                cancelDialog.dismiss();
                mPresenter.detachView();
                // FFmpeg.cancel stops the running FFmpeg execution and the partial render at
                // outputPath is deleted; when picChanged is false no cover was picked, outputPath
                // was never set, and the screen finishes.
                FFmpeg.cancel();
                FileUtils.delete(outputPath);
                if (!picChanged) {
                    CreateVideoActivity.this.finish();
                }
            }

            @Override
            public void ondis() {

            }
        });


        cancelDialog.show();
    }

    /**
     * Disposes the timer and clears the reference only when the subscription is still active.
     */
    public final void updateDisposable() {
        if (null != timerDisposable) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }
    }

    /**
     * Timestamped target of a cover render; mp4Path is the file played and shared, and imagePath,
     * from the extras, goes to both generateVideo and modifyCover.
     */
    public String outputPath;
    public String mp4Path;
    public String imagePath;

    /**
     * Single image choice, no camera, three-column grid. Cancelling the picker does nothing, so
     * picChanged stays true even when no picture was chosen.
     */
    public final void pickImage() {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .onResult(
                        new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                handleAlbumResult(result);
                            }
                        })
                .onCancel(
                        new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {

                            }
                        })
                .start();
    }

    private void handleAlbumResult(ArrayList<AlbumFile> result) {
        // A null or empty result is ignored, and only the first entry is used.
        if (!ListUtils.isListEmpty(result)) {
            AlbumFile file = result.get(0);
            selectedPicPath = file.getPath();
            // Produces "<exportDir><fileName>_<millis>.mp4", a name distinct from mp4Path, so the
            // render never overwrites the file currently playing.
            outputPath = new StringBuilder()
                    .append(AppStoragePaths.getExportDir())
                    .append(fileName)
                    .append("_")
                    .append(System.currentTimeMillis())
                    .append(".mp4")
                    .toString();
            int[] imageWH = ImageUtils.getSize(selectedPicPath);
            int width = imageWH[0];
            int height = imageWH[1];

            // The new cover is combined with the original imagePath. When it finishes,
            // showProcessSuccess runs with picChanged set.
            mPresenter.modifyCover(outputPath, selectedPicPath, imagePath);
        }
    }
}
