/*
 * Caches the child views of one cloud-list row, found by resource id once in the constructor, so
 * binding code reads them through the public fields or matching getters instead of searching the
 * layout on every bind. Besides the play icon and the name and size texts, it holds the cloud
 * icon, switch mark, date text, more icon and container layout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

public
class CloudViewHolder extends BaseViewHolder {


    public TextView nameView;
    public TextView durationView;
    public TextView memoryView;
    public TextView formatView;
    public TextView switchMarkView;
    public ImageView cloudIcon;
    public ImageView playPauseIcon;
    public ImageView moreIcon;
    /**
     * Declared as a LinearLayout, so the row layout must define ll_container as one, or the
     * assignment in the constructor throws ClassCastException.
     */
    public LinearLayout containerLayout;
    public TextView dateView;

    /**
     * Fields are assigned only here; an id missing from the inflated layout leaves its field, and
     * its getter's result, null.
     */
    public CloudViewHolder(View v) {
        super( v );
        playPauseIcon = v.findViewById( R.id.iv_play_pause );
        nameView = v.findViewById( R.id.tv_name );
        switchMarkView = v.findViewById(R.id.tv_switch_mark);
        cloudIcon = v.findViewById(R.id.iv_clound);

        durationView = v.findViewById( R.id.tv_durtion );
        formatView = v.findViewById( R.id.tv_format );
        memoryView = v.findViewById( R.id.tv_memory );
        dateView = v.findViewById(R.id.tv_date);
        moreIcon = v.findViewById( R.id.iv_more );
        containerLayout = v.findViewById( R.id.ll_container );

    }

    public ImageView getCloudIcon() {
        return cloudIcon;
    }

    public ImageView getMoreIcon() {
        return moreIcon;
    }

    public ImageView getPlayPauseIcon() {
        return playPauseIcon;
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    public TextView getDateView() {
        return dateView;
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

    public TextView getSwitchMarkView() {
        return switchMarkView;
    }
}
