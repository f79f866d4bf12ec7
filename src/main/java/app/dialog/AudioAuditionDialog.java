/*
 * Shows a modal dialog that plays one audio clip from either a file path or a content URI, with a
 * play/pause button, a seek bar and elapsed and total time labels. The constructor calls initView,
 * which builds the views and listeners once. After that, playFromPath or playFromUri resets the
 * shared MediaPlayer, starts asynchronous preparation and shows the dialog. When preparation
 * finishes, the prepared handler sizes the seek bar to the clip duration in milliseconds, starts
 * playback and starts a 500 ms RxJava timer that copies the player position to the bar and label
 * on the main thread. Completion resets the UI and stops that timer, and any dismissal of the
 * dialog calls stopPlayer.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import player.AudioPlayerManager;

import app.util.StringUtils;
import app.util.ToastUtils2;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

public class AudioAuditionDialog {
    /**
     * Created once in initView, which the constructor runs, so it exists before either play method
     * ends with dialog.show().
     */
    public AlertDialog dialog;
    public Context context;
    /**
     * Created lazily by the play methods and reused across calls. Only stopPlayer sets it to null,
     * when it releases a playing player, so the next play call creates a fresh one.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Handle to the running position timer. It is disposed before a new timer starts in the
     * prepared handlers, and when playback is paused, completes or is stopped.
     */
    public Disposable progressSubscription;
    public TextView nameView ;
    public TextView infoView ;
    public  ImageView playButton;
    public  SeekBar progressBar;
    public   TextView scheduleView;

    public AudioAuditionDialog(Context context) {
        this.context = context;
        initView();
    }

    public final void initView() {
        // 创建Dialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 自定义内容视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_audition, null);
      nameView= contentView.findViewById(R.id.tv_audio_name);
       infoView=  contentView.findViewById(R.id.tv_audio_info);
        playButton=  contentView.findViewById(R.id.iv_btn_play);
        progressBar= contentView.findViewById(R.id.seekbar_schedule);
        scheduleView= contentView.findViewById(R.id.tv_schedule);
        ImageView cancelButton = contentView.findViewById(R.id.iv_cancel);
        // totalTimeView is declared further down the class but is bound here together with the
        // other views.
        totalTimeView = contentView.findViewById(R.id.tv_total_time);

        cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.dismiss();
            }
        });

        playButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The player is null before the first play call and after stopPlayer released it;
                // in that case the tap does nothing.
                if (getPlayer() != null) {
                    // The icon shows the action the next tap will perform, so pausing shows the
                    // play icon and resuming shows the pause icon. The timer is stopped while
                    // paused, so the bar stays still.
                    if (getPlayer().isPlaying()) {
                        getPlayButton().setImageResource(R.mipmap.dialog_play);
                        getPlayer().pause();
                        cancelProgressUpdate();
                    } else {
                        getPlayButton().setImageResource(R.mipmap.dialog_pause);
                        getPlayer().start();
                        beginProgressUpdates(getPlayer());
                    }
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts. The bar's max is the duration in ms,
                // so progress is used directly as a position: for example, progress 30000 on a bar
                // with max 120000 seeks to 30 s.
                seekPlayer(seekBar.getProgress(), getPlayer());
            }
        });

        builder.setView(contentView);
        dialog = builder.create();
        // Every dismissal, including the one from the cancel icon, stops playback through
        // onDismiss.
        dialog.setOnDismissListener(dialog -> onDismiss(dialog));
    }
    public void playFromUri(Context context, String   fileName,Uri uri, String size   ){
        nameView.setText(fileName);
        // The pause icon is set up front because playback starts by itself once preparation
        // completes.
        playButton.setImageResource(R.mipmap.dialog_pause);
        progressBar.setProgress(0);
        // The format is taken from the path resolved from the URI, or from the display name when
        // the URI does not resolve to a file.
        java.io.File resolvedFile = com.blankj.utilcode.util.UriUtils.uri2File(uri);
        infoView.setText("格式:" +  StringUtils.getFileFormat(  resolvedFile != null ? resolvedFile.getPath() : fileName) );
        scheduleView.setText("");
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        mediaPlayer.setOnCompletionListener(mp -> resetUiOnCompleteUri(mp));
        try {
            // reset returns a reused player to the idle state, so setDataSource is legal again
            // after an earlier clip.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            // Playback starts in onPreparedUri, not here; this method returns before the clip is
            // ready.
            mediaPlayer.setOnPreparedListener(mp -> onPreparedUri(mp));
        } catch ( IOException e) {
            // When setting the data source fails, only the toast is shown and the dialog is not
            // opened.
            ToastUtils2.show( "播放文件异常");
            return;
        }

        dialog.show();
    }

    public void playFromPath(String fileName, String path, String size) {
        // Playback in the shared AudioPlayerManager is stopped first so that two players do not
        // play at the same time.
        if (  AudioPlayerManager.isPlaying() ){
            AudioPlayerManager.stop();
        }
        nameView.setText(fileName);
        playButton.setImageResource(R.mipmap.dialog_pause);
        progressBar.setProgress(0);
        infoView.setText("格式:" +  StringUtils.getFileFormat(  path) );
        scheduleView.setText("");
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // The completion handler for path playback only resets the controls and the timer; the
        // player itself is kept.
        mediaPlayer.setOnCompletionListener(mp -> resetUiOnComplete(mp));
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> onPreparedLocal(mp));
        } catch ( IOException e) {
            ToastUtils2.show( "播放文件异常");
            return;
        }

        dialog.show();
    }


    public TextView totalTimeView;


    /**
     * A null player is ignored. progress is a position in milliseconds.
     */
    public void seekPlayer(int progress, MediaPlayer player) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    private MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    private void onDismiss(DialogInterface dialog) {
        stopPlayer();
    }

    public final void startProgressUpdates(MediaPlayer player) {
        // The timer ticks every 500 ms on the io scheduler, and ticks are observed on the main
        // thread because updateProgress touches views. The tick count itself is not used; each
        // tick reads the player position.
        progressSubscription = io.reactivex.Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> updateProgress(player, ignored), error -> onProgressError(error));
    }

    /**
     * Both the label and the bar take the player's current position in ms; formatTime turns that
     * value into the label text.
     */
    private void updateProgress(MediaPlayer player, Long ignored) throws Exception {
        scheduleView.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
        progressBar.setProgress(player.getCurrentPosition());
    }

    /**
     * Releases the player only if it is playing; any other player is reset, which also cancels a
     * pending preparation, and is kept and reused by the next play call.
     */
    public void stopPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // The timer is disposed before the player is released, so no later tick reads a
                // released player.
                cancelProgressUpdate();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                mediaPlayer.reset();
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }



    /**
     * Receives errors from the position timer and does nothing with them; once an error arrives,
     * that subscription ends.
     */
    public static void onProgressError(Throwable error) throws Exception {
    }

    private void cancelProgressUpdate() {
        disposeProgressTimer();
    }

    public final void disposeProgressTimer() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
    }

    private ImageView getPlayButton() {
        return playButton;
    }

    /**
     * Runs when a path-based clip finishes. It shows the play icon, rewinds the bar and label to
     * zero and stops the timer. The player stays in its completed state, so the next play tap
     * restarts it from the beginning.
     */
    private void resetUiOnComplete(MediaPlayer mp) {
        playButton.setImageResource(R.mipmap.dialog_play);
        progressBar.setProgress(0);
        scheduleView.setText("00:00");
        disposeProgressTimer();
    }

    /**
     * Runs once preparation of a path finishes. Any timer left over from an earlier clip is
     * disposed before the new one starts, so only one timer updates the views. For a 95000 ms
     * clip, the bar max becomes 95000 and the total label shows formatTime(95000).
     */
    private void onPreparedLocal(MediaPlayer player) {
        totalTimeView.setText(TimeFormatUtils.formatTime( player.getDuration() ));
        progressBar.setMax(player.getDuration());
        progressBar.setProgress(0);
        disposeProgressTimer();
        player.start();
        beginProgressUpdates(player);
    }

    /**
     * Same reset steps as resetUiOnComplete, registered for URI playback.
     */
    private void resetUiOnCompleteUri(MediaPlayer mp) {
        playButton.setImageResource(R.mipmap.dialog_play);
        progressBar.setProgress(0);
        scheduleView.setText("00:00");
        disposeProgressTimer();
    }

    /**
     * Same steps as onPreparedLocal, used when playback was started from a URI.
     */
    private void onPreparedUri(MediaPlayer player) {
        totalTimeView.setText(TimeFormatUtils.formatTime( player.getDuration() ));
        progressBar.setMax(player.getDuration());
        progressBar.setProgress(0);
        disposeProgressTimer();
        player.start();
        beginProgressUpdates(player);
    }

    private void beginProgressUpdates(MediaPlayer player) {
        startProgressUpdates(player);
    }

}
