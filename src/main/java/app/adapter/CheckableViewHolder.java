package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.res.ResourceIds.Id;

/**
 * Like the audio row but with a selection checkbox instead of an import button.
 */
public
class CheckableViewHolder extends BaseViewHolder {

    public CheckableViewHolder( View v ) {
        super(v);
        playPauseIcon = v.findViewById( Id.iv_play_pause );
        nameView = v.findViewById( Id.tv_name );
        formatView = v.findViewById( Id.tv_format );
        memoryView = v.findViewById( Id.tv_memory );
        durationView = v.findViewById(Id.tv_durtion);
        checkBox = v.findViewById(Id.ck_choice);
    }

    public ImageView playPauseIcon;
    public TextView nameView;
    public TextView formatView;
    public TextView memoryView;
    public TextView durationView;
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
