/*
 * Binds a list of strings into rows, putting each string into the holder's text view and
 * registering the row container as a child-click target.
 */
package cn.misatix.imagetotext.core.ui.record.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import holder.ViewHolder;
import cn.daltaro.voice.recorder.luyinji.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TutoriaListAdapter extends BaseQuickAdapter<String, ViewHolder> {
    public TutoriaListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // Registering this id is what makes the adapter's child-click listener fire when a row's
        // container is tapped; without it, taps on that view raise no child-click event.
        addChildClickViewIds(R.id.ll_container);

    }

    @Override
    public void convert(@NonNull ViewHolder helper, String item) {
        helper.getTextView().setText(item);
    }

}
