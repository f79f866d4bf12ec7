/*
 * Shows a bottom popup that previews a video and offers export targets, forwarding each choice to
 * a DownloadListener. onCreateContentView binds the views and wires the click handlers. Callers
 * then use initData to set the title and mode, and setVideoUrl to build a MediaPlayer that starts
 * once it is prepared. A 500 ms Rx interval copies the player position into the time label and
 * seek bar, and releasing the bar seeks the player. Dismissing or destroying the popup stops and
 * releases the player and disposes the timer.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import anim.PopupAnimations;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import razerdp.basepopup.BasePopupWindow;

import io.reactivex.Observable;

import cn.daltaro.voice.recorder.luyinji.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.TimeFormatUtils;

import io.reactivex.schedulers.Schedulers;

public class DownloadTypeMp4Pop extends BasePopupWindow {

    public View popupView;
    public LinearLayout llTypePoho;
    public TextView tvTitle;
    public TextView tvPhotoName;

    public ImageView mIvPlay;
    public TextView mTvTime, mTvTotalTime;
    public SeekBar mSeekbarPlaybar;
    public RelativeLayout mRlVideo;
    /**
     * Null until setVideoUrl runs and again after stopMedia, so code that reads it between those
     * points sees no player.
     */
    public MediaPlayer mMediaPlayer;
    public DownloadListener downloadListener;
    public NestedScrollView scrollview;
    /**
     * Subscription for the progress ticks; startTime replaces it and disposeTimer ends it.
     */
    public Disposable timer;
    public Context mContext;
    public int currentPosition; // 当前播放位置（秒）
    public int mPlayerTime = 0; // 出错后重新跳转的位置
    /**
     * Total length in whole seconds, used only for the total time label; the seek bar works in
     * milliseconds instead.
     */
    public int mTotalTime;
    /**
     * Created on first use and then reused for later permission prompts.
     */
    public PermissionApplyDialog mStoragePer;

    public DownloadTypeMp4Pop(Context context) {
        super(context);
        this.mContext = context;
        // A tap outside closes the popup, which goes through dismiss and so also stops the player.
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        // Every view field is looked up here, so initView, initData and setVideoUrl only work
        // after the content view exists.
        popupView = createPopupById(R.layout.export_type_mp4_pop);
        popupView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = (TextView) popupView.findViewById(R.id.tv_title);
        scrollview = (NestedScrollView) (popupView.findViewById(R.id.scrollview));
        tvPhotoName = (TextView) popupView.findViewById(R.id.tv_photo_name);
        mIvPlay = (ImageView) popupView.findViewById(R.id.iv_play);
        mTvTime = (TextView) popupView.findViewById(R.id.tv_time);
        mTvTotalTime = (TextView) popupView.findViewById(R.id.tv_total_time);
        mSeekbarPlaybar = (SeekBar) popupView.findViewById(R.id.seekbar_playbar);
        mRlVideo = (RelativeLayout) popupView.findViewById(R.id.rl_video);
        initView();
        return popupView;
    }

    public final void initView() {
        // Tapping the video area toggles playback, and the play icon is shown only while paused.
        mRlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mIvPlay.setVisibility(View.VISIBLE);
                } else {
                    mMediaPlayer.start();
                    mIvPlay.setVisibility(View.GONE);
                }
            }
        });
        popupView.findViewById(R.id.ll_export_type_poho).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // From Android 11 (API 30), saving to the phone needs all-files access; without it
                // the permission dialog is shown and the listener is not called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (PermissionDefinitions.hasAllFilesAccess()) {
                        if (downloadListener != null)
                            downloadListener.onDownloadPhoto(v);
                    } else {
                        // 请求MANAGE_EXTERNAL_STORAGE权限
                        showStorageManagerPermissionDialog(popupView);
                    }
                } else {
                    // Below Android 11 no extra check is made and the click goes straight to the
                    // listener.
                    if (downloadListener != null) {
                        downloadListener.onDownloadPhoto(v);
                    }
                }
            }
        });
        popupView.findViewById(R.id.ll_export_type_wx).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (downloadListener != null)
                    downloadListener.onDownloadWx(v);
            }
        });
        popupView.findViewById(R.id.ll_export_type_qq).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (downloadListener != null)
                    downloadListener.onDownloadQQ(v);
            }
        });
        popupView.findViewById(R.id.ll_export_type_more).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (downloadListener != null)
                    downloadListener.onDownloadMore(v);
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(popupView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(popupView);
    }

    public void setOnItemClickListener(DownloadListener onItemClickListener) {
        this.downloadListener = onItemClickListener;
    }

    public interface DownloadListener {
        void onDownloadPhoto(View v);

        void onDownloadWx(View v);

        void onDownloadQQ(View v);

        void onDownloadMore(View v);
    }

    @Override
    public void dismiss() {
        // The player and timer are torn down before the base class closes the window, so no tick
        // touches the views after they are gone.
        stopMedia();
        disposeTimer();
        super.dismiss();
    }


    @Override
    public void onDestroy() {
        stopMedia();
        disposeTimer();
        super.onDestroy();
    }

    /**
     * Stops, releases and nulls the player, so a second call finds null and does nothing.
     */
    public final void stopMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public final void disposeTimer() {
        // The field is cleared only when a live subscription was disposed, and a null or already
        // disposed timer is left as it is.
        if (timer == null || timer.isDisposed()) {
        } else {
            timer.dispose();
            timer = null;
        }
    }

    /**
     * 开始计时
     */
    public final void startTime() {
        // Any running ticker is stopped first, and a new interval is created only when the field
        // is null afterwards.
        disposeTimer();
        if (timer == null) {
            timer = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(x -> {
                        try {
                            // Ticks do nothing while the player is missing or paused, which leaves
                            // the last position on screen.
                            if (null == mMediaPlayer || !mMediaPlayer.isPlaying()) {
                                return;
                            }
                            // The label shows seconds, but the bar uses milliseconds; at 75,500 ms
                            // the label gets 75 while the bar progress is 75500.
                            currentPosition = mMediaPlayer.getCurrentPosition() / 1000;
                            mTvTime.setText(TimeFormatUtils.formatTime(currentPosition));
                            mSeekbarPlaybar.setProgress(mMediaPlayer.getCurrentPosition());
                            // Hides the play icon again once playback has resumed.
                            if (mMediaPlayer.isPlaying() && mIvPlay.getVisibility() == View.VISIBLE) {
                                mIvPlay.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If reading the player fails, the player is sent to mPlayerTime after
                            // 500 ms through seekTo, which checks for null itself.
                            mIvPlay.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    seekTo(mPlayerTime);
                                }
                            }, 500);
                        }
                    });
        }
    }

    /**
     * 跳转播放位置
     *
     * @param time 具体跳转播放位置
     */
    public void seekTo(int time) {
        try {
            if (mMediaPlayer != null) {
                // SEEK_CLOSEST requires API 26, and older versions fall back to the plain seek.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mMediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mMediaPlayer.seekTo(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData(String playUrl, int type) {
        tvTitle.setText(playUrl);
        // Type 2 shows "手机相册" with the scroll view visible, and type 1 or any other value shows
        // "手机文件" with it hidden.
        if (type == 1) {
            tvPhotoName.setText("手机文件");
            scrollview.setVisibility(View.GONE);

        } else if (type == 2) {
            tvPhotoName.setText("手机相册");
            scrollview.setVisibility(View.VISIBLE);

        } else {
            tvPhotoName.setText("手机文件");
            scrollview.setVisibility(View.GONE);

        }
    }

    public void setVideoUrl(String videoUrl) {
        // Only releasing the thumb seeks; dragging changes nothing until then, and the bar
        // progress is already in milliseconds as seekTo expects.
        mSeekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress());
            }
        });
        try {
            // Preparation is asynchronous, and playback starts only in onPrepared.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(videoUrl);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player rewinds to the start without playing, so the next
                    // tap on the video starts it again.
                    seekTo(0);
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // For a 125,000 ms clip the total label gets 125 seconds and the seek bar max
                    // becomes 125000.
                    mTotalTime = mp.getDuration() / 1000;
                    mTvTotalTime.setText(TimeFormatUtils.formatTime(mTotalTime));
                    mSeekbarPlaybar.setMax(mp.getDuration());
                    mMediaPlayer.start();
                    startTime();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This ticker starts before preparation ends, and its ticks are skipped until the player
        // is playing.
        startTime();
        mIvPlay.setVisibility(View.GONE);
    }

    /**
     * 显示请求 MANAGE_EXTERNAL_STORAGE 权限的对话框
     */
    public void showStorageManagerPermissionDialog(View view) {
        if (null == mStoragePer) {
            mStoragePer = new PermissionApplyDialog(mContext, PermissionDefinitions.fileManagementPermissionList());
        }
        // Confirming the dialog opens the system page where all-files access is granted.
        mStoragePer.setOnDialogClickListener(() -> {
            openStorageStore();
        });
        mStoragePer.show();
    }

    /**
     * 打开应用文件管理权限设置界面
     */
    private void openStorageStore() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The "package:" URI points the settings page at this app.
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent);
    }
}
