/*
 * Lists local folders in a dialog, binding each folder's name into tv_folder_name of the
 * item_dialog_folder_list row layout.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

public class FolderDialogAdaper extends BaseQuickAdapter<FolderBean, BaseViewHolder> {


    public FolderDialogAdaper( int layoutResId, @Nullable List<FolderBean> data) {
        super(R.layout.item_dialog_folder_list,data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, FolderBean item) {
        // Only the name is bound, and no child views are registered for clicks in this adapter.
        holder.setText(R.id.tv_folder_name,item.getFolderName());

    }
}
