/*
 * Shows local folders by name, with edit and delete buttons on every row except the first.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import viewholder.FolderViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

public class FolderAdapter extends BaseQuickAdapter<FolderBean, FolderViewHolder> {


    public FolderAdapter( int layoutResId, @Nullable List<FolderBean> data) {
        super(layoutResId,data);
        // Registers the row container and the edit and delete views, so taps on them reach
        // whatever child click listener the host sets.
        addChildClickViewIds(R.id.ll_container, R.id.tv_edit, R.id.tv_del);
    }



    @Override
    public void convert(@NonNull FolderViewHolder holder, FolderBean item) {
        holder.getNameView().setText(item.getFolderName());
        // The first row's edit and delete views are made INVISIBLE rather than GONE, so they still
        // take space and the row lines up with the others. Both branches set visibility because
        // holders are recycled between positions.
        if (holder.getAdapterPosition()==0){
            holder.getEditView().setVisibility(View.INVISIBLE);
            holder.getDeleteView().setVisibility(View.INVISIBLE);
        }else {
            holder.getEditView().setVisibility(View.VISIBLE);
            holder.getDeleteView().setVisibility(View.VISIBLE);
        }
    }
}
