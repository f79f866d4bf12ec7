/*
 * Shows each PermissionItem as one row of item_permission, putting its title, description and icon
 * resource into the row's name text, description text and icon image.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.permission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.Nullable;

import java.util.List;

import androidx.annotation.NonNull;

import app.permission.PermissionItem;

import cn.daltaro.voice.recorder.luyinji.R;

public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
  public PermissionAdapter(@Nullable List<PermissionItem> data) {
    super(R.layout.item_permission, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, PermissionItem item) {
    // Views are filled again on every bind, so recycled rows never keep an earlier item's text or
    // icon.
    holder.setText(R.id.tv_permission_name, item.getTitle());
    holder.setText(R.id.tv_permission_des, item.getDescription());
    holder.setImageResource(R.id.iv_icon, item.getIconRes());
  }
}
