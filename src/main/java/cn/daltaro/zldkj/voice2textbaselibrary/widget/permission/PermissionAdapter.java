package cn.daltaro.zldkj.voice2textbaselibrary.widget.permission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import annotations.Nullable2;

import java.util.List;

import nullness.NonNull2;

import app.permission.PermissionItem;

import resources.AppResources;

/**
 * Binds each PermissionItem to one item_permission row, showing its title, description and icon.
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
  public PermissionAdapter(@Nullable2 List<PermissionItem> data) {
    super(AppResources.layout.item_permission, data);
  }

  @Override
  public void convert(@NonNull2 BaseViewHolder holder, PermissionItem item) {
    // Each call sets all three views, so a recycled row never keeps text or icon from an earlier
    // item.
    holder.setText(AppResources.id.tv_permission_name, item.getTitle());
    holder.setText(AppResources.id.tv_permission_des, item.getDescription());
    holder.setImageResource(AppResources.id.iv_icon, item.getIconRes());
  }
}
