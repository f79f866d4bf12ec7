/*
 * Holds a nested configuration record made only of private fields with getters and setters. The
 * top-level object groups a four-entry platform limit table, a token cache setting, two more
 * per-platform limit tables under NoteSszx and NoteYysr, a speaking-time pair, a translation
 * setting, a remark and a list of Value entries. Every nested class is static, so each piece can
 * be created and filled on its own and then attached through the owning setter. No method
 * validates, copies or computes anything: each getter returns what the last matching setter
 * stored, or the Java default (0 for int, null otherwise) if none ran.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

/**
 * Root of the record. A freshly constructed instance has every object field null, so callers must
 * null-check each section before reading into it, for example
 * getNote_sszx().getPlatform_config().getHs() fails at the first unset level.
 */
public class livevoiceBean {

    /**
     * Inside this class the simple name PlatformConfig means livevoiceBean.PlatformConfig, the
     * four-entry table declared further down, not the same-named classes nested in NoteSszx and
     * NoteYysr.
     */
    private PlatformConfig platform_config;
    private CacheTokenConfig cache_token_config;
    /**
     * Typed as livevoiceBean.NoteSszx, whose own nested PlatformConfig is a separate type from the
     * one used by platform_config above, even though both carry hs, tx, yt and lz.
     */
    private NoteSszx note_sszx;
    /**
     * NoteYysr has the same wrapper shape as NoteSszx, but its table has no lz entry.
     */
    private NoteYysr note_yysr;
    private TxLiveSpeakTimeConfig tx_live_speakTime_config;
    /**
     * Top-level remark; several nested sections keep their own remark fields, and none of them is
     * linked to this one.
     */
    private String remark;
    private TranslationConfig translation_config;
    /**
     * Stays null, not an empty list, until setValue runs.
     */
    private List<Value> value;

    public CacheTokenConfig getCache_token_config() {
        return cache_token_config;
    }

    public NoteSszx getNote_sszx() {
        return note_sszx;
    }

    public NoteYysr getNote_yysr() {
        return note_yysr;
    }

    public PlatformConfig getPlatform_config() {
        return platform_config;
    }

    public String getRemark() {
        return remark;
    }

    public TranslationConfig getTranslation_config() {
        return translation_config;
    }

    public TxLiveSpeakTimeConfig getTx_live_speakTime_config() {
        return tx_live_speakTime_config;
    }

    /**
     * Returns the stored list object itself, so adding or removing entries through the result
     * changes what this bean holds.
     */
    public List<Value> getValue() {
        return value;
    }

    public void setCache_token_config(CacheTokenConfig cache_token_config) {
        this.cache_token_config = cache_token_config;
    }

    public void setNote_sszx(NoteSszx note_sszx) {
        this.note_sszx = note_sszx;
    }

    public void setNote_yysr(NoteYysr note_yysr) {
        this.note_yysr = note_yysr;
    }

