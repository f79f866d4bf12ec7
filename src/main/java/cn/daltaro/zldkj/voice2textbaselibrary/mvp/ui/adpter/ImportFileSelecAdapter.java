/*
 * Lists the local audio files picked for import, showing each file's name through
 * ImportFileViewHolder's name view. The caller chooses the row layout.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import viewholder.ImportFileViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

public class ImportFileSelecAdapter extends BaseQuickAdapter<LocalAudioFileBean, ImportFileViewHolder> {


    public ImportFileSelecAdapter( int layoutResId, @Nullable List<LocalAudioFileBean> data) {
        super(layoutResId,data);
        // Only iv_del is registered, so the host's child click listener receives delete-icon taps
        // along with the row's position.
        addChildClickViewIds(R.id.iv_del);
    }


    @Override
    public void convert(@NonNull ImportFileViewHolder holder, LocalAudioFileBean item) {
        holder.getNameView().setText(item.getName());
    }
}
