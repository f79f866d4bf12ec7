/*
 * Holds a remark and a list of entries, each with a string switch, a platform string and a nested
 * pair of optional per-platform settings objects. Every type here is a plain mutable holder:
 * getters return the stored reference and setters replace it, with no checks, copies or defaults,
 * so unset String and object fields read as null. Callers walk from the outer object through value
 * to each entry's platform_ext and then to its hs or yt part, null-checking each level.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

public class VoicelangsupportBean {
    private String remark;
    /**
     * The list reference is shared, not copied: changes a caller makes to the list returned by
     * getValue show up in this bean, and a list that was never set stays null.
     */
    private List<Value> value;

    public String getRemark() {
        return remark;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    public static class Value {
        private String code_id_sole;
        /**
         * onoff is kept as a String, so any check on it compares text; no boolean conversion
         * happens here.
         */
        private String onoff;
        private String platform;
        /**
         * Either or both of hs and yt may be null; nothing here requires one of them to be set.
         */
        private PlatformExt platform_ext;
        private String remark;

        public String getCode_id_sole() {
            return code_id_sole;
        }

        public String getOnoff() {
            return onoff;
        }

        public String getPlatform() {
            return platform;
        }

        public PlatformExt getPlatform_ext() {
            return platform_ext;
        }

        public String getRemark() {
            return remark;
        }

        public void setCode_id_sole(String code_id_sole) {
            this.code_id_sole = code_id_sole;
        }

        public void setOnoff(String onoff) {
            this.onoff = onoff;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPlatform_ext(PlatformExt platform_ext) {
            this.platform_ext = platform_ext;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * This PlatformExt and its Hs and Yt are separate classes from the same-named nested types
         * in liveSupportLangConfigBean, so instances cannot be passed between the two trees even
         * though their fields match.
         */
        public static class PlatformExt {
            private Hs hs;
            private Yt yt;

            public Hs getHs() {
                return hs;
            }

            public Yt getYt() {
                return yt;
            }

            public void setHs(Hs hs) {
                this.hs = hs;
            }

            public void setYt(Yt yt) {
                this.yt = yt;
            }

            public static class Hs {
                private String address;
                private String code;
                private String uri;

                public String getAddress() {
                    return address;
                }

                public String getCode() {
                    return code;
                }

                public String getUri() {
                    return uri;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setUri(String uri) {
                    this.uri = uri;
                }
            }

            public static class Yt {
                private String code;
                private String host;

                public String getCode() {
                    return code;
                }

                public String getHost() {
                    return host;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setHost(String host) {
                    this.host = host;
                }
            }
        }
    }
}
