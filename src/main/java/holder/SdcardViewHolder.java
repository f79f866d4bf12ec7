/*
 * Looks up the five text views of a storage list row once, in the constructor, and exposes each as
 * a public field and through a getter.
 */
package holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Row holder of the storage file list: looks each view up once.
 */
public class SdcardViewHolder extends BaseViewHolder {

    /**
     * Each stays null when the inflated layout lacks its id, since findViewById returns null then.
     */
    public TextView btnGo, durationView, nameView, sizeView, pathView;

    public SdcardViewHolder(View v) {
        super(v);
        btnGo = v.findViewById(R.id.tv_btn_go);
        durationView = v.findViewById(R.id.tv_durtion);
        nameView = v.findViewById(R.id.tv_name);
        sizeView = v.findViewById(R.id.tv_size);
        pathView = v.findViewById(R.id.tv_path);
    }

    public TextView getBtnGo() {
        return btnGo;
    }

    public TextView getDurationView() {
        return durationView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getSizeView() {
        return sizeView;
    }

    public TextView getPathView() {
        return pathView;
    }
}
