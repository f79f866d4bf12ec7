/*
 * Holds per-platform settings in two slots, androidOS and harmonyOS. Each slot is a Config made of
 * an Integer version list, a list of Model key/value strings and a version string. All members are
 * plain field accessors, so no call order matters, and unset references read as null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

public class SystemPermissionConfig {

    public Config androidOS;
    public Config harmonyOS;

    public Config getAndroidOS() {
        return androidOS;
    }

    public Config getHarmonyOS() {
        return harmonyOS;
    }

    public void setAndroidOS(Config androidOS) {
        this.androidOS = androidOS;
    }

    public void setHarmonyOS(Config harmonyOS) {
        this.harmonyOS = harmonyOS;
    }

    /**
     * Non-static inner class, as is Model, so constructing one with new requires an enclosing
     * SystemPermissionConfig instance.
     */
    public class Config {

        /**
         * Elements are boxed Integer values, so the list may hold nulls. Unboxing such an element
         * to int throws a NullPointerException.
         */
        public List<Integer> version;
        public List<Model> model;
        public String harmonyOS_version;

        public String getHarmonyOS_version() {
            return harmonyOS_version;
        }

        public List<Integer> getVersion() {
            return version;
        }

        public List<Model> getModel() {
            return model;
        }

        public void setVersion(List<Integer> version) {
            this.version = version;
        }

        public void setModel(List<Model> model) {
            this.model = model;
        }

        public void setHarmonyOS_version(String harmonyOS_version) {
            this.harmonyOS_version = harmonyOS_version;
        }
    }

    public class Model {

        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
