/*
 * Binds each PermissionItem into an item_permission_set row. The name and description go straight
 * into their text views, and the status view shows one of two fixed strings chosen by the item's
 * enabled flag.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

import bean.PermissionItem;

public class PermissionSetAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    /**
     * Data may be null; the activity passes null and fills the list later through setList.
     */
    public PermissionSetAdapter(@Nullable List<PermissionItem> data) {
        super(R.layout.item_permission_set, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PermissionItem item) {
        helper.setText(R.id.tv_permission_name, item.getName());
        helper.setText(R.id.tv_permission_des, item.getDescription());
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        if (item.isEnabled()) {
            tvStatus.setText("已开启");
        } else {
            tvStatus.setText("已关闭");
        }
    }

}
