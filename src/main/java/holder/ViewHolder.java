/*
 * Looks up the seven text views and one image view of a local-file or tutorial row once, in the
 * constructor, so binding does not search the layout again. Each view can be reached as a public
 * field or through a getter.
 */
package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Row holder of the local file list and the tutorial list: looks each view up once.
 */
public class ViewHolder extends BaseViewHolder {

    /**
     * Any id missing from the inflated layout leaves its field null, so code binding a layout
     * without some of these views must skip them.
     */
    public TextView btnGo, switchMark, nameView, memoryView, dateView, durationView, textView;
    public ImageView cloudIcon;

    public ViewHolder(View v) {
        super(v);
        btnGo = v.findViewById(R.id.tv_btn_go);
        // The only image view of the row, found the same way as the text views and with the same
        // null case.
        cloudIcon = v.findViewById(R.id.iv_clound);
        switchMark = v.findViewById(R.id.tv_switch_mark);
        nameView = v.findViewById(R.id.tv_name);
        memoryView = v.findViewById(R.id.tv_memory);
        dateView = v.findViewById(R.id.tv_date);
        durationView = v.findViewById(R.id.tv_durtion);
        textView = v.findViewById(R.id.tv_content);
    }

    public TextView getBtnGo() {
        return btnGo;
    }

    public ImageView getCloudIcon() {
        return cloudIcon;
    }

    public TextView getSwitchMark() {
        return switchMark;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getMemoryView() {
        return memoryView;
    }

    public TextView getDateView() {
        return dateView;
    }

    public TextView getDurationView() {
        return durationView;
    }

    public TextView getTextView() {
        return textView;
    }
}
