/*
 * Plain holder for one config record: ids, platform and package name, a config key and value pair,
 * a delete flag and two times, each with a getter and setter. Setters store what they get with no
 * checks, and toString prints every field.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import java.io.Serializable;

public class CommonListBean implements Serializable {

    private String id;
    private String platform;
    private String package_name;
    private String config_key;
    private String config_value;
    /**
     * Kept as an int, not a boolean; this class gives no meaning to its values.
     */
    private int is_del;
    /**
     * Kept as a long; this class does not fix the unit of either time.
     */
    private long update_time;
    private long create_time;

    public String getConfig_key() {
        return config_key;
    }

    public String getConfig_value() {
        return config_value;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_del() {
        return is_del;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setConfig_key(String config_key) {
        this.config_key = config_key;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }


    /**
     * Builds the text by string concatenation, so a null string field prints as the word null
     * instead of throwing; quotes wrap the string fields but not the numbers.
     */
    @Override
    public String toString() {
        return "CommonListBean{" +
                "id='" + id + '\'' +
                ", platform='" + platform + '\'' +
                ", package_name='" + package_name + '\'' +
                ", config_key='" + config_key + '\'' +
                ", config_value='" + config_value + '\'' +
                ", is_del=" + is_del +
                ", update_time=" + update_time +
                ", create_time=" + create_time +
                '}';
    }
}
