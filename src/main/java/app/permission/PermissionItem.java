/*
 * Plain data for one permission entry: the texts and icon shown in a list, whether it counts as
 * granted, and the Manifest permission name. equals compares titles alone, so two items with the
 * same title are equal even if their permission names differ. The receiver's title must be
 * non-null, or a NullPointerException is thrown when the other object is a PermissionItem. List
 * comparisons in the permission dialogs rely on this rule.
 */
package app.permission;

import androidx.annotation.Nullable;

public class PermissionItem {
    /** 标题 */
    public String title;
    /** 说明 */
    public String description;
    /** 图标资源 */
    public int iconRes;
    /** 权限是否已授予 */
    public boolean granted;
    /**
     * 权限名
     * 例如饭使用{@link android.Manifest.permission#CAMERA}
     * 那么就传"android.permission.CAMERA"
     * */
    public String permissionName;

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PermissionItem) {
            return title.equals(((PermissionItem) obj).title);
        }
        return false;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }


}
