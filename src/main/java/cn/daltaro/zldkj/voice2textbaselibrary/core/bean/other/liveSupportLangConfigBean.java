/*
 * Wraps a language list one level deeper than VoicelangsupportBean: the outer object holds a
 * single live_support_lang, which holds a remark and a list of entries. Each entry adds names, an
 * icon, string flags, three int limits and a boolean selection mark to the code, switch and
 * platform fields, plus the same two-part platform_ext shape. Getters return stored references and
 * setters replace them without checks, so a caller must null-check live_support_lang, value and
 * platform_ext before reaching an entry's hs or yt part.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

/**
 * The class name starts lowercase, unlike the other beans, so any code that refers to it by name
 * must use this exact spelling.
 */
public class liveSupportLangConfigBean {
    private LiveSupportLang live_support_lang;

    public LiveSupportLang getLive_support_lang() {
        return live_support_lang;
    }

    public void setLive_support_lang(LiveSupportLang live_support_lang) {
        this.live_support_lang = live_support_lang;
    }

    public static class LiveSupportLang {
        private String remark;
        /**
         * As with the list in VoicelangsupportBean, the same list reference is stored and
         * returned, so edits made through either side are seen by both.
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

        /**
         * Distinct from VoicelangsupportBean.Value; a list of one cannot be assigned to a field
         * expecting the other.
         */
        public static class Value {
            private String code_id;
            private String code_id_sole;
            private String fn_live_speak;
            private String fn_live_translate;
            private String icon;
            /**
             * isSelect is the only boolean field and defaults to false. Its accessors are named
             * isSelect() and setSelect(), which under JavaBeans naming gives a property called
             * select rather than isSelect, so tools that map by property name will use that
             * spelling.
             */
            private boolean isSelect;
            /**
             * is_only_vip_use, like fn_live_speak, fn_live_translate and onoff, is kept as a
             * String, so checks on it compare text rather than a boolean.
             */
            private String is_only_vip_use;
            private String list_name;
            private String name;
            /**
             * The three int limits default to 0 when unset, and the class neither clamps nor
             * compares them; a 0 cannot be told apart from a missing value.
             */
            private int notvip_live_life_maxtime;
            private int notvip_live_sigle_maxtime;
            private String onoff;
            private String platform;
            private PlatformExt platform_ext;
            private int vip_live_sigle_maxtime;

            public String getCode_id() {
                return code_id;
            }

            public String getCode_id_sole() {
                return code_id_sole;
            }

            public String getFn_live_speak() {
                return fn_live_speak;
            }

            public String getFn_live_translate() {
                return fn_live_translate;
            }

            public String getIcon() {
                return icon;
            }

            public String getIs_only_vip_use() {
                return is_only_vip_use;
            }

            public String getList_name() {
                return list_name;
            }

            public String getName() {
                return name;
            }

            public int getNotvip_live_life_maxtime() {
                return notvip_live_life_maxtime;
            }

            public int getNotvip_live_sigle_maxtime() {
                return notvip_live_sigle_maxtime;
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

            public int getVip_live_sigle_maxtime() {
                return vip_live_sigle_maxtime;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public void setCode_id_sole(String code_id_sole) {
                this.code_id_sole = code_id_sole;
            }

            public void setFn_live_speak(String fn_live_speak) {
                this.fn_live_speak = fn_live_speak;
            }

            public void setFn_live_translate(String fn_live_translate) {
                this.fn_live_translate = fn_live_translate;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIs_only_vip_use(String is_only_vip_use) {
                this.is_only_vip_use = is_only_vip_use;
            }

            public void setList_name(String list_name) {
                this.list_name = list_name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                this.notvip_live_life_maxtime = notvip_live_life_maxtime;
            }

            public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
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

            /**
             * Pairs with isSelect(); it is the only setter whose name differs from its field's.
             */
            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
            }

            /**
             * Same field layout as VoicelangsupportBean.Value.PlatformExt but a separate type; Hs
             * holds address, code and uri strings and Yt holds code and host strings, any of which
             * may be null.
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

                /**
                 * Yt has no address or uri, only code and host; code is the one field name it
                 * shares with Hs.
                 */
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
}
