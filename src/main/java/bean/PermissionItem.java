package bean;

/**
 * One row of the permission settings screen: the Android permission, its label and description,
 * and whether it is granted now.
 */
public class PermissionItem {
    /**
     * The Android permission name for this row.
     */
    private String permission;
    private String name;
    private String description;
    /**
     * A plain field: it keeps the value it was set to and does not follow later grants or
     * revocations.
     */
    private boolean enabled;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
