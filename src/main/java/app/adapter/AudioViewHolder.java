/*
 * Caches the child views of one audio list row, found by resource id once when the row is created,
 * so binding code reaches them through the public fields or their getters without searching the
 * layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

public
class AudioViewHolder extends BaseViewHolder {


    /**
     * An id absent from the inflated layout leaves its field null, and the matching getter then
     * returns null.
     */
    public AudioViewHolder(View v) {
        super( v );
        playPauseIcon = v.findViewById( R.id.iv_play_pause );
        nameView = v.findViewById( R.id.tv_name );
        formatView = v.findViewById( R.id.tv_format );
        memoryView = v.findViewById( R.id.tv_memory );
        durationView = v.findViewById(R.id.tv_durtion);
        importButton = v.findViewById(R.id.tv_btn_import);
    }

    public ImageView playPauseIcon;
    public TextView nameView;
    public TextView formatView;
    public TextView memoryView;
    public TextView durationView;
    public TextView importButton;

    public ImageView getPlayPauseIcon() {
        return playPauseIcon;
    }

    public TextView getImportButton() {
        return importButton;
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
