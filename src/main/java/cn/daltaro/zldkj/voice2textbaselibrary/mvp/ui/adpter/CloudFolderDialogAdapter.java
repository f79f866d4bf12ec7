/*
 * Binds cloud folder beans to list rows and shows only each folder's name, in the name view that
 * CloudFolderViewHolder exposes. The caller supplies the row layout and the initial data, which
 * may be null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import viewholder.CloudFolderViewHolder;

public class CloudFolderDialogAdapter extends BaseQuickAdapter<VoiceCloudListBean, CloudFolderViewHolder> {


    public CloudFolderDialogAdapter( int layoutResId, @Nullable List<VoiceCloudListBean> data) {
        super(layoutResId,data);

    }



    @Override
    public void convert(@NonNull CloudFolderViewHolder holder, VoiceCloudListBean item) {
        holder.getNameView().setText(item.getVoice_folder_name());
    }
}
