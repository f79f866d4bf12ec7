/*
 * Caches the child views of one selectable audio row, including its checkbox, found by id once at
 * creation so binding code reaches them through the fields or getters without searching the layout
 * again.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

public
class CheckableViewHolder extends BaseViewHolder {

    public CheckableViewHolder( View v ) {
        super(v);
        playPauseIcon = v.findViewById( R.id.iv_play_pause );
        nameView = v.findViewById( R.id.tv_name );
        formatView = v.findViewById( R.id.tv_format );
        memoryView = v.findViewById( R.id.tv_memory );
        durationView = v.findViewById(R.id.tv_durtion);
        checkBox = v.findViewById(R.id.ck_choice);
    }

    public ImageView playPauseIcon;
    public TextView nameView;
    public TextView formatView;
    public TextView memoryView;
    public TextView durationView;
    /**
     * The checkbox keeps its check state when the holder is recycled, so a reused row shows
     * whatever state it was last given until binding code sets it again.
     */
    public CheckBox checkBox;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getPlayPauseIcon() {
        return playPauseIcon;
    }

    public TextView getDurationView() {
        return durationView;
    }

    public TextView getFormatView() {
        return formatView;
    }

    public TextView getMemoryView() {
        return memoryView;
    }

    public TextView getNameView() {
        return nameView;
    }
}