    public void setPlatform_config(PlatformConfig platform_config) {
        this.platform_config = platform_config;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTranslation_config(TranslationConfig translation_config) {
        this.translation_config = translation_config;
    }

    public void setTx_live_speakTime_config(TxLiveSpeakTimeConfig tx_live_speakTime_config) {
        this.tx_live_speakTime_config = tx_live_speakTime_config;
    }

    /**
     * Keeps the caller's list reference without copying it; later changes to that list show up
     * here, and passing null clears the section.
     */
    public void setValue(List<Value> value) {
        this.value = value;
    }

    /**
     * Two int limits plus a remark. Unset limits read as 0, and no relation between the first and
     * second value is checked in this class.
     */
    public static class TxLiveSpeakTimeConfig {

        /**
         * Named with suffix _1; the getter and setter use the same suffix, so callers pick between
         * the two limits purely by name.
         */
        private int max_speak_time_1;
        private int max_speak_time_2;
        private String remark;

        public int getMax_speak_time_1() {
            return max_speak_time_1;
        }

        public int getMax_speak_time_2() {
            return max_speak_time_2;
        }

        public String getRemark() {
            return remark;
        }

        public void setMax_speak_time_1(int max_speak_time_1) {
            this.max_speak_time_1 = max_speak_time_1;
        }

        public void setMax_speak_time_2(int max_speak_time_2) {
            this.max_speak_time_2 = max_speak_time_2;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Cache section with a count and an on/off marker held as text. The class attaches no meaning
     * to either value.
     */
    public static class CacheTokenConfig {

        /**
         * Plain int, so an unset count reads as 0 and cannot be told apart from an explicit 0.
         */
        private int autoCacheCount;
        /**
         * A String rather than a boolean, so any test of this setting compares text and must allow
         * for null when it was never set.
         */
        private String onoff;
        private String remark;

        public int getAutoCacheCount() {
            return autoCacheCount;
        }

        public String getOnoff() {
            return onoff;
        }

        public String getRemark() {
            return remark;
        }

        public void setAutoCacheCount(int autoCacheCount) {
            this.autoCacheCount = autoCacheCount;
        }

        public void setOnoff(String onoff) {
            this.onoff = onoff;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Wrapper holding one per-platform limit table. Its only content is the nested PlatformConfig
     * below.
     */
    public static class NoteSszx {

        /**
         * Within NoteSszx this name resolves to NoteSszx.PlatformConfig, because the nested
         * declaration shadows livevoiceBean.PlatformConfig; an instance of the top-level table
         * cannot be passed to setPlatform_config here.
         */
        private PlatformConfig platform_config;

        public PlatformConfig getPlatform_config() {
            return platform_config;
        }

        public void setPlatform_config(PlatformConfig platform_config) {
            this.platform_config = platform_config;
        }

        /**
         * Four entries, hs, tx, yt and lz, each its own class. All four hold the same three int
         * limits, but they share no common type, so code that treats them alike has to handle each
         * class separately.
         */
        public static class PlatformConfig {

            private Hs hs;
            private Tx tx;
            private Yt yt;
            private Lz lz;

            public Hs getHs() {
                return hs;
            }

            public Lz getLz() {
                return lz;
            }

            public Tx getTx() {
                return tx;
            }

            public Yt getYt() {
                return yt;
            }

            public void setHs(Hs hs) {
                this.hs = hs;
            }

            public void setLz(Lz lz) {
                this.lz = lz;
            }

            public void setTx(Tx tx) {
                this.tx = tx;
            }

            public void setYt(Yt yt) {
                this.yt = yt;
            }

            /**
             * Three int limits keyed by vip and notvip; unset values read as 0.
             */
            public static class Hs {

                /**
                 * Only the notvip side has a life limit in addition to a sigle limit; there is no
                 * vip life field in this class.
                 */
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }

            /**
             * Same three fields as Hs, declared as a separate class, so a Hs value cannot be
             * stored in the tx slot.
             */
            public static class Tx {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }

            /**
             * Same three int fields as Hs and Tx, again as an independent type.
             */
            public static class Yt {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }

            /**
             * Fourth entry of this table; the matching NoteYysr table has no counterpart for it.
             */
            public static class Lz {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }
        }
    }

    /**
     * Same wrapper shape as NoteSszx, with its own nested PlatformConfig type that shadows the
     * top-level one inside this class.
     */
    public static class NoteYysr {

        /**
         * Resolves to NoteYysr.PlatformConfig, distinct from both NoteSszx.PlatformConfig and
         * livevoiceBean.PlatformConfig.
         */
        private PlatformConfig platform_config;

        public PlatformConfig getPlatform_config() {
            return platform_config;
        }

        public void setPlatform_config(PlatformConfig platform_config) {
            this.platform_config = platform_config;
        }

        /**
         * Only three entries here, hs, tx and yt; code that walks all platforms across the three
         * tables must skip lz for this one.
         */
        public static class PlatformConfig {

            private Hs hs;
            private Tx tx;
            private Yt yt;

            public Hs getHs() {
                return hs;
            }

            public Tx getTx() {
                return tx;
            }

            public Yt getYt() {
                return yt;
            }

            public void setHs(Hs hs) {
                this.hs = hs;
            }

            public void setTx(Tx tx) {
                this.tx = tx;
            }

            public void setYt(Yt yt) {
                this.yt = yt;
            }

            /**
             * Fields are declared in a different order than in NoteSszx, but names and types
             * match; the order has no effect on how the getters and setters behave.
             */
            public static class Hs {

                private int vip_live_sigle_maxtime;
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }
            }

            /**
             * Same three int limits as the Hs beside it, as a separate class.
             */
            public static class Tx {

                private int vip_live_sigle_maxtime;
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }
            }

            /**
             * Last entry of this three-entry table, with the same int fields and defaults as Hs
             * and Tx.
             */
            public static class Yt {

                private int vip_live_sigle_maxtime;
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }
            }
        }
    }

    /**
     * Top-level four-entry table referenced by livevoiceBean.platform_config. It repeats the
     * layout of NoteSszx.PlatformConfig without sharing any of its classes.
     */
    public static class PlatformConfig {

        /**
         * Each of the four slots is null until its setter runs, independently of the others.
         */
        private Hs hs;
        private Lz lz;
        private Tx tx;
        private Yt yt;

        public Hs getHs() {
            return hs;
        }

        public Lz getLz() {
            return lz;
        }

        public Tx getTx() {
            return tx;
        }

        public Yt getYt() {
            return yt;
        }

        public void setHs(Hs hs) {
            this.hs = hs;
        }

        public void setLz(Lz lz) {
            this.lz = lz;
        }

        public void setTx(Tx tx) {
            this.tx = tx;
        }

        public void setYt(Yt yt) {
            this.yt = yt;
        }

        /**
         * The three limits here default to 0 when unset.
         */
        public static class Lz {

            /**
             * The declaration order here puts the sigle limit first; accessors are matched by
             * name, so this order does not matter to callers.
             */
            private int notvip_live_sigle_maxtime;
            private int vip_live_sigle_maxtime;
            private int notvip_live_life_maxtime;

            public int getNotvip_live_sigle_maxtime() {
                return notvip_live_sigle_maxtime;
            }

            public int getVip_live_sigle_maxtime() {
                return vip_live_sigle_maxtime;
            }

            public int getNotvip_live_life_maxtime() {
                return notvip_live_life_maxtime;
            }


            public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
            }

            public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
            }

            public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                this.notvip_live_life_maxtime = notvip_live_life_maxtime;
            }

        }

