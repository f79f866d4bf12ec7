/*
 * Keeps a play-mode icon, and in one method also a label, in line with PlayerManager's current
 * mode. When isToast is true, each method first switches the mode and then shows the new value, so
 * one call both changes and displays it. Mode 0 is list loop and 1 is single repeat; any other
 * value leaves the views unchanged.
 */
package app.util;

import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;
import app.player.PlayerManager;

public class PlayModeUi {
    // 播放模式：0 列表循环，1 单曲循环
    public static void updatePlayModeView(ImageView playModeIv, TextView playModeTv,boolean isToast) {
        // With isToast false, only the current mode is read. With true, switchPlayMode changes it
        // and its return value is shown; this method shows no toast either way.
        int playMode = PlayerManager.getInstance().getPlayMode();
        if(isToast) {
            playMode = PlayerManager.getInstance().switchPlayMode();
        }

        switch (playMode) {
            case 0:
                playModeIv.setImageResource(R.drawable.loop_order);
                playModeTv.setText(AppContext.getContext().getString(R.string.play_mode_loop));
                break;

            case 1:
                playModeIv.setImageResource(R.drawable.loop_only_one);
                playModeTv.setText(AppContext.getContext().getString(R.string.play_mode_repeat));
                break;

        }
    }
    public static void updatePlayModeIcon(ImageView playModeIv,boolean isToast) {
       // Uses a different icon pair from updatePlayModeView and, when isToast is true, announces
       // the new mode in a toast after switching.
       int playMode = PlayerManager.getInstance().getPlayMode();
        if(isToast){
            playMode  =PlayerManager.getInstance().switchPlayMode();
        }
        switch (playMode) {
            case 0:
                playModeIv.setImageResource(R.drawable.play_for);
                if( isToast) ToastUtils2.show( AppContext.getContext().getString(R.string.play_mode_loop));
                break;

            case 1:
                playModeIv.setImageResource(R.drawable.play_for1);
                if(isToast) ToastUtils2.show( AppContext.getContext().getString(R.string.play_mode_repeat));
                break;

        }

    }
}