        /**
         * Same three int limits as Lz, as a separate type.
         */
        public static class Hs {

            private int notvip_live_sigle_maxtime;
            private int vip_live_sigle_maxtime;
            private int notvip_live_life_maxtime;

            public int getNotvip_live_sigle_maxtime() {
                return notvip_live_sigle_maxtime;
            }

            public int getVip_live_sigle_maxtime() {
                return vip_live_sigle_maxtime;
            }

            public int getNotvip_live_life_maxtime() {
                return notvip_live_life_maxtime;
            }

            public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
            }

            public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
            }

            public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                this.notvip_live_life_maxtime = notvip_live_life_maxtime;
            }

        }

        /**
         * Independent class with the same fields as Hs and Lz in this table.
         */
        public static class Tx {

            private int notvip_live_sigle_maxtime;
            private int vip_live_sigle_maxtime;
            private int notvip_live_life_maxtime;

            public int getNotvip_live_sigle_maxtime() {
                return notvip_live_sigle_maxtime;
            }

            public int getVip_live_sigle_maxtime() {
                return vip_live_sigle_maxtime;
            }

            public int getNotvip_live_life_maxtime() {
                return notvip_live_life_maxtime;
            }

            public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
            }

            public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
            }

            public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                this.notvip_live_life_maxtime = notvip_live_life_maxtime;
            }
        }

        /**
         * Last of the four entries; its int fields read as 0 until their setters run.
         */
        public static class Yt {

            private int notvip_live_sigle_maxtime;
            private int vip_live_sigle_maxtime;
            private int notvip_live_life_maxtime;

            public int getNotvip_live_sigle_maxtime() {
                return notvip_live_sigle_maxtime;
            }

            public int getVip_live_sigle_maxtime() {
                return vip_live_sigle_maxtime;
            }

            public int getNotvip_live_life_maxtime() {
                return notvip_live_life_maxtime;
            }


            public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
            }

            public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
            }

            public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                this.notvip_live_life_maxtime = notvip_live_life_maxtime;
            }

        }
    }

    /**
     * Translation section with two int flags, a text on/off marker and a remark.
     */
    public static class TranslationConfig {

        /**
         * Held as int here, while Value keeps a field of the same name as a String, so the two are
         * compared in different ways.
         */
        private int is_only_vip_use;
        /**
         * Second flag with the _2 suffix; nothing here ties its value to the first one.
         */
        private int is_only_vip_use_2;
        /**
         * Text, as in CacheTokenConfig, so tests compare strings and must handle null.
         */
        private String onoff;
        private String remark;

        public int getIs_only_vip_use() {
            return is_only_vip_use;
        }

        public int getIs_only_vip_use_2() {
            return is_only_vip_use_2;
        }

        public String getOnoff() {
            return onoff;
        }

        public String getRemark() {
            return remark;
        }

        public void setIs_only_vip_use(int is_only_vip_use) {
            this.is_only_vip_use = is_only_vip_use;
        }

        public void setIs_only_vip_use_2(int is_only_vip_use_2) {
            this.is_only_vip_use_2 = is_only_vip_use_2;
        }

        public void setOnoff(String onoff) {
            this.onoff = onoff;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One entry of the top-level value list. All six fields are Strings, so each reads as null
     * until set and carries no type checks.
     */
    public static class Value {

        /**
         * Kept as text, and nothing in this class enforces that it differs between entries of the
         * list.
         */
        private String code_id_sole;
        private String name;
        private String icon;
        /**
         * String here, unlike the int field of the same name in TranslationConfig, so a flag test
         * on a list entry compares text rather than numbers.
         */
        private String is_only_vip_use;
        /**
         * Text marker like the other onoff fields in this record, read with the same null care.
         */
        private String onoff;
        /**
         * Separate from name; each has its own getter and setter, and neither is derived from the
         * other.
         */
        private String list_name;


        public String getCode_id_sole() {
            return code_id_sole;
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

        public String getOnoff() {
            return onoff;
        }

        /**
         * Stores the given text as is; no trimming or null check happens here, as in the other
         * setters of this class.
         */
        public void setCode_id_sole(String code_id_sole) {
            this.code_id_sole = code_id_sole;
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

        public void setOnoff(String onoff) {
            this.onoff = onoff;
        }
    }
}
