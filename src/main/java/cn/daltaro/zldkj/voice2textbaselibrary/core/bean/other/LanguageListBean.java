/*
 * Holds a language catalogue split into four groups of categories, where each category has a name,
 * an int flag and a list of language entries. Each group nests its own entry type. Offline entries
 * carry engine capability numbers. Recognition entries carry an engine host, URI and language
 * code. The two translate groups carry a per-language configuration of hint strings and speech
 * platform choices. Every class only stores values: setters keep the reference they are given and
 * getters hand the same reference back, with no copying or checks. Only the
 * recognise-and-translate entry type defines its own equality, keyed on its language code.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;
import java.util.Objects;

/**
 * Root of the catalogue. A fresh instance has all four lists null until their setters run, so a
 * caller that reads a group it never filled must allow for null rather than an empty list.
 */
public class LanguageListBean {

    /**
     * Categories for the recognise-and-translate group; its entries are the only ones in this
     * class that pair a recognition part with a translation part.
     */
    private List<LiveTranslate> live_translate;
    /**
     * Categories for the recognition-only group, whose entries hold engine connection fields
     * directly.
     */
    private List<OnlyLive> only_live;
    /**
     * Categories for the offline group, whose entries hold engine capability numbers instead of
     * connection fields.
     */
    private List<OnlyOffline> only_offline;
    /**
     * Categories for the translate-only group, whose entries hold display names, a flag image link
     * and a per-language configuration.
     */
    private List<OnlyTranslate> only_translate;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents.
     */
    public List<LiveTranslate> getLive_translate() {
        return live_translate;
    }

    public List<OnlyLive> getOnly_live() {
        return only_live;
    }

    public List<OnlyOffline> getOnly_offline() {
        return only_offline;
    }

    public List<OnlyTranslate> getOnly_translate() {
        return only_translate;
    }

    /**
     * Stores the given list as-is; null is accepted and simply clears the group.
     */
    public void setLive_translate(List<LiveTranslate> live_translate) {
        this.live_translate = live_translate;
    }

    public void setOnly_live(List<OnlyLive> only_live) {
        this.only_live = only_live;
    }

    public void setOnly_offline(List<OnlyOffline> only_offline) {
        this.only_offline = only_offline;
    }

    public void setOnly_translate(List<OnlyTranslate> only_translate) {
        this.only_translate = only_translate;
    }

    /**
     * 离线
     */
    public static class OnlyOffline {

        /**
         * Kept as an int rather than a boolean, so callers test it against a number; it is 0 until
         * set.
         */
        private int cate_is_often;
        private String cate_name;
        /**
         * Entries of this category, null until set; the element type is the offline
         * LanguageSelfCodeList nested just below, not the same-named types in the other groups.
         */
        private List<LanguageSelfCodeList> language_self_code_list;

        public int getCate_is_often() {
            return cate_is_often;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<LanguageSelfCodeList> getLanguage_self_code_list() {
            return language_self_code_list;
        }

        /**
         * Any int is accepted; nothing here limits the value to a set of codes.
         */
        public void setCate_is_often(int cate_is_often) {
            this.cate_is_often = cate_is_often;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setLanguage_self_code_list(List<LanguageSelfCodeList> language_self_code_list) {
            this.language_self_code_list = language_self_code_list;
        }

        /**
         * One offline language entry. The same simple name is used by three other nested classes
         * in this file, so code outside must qualify it through OnlyOffline to get this type.
         */
        public static class LanguageSelfCodeList {

            /**
             * Int capability value rather than boolean; 0 until set.
             */
            private int engine_is_support_auto_speakerdiarization;
            /**
             * Int capability value kept separate from the auto variant above, so the two can be
             * set independently.
             */
            private int engine_is_support_speakerdiarization;
            /**
             * Engine number stored as a plain int; this class does not map it to any engine.
             */
            private int engine_platform;
            /**
             * Int count held as given; no lower or upper bound is enforced, so negative values are
             * stored too.
             */
            private int engine_speaker_diarization_count;
            private String language_name;
            /**
             * Language code string carried alongside the display name; it is not used for equality
             * in this type.
             */
            private String language_self_code;

            public int getEngine_is_support_auto_speakerdiarization() {
                return engine_is_support_auto_speakerdiarization;
            }

            public int getEngine_is_support_speakerdiarization() {
                return engine_is_support_speakerdiarization;
            }

            public int getEngine_platform() {
                return engine_platform;
            }

            public int getEngine_speaker_diarization_count() {
                return engine_speaker_diarization_count;
            }

            public String getLanguage_name() {
                return language_name;
            }

            public String getLanguage_self_code() {
                return language_self_code;
            }

            public void setEngine_is_support_auto_speakerdiarization(int engine_is_support_auto_speakerdiarization) {
                this.engine_is_support_auto_speakerdiarization = engine_is_support_auto_speakerdiarization;
            }

            public void setEngine_is_support_speakerdiarization(int engine_is_support_speakerdiarization) {
                this.engine_is_support_speakerdiarization = engine_is_support_speakerdiarization;
            }

            public void setEngine_platform(int engine_platform) {
                this.engine_platform = engine_platform;
            }

            public void setEngine_speaker_diarization_count(int engine_speaker_diarization_count) {
                this.engine_speaker_diarization_count = engine_speaker_diarization_count;
            }

            public void setLanguage_name(String language_name) {
                this.language_name = language_name;
            }

            public void setLanguage_self_code(String language_self_code) {
                this.language_self_code = language_self_code;
            }
        }
    }

    /**
     *  直接翻译
     */
    public static class OnlyTranslate {

        /**
         * Same int flag as in the other three category types, 0 until set.
         */
        private int cate_is_often;
        private String cate_name;
        /**
         * Entries of this category, typed to the translate-only LanguageSelfCodeList below.
         */
        private List<LanguageSelfCodeList> language_self_code_list;

        public int getCate_is_often() {
            return cate_is_often;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<LanguageSelfCodeList> getLanguage_self_code_list() {
            return language_self_code_list;
        }

        public void setCate_is_often(int cate_is_often) {
            this.cate_is_often = cate_is_often;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setLanguage_self_code_list(List<LanguageSelfCodeList> language_self_code_list) {
            this.language_self_code_list = language_self_code_list;
        }

        /**
         * One translate-only language entry. Two boolean flags sit beside the received fields,
         * and, unlike the recognise-and-translate entry, this type keeps default identity
         * equality, so two entries with the same code are not equal.
         */
        public static class LanguageSelfCodeList {

            /**
             * Per-language configuration, null until set; its type is the Extconf nested here,
             * which cannot be assigned from the same-named Extconf under TranslateLang.
             */
            private Extconf extconf;
            /**
             * Field named isColorSelect, but its accessors are isColorSelect and setColorSelect,
             * so the bean property name is colorSelect.
             */
            private boolean isColorSelect;
            private String language_name;
            /**
             * Second display name held beside language_name; both are kept as given.
             */
            private String language_name_foreign;
            private String language_self_code;
            private String national_flag_url;
            /**
             * Field named select, reached through isSelect and setSelect; it starts false.
             */
            private boolean select;

            public Extconf getExtconf() {
                return extconf;
            }

            public String getLanguage_name() {
                return language_name;
            }

            public String getLanguage_name_foreign() {
                return language_name_foreign;
            }

            public String getLanguage_self_code() {
                return language_self_code;
            }

            public String getNational_flag_url() {
                return national_flag_url;
            }

            /**
             * Reads the colour flag; false until setColorSelect is called.
             */
            public boolean isColorSelect() {
                return isColorSelect;
            }

            /**
             * Reads the select flag, which is independent of the colour flag; setting one never
             * changes the other.
             */
            public boolean isSelect() {
                return select;
            }

            /**
             * Assigns without a this prefix because the parameter is named colorSelect, so it does
             * not hide the field isColorSelect.
             */
            public void setColorSelect(boolean colorSelect) {
                isColorSelect = colorSelect;
            }

            public void setExtconf(Extconf extconf) {
                this.extconf = extconf;
            }

            public void setLanguage_name(String language_name) {
                this.language_name = language_name;
            }

            public void setLanguage_name_foreign(String language_name_foreign) {
                this.language_name_foreign = language_name_foreign;
            }

            public void setLanguage_self_code(String language_self_code) {
                this.language_self_code = language_self_code;
            }

            public void setNational_flag_url(String national_flag_url) {
                this.national_flag_url = national_flag_url;
            }

            /**
             * Only changes this entry; other entries in the same list keep their own flag, so
             * keeping a single selection is up to the caller.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Per-language configuration grouping hint text, a selection pair and three ways of
             * naming speech platforms. All six fields start null and nothing fills any of them by
             * default.
             */
            public static class Extconf {

                private LanguageHint language_hint;
                private SelectLang select_lang;
                /**
                 * Kept as one raw String; this class does not split or parse it into an order.
                 */
                private String tts_platform_sort;
                /**
                 * Single object with one String per mobile system, unlike the two list fields that
                 * follow.
                 */
                private TtsPlatformSystem tts_platform_system;
                /**
                 * List of online platform settings; it may be null or empty, and entries keep the
                 * order in which they were set.
                 */
                private List<TtsPlatformOnline> tts_platform_online;
                /**
                 * List of self platform settings, held separately from the online list; nothing
                 * links entries of the two lists.
                 */
                private List<TtsPlatformSelf> tts_platform_self;

                public LanguageHint getLanguage_hint() {
                    return language_hint;
                }

                public SelectLang getSelect_lang() {
                    return select_lang;
                }

                /**
                 * Returns the stored list reference, so edits through it reach this configuration.
                 */
                public List<TtsPlatformOnline> getTts_platform_online() {
                    return tts_platform_online;
                }

                public List<TtsPlatformSelf> getTts_platform_self() {
                    return tts_platform_self;
                }

                public String getTts_platform_sort() {
                    return tts_platform_sort;
                }

                public TtsPlatformSystem getTts_platform_system() {
                    return tts_platform_system;
                }

                public void setLanguage_hint(LanguageHint language_hint) {
                    this.language_hint = language_hint;
                }

                public void setSelect_lang(SelectLang select_lang) {
                    this.select_lang = select_lang;
                }

                public void setTts_platform_online(List<TtsPlatformOnline> tts_platform_online) {
                    this.tts_platform_online = tts_platform_online;
                }

                public void setTts_platform_self(List<TtsPlatformSelf> tts_platform_self) {
                    this.tts_platform_self = tts_platform_self;
                }

                /**
                 * Stored unchanged, including null or empty values.
                 */
                public void setTts_platform_sort(String tts_platform_sort) {
                    this.tts_platform_sort = tts_platform_sort;
                }

                public void setTts_platform_system(TtsPlatformSystem tts_platform_system) {
                    this.tts_platform_system = tts_platform_system;
                }

                /**
                 * Seven separate String fields rather than an array, so adding an eighth slot
                 * means a new field with its own getter and setter.
                 */
                public static class LanguageHint {

                    private String t1;
                    private String t2;
                    private String t3;
                    private String t4;
                    private String t5;
                    private String t6;
                    private String t7;

                    /**
                     * Each getter returns its own field only; t1 through t7 share no storage.
                     */
                    public String getT1() {
                        return t1;
                    }

                    public String getT2() {
                        return t2;
                    }

                    public String getT3() {
                        return t3;
                    }

                    public String getT4() {
                        return t4;
                    }

                    public String getT5() {
                        return t5;
                    }

                    public String getT6() {
                        return t6;
                    }

                    public String getT7() {
                        return t7;
                    }

                    public void setT1(String t1) {
                        this.t1 = t1;
                    }

                    public void setT2(String t2) {
                        this.t2 = t2;
                    }

                    public void setT3(String t3) {
                        this.t3 = t3;
                    }

                    public void setT4(String t4) {
                        this.t4 = t4;
                    }

                    public void setT5(String t5) {
                        this.t5 = t5;
                    }

                    public void setT6(String t6) {
                        this.t6 = t6;
                    }

                    public void setT7(String t7) {
                        this.t7 = t7;
                    }
                }

                /**
                 * Pair of int values named discern and translate, each 0 until set and not checked
                 * against any range.
                 */
                public static class SelectLang {

                    private int discern;
                    private int translate;

                    public int getDiscern() {
                        return discern;
                    }

                    public int getTranslate() {
                        return translate;
                    }

                    /**
                     * Any int is stored; there is no check against the translate value.
                     */
                    public void setDiscern(int discern) {
                        this.discern = discern;
                    }

                    public void setTranslate(int translate) {
                        this.translate = translate;
                    }
                }

                /**
                 * One String for each of the two mobile systems, keyed by field name rather than
                 * by a map.
                 */
                public static class TtsPlatformSystem {

                    private String android;
                    private String ios;

                    /**
                     * Returns null when no value was set for this system.
                     */
                    public String getAndroid() {
                        return android;
                    }

                    public String getIos() {
                        return ios;
                    }

                    public void setAndroid(String android) {
                        this.android = android;
                    }

                    public void setIos(String ios) {
                        this.ios = ios;
                    }
                }

                /**
                 * One online speech platform setting: an int platform number, a key and value pair
                 * kept as Strings, and a URL string.
                 */
                public static class TtsPlatformOnline {

                    private int platform;
                    private String speed_key;
                    /**
                     * Held as a String, not a number, so any numeric use needs parsing by the
                     * caller.
                     */
                    private String speed_value;
                    /**
                     * Stored as a plain String; this class does not build, validate or open it.
                     */
                    private String url;

                    public int getPlatform() {
                        return platform;
                    }

                    public String getSpeed_key() {
                        return speed_key;
                    }

                    public String getSpeed_value() {
                        return speed_value;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setPlatform(int platform) {
                        this.platform = platform;
                    }

                    public void setSpeed_key(String speed_key) {
                        this.speed_key = speed_key;
                    }

                    public void setSpeed_value(String speed_value) {
                        this.speed_value = speed_value;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * One self speech platform setting pairing an int platform number with a String
                 * code.
                 */
                public static class TtsPlatformSelf {

                    private int platform;
                    /**
                     * Code string kept exactly as set; no format is checked.
                     */
                    private String texttovoice_code;

                    public int getPlatform() {
                        return platform;
                    }

                    public String getTexttovoice_code() {
                        return texttovoice_code;
                    }

                    public void setPlatform(int platform) {
                        this.platform = platform;
                    }

                    public void setTexttovoice_code(String texttovoice_code) {
                        this.texttovoice_code = texttovoice_code;
                    }
                }
            }
        }
    }

    /**
     *  直接识别
     */
    public static class OnlyLive {

        /**
         * Same three category fields as the other groups, but its list holds the recognition-only
         * entry type.
         */
        private int cate_is_often;
        private String cate_name;
        /**
         * Entries of this category, typed to OnlyLive.LanguageSelfCodeList.
         */
        private List<LanguageSelfCodeList> language_self_code_list;

        public int getCate_is_often() {
            return cate_is_often;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<LanguageSelfCodeList> getLanguage_self_code_list() {
            return language_self_code_list;
        }

        public void setCate_is_often(int cate_is_often) {
            this.cate_is_often = cate_is_often;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setLanguage_self_code_list(List<LanguageSelfCodeList> language_self_code_list) {
            this.language_self_code_list = language_self_code_list;
        }

        /**
         * One recognition-only entry holding engine connection fields. It has the same fields as
         * LiveLang under LiveTranslate but is a separate class, so an instance of one cannot be
         * passed where the other is expected.
         */
        public static class LanguageSelfCodeList {

            /**
             * Host string and the URI below are stored separately; this class never joins them
             * into one address.
             */
            private String engine_host;
            /**
             * Engine-side language code, held apart from language_self_code so the two can differ.
             */
            private String engine_language_code;
            /**
             * Int engine number; 0 until set.
             */
            private int engine_platform;
            private String engine_uri;
            private String language_name;
            private String language_self_code;

            public String getEngine_host() {
                return engine_host;
            }

            public String getEngine_language_code() {
                return engine_language_code;
            }

            public int getEngine_platform() {
                return engine_platform;
            }

            public String getEngine_uri() {
                return engine_uri;
            }

            public String getLanguage_name() {
                return language_name;
            }

            public String getLanguage_self_code() {
                return language_self_code;
            }

            public void setEngine_host(String engine_host) {
                this.engine_host = engine_host;
            }

            public void setEngine_language_code(String engine_language_code) {
                this.engine_language_code = engine_language_code;
            }

            public void setEngine_platform(int engine_platform) {
                this.engine_platform = engine_platform;
            }

            public void setEngine_uri(String engine_uri) {
                this.engine_uri = engine_uri;
            }

            public void setLanguage_name(String language_name) {
                this.language_name = language_name;
            }

            public void setLanguage_self_code(String language_self_code) {
                this.language_self_code = language_self_code;
            }
        }
    }

    /**
     *  识别并翻译
     */
    public static class LiveTranslate {

        /**
         * Category holding recognise-and-translate entries; same three fields as the other
         * category types.
         */
        private int cate_is_often;
        private String cate_name;
        /**
         * Entries whose equals and hashCode use only language_self_code, so list lookups and
         * removals match by code.
         */
        private List<LanguageSelfCodeList> language_self_code_list;

        public int getCate_is_often() {
            return cate_is_often;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<LanguageSelfCodeList> getLanguage_self_code_list() {
            return language_self_code_list;
        }

        public void setCate_is_often(int cate_is_often) {
            this.cate_is_often = cate_is_often;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setLanguage_self_code_list(List<LanguageSelfCodeList> language_self_code_list) {
            this.language_self_code_list = language_self_code_list;
        }

        /**
         * One recognise-and-translate entry pairing a recognition part and a translation part
         * under one language code. It is the only type in this file that overrides equals and
         * hashCode, which makes it usable as a set member or map key by code.
         */
        public static class LanguageSelfCodeList {

            /**
             * Identity key for equals and hashCode; changing it while the entry sits in a
             * hash-based set or map leaves it under the old hash.
             */
            private String language_self_code;
            /**
             * Recognition part, null until set; it has its own language_self_code, which this
             * class does not keep in step with the outer one.
             */
            private LiveLang live_lang;
            /**
             * Translation part, null until set; also carries its own language_self_code.
             */
            private TranslateLang translate_lang;
            /**
             * UI-style flags set only through setSelect and setColorSelect; they play no part in
             * equality, so two entries differing only in these flags are equal.
             */
            private boolean isSelect;
            private boolean isColorSelect;

            @Override
            public boolean equals(Object obj) {
                // instanceof is false for null and for any other type, including the same-named
                // entry classes of the other groups, so those return false.
                if (!(obj instanceof LanguageSelfCodeList)) return false;
                // Cast is reached only after the instanceof check above.
                LanguageSelfCodeList list = (LanguageSelfCodeList)obj;
                // Calls equals on this entry's code, so this entry's language_self_code must be
                // non-null; the argument's code may be null and then the result is false.
                return language_self_code.equals(list.language_self_code);
            }

            @Override
            public int hashCode(){
                // Objects.hash wraps the value in a one-element array; for a null code the result
                // is 31 * 1 + 0 = 31, and otherwise 31 plus the string's own hash.
                return Objects.hash(language_self_code);
            }

            public String getLanguage_self_code() {
                return language_self_code;
            }

            public LiveLang getLive_lang() {
                return live_lang;
            }

            public TranslateLang getTranslate_lang() {
                return translate_lang;
            }

            public boolean isColorSelect() {
                return isColorSelect;
            }

            /**
             * Reads the field isSelect; the accessor names match OnlyTranslate's entry even though
             * the field names differ.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setColorSelect(boolean colorSelect) {
                isColorSelect = colorSelect;
            }

            public void setLanguage_self_code(String language_self_code) {
                this.language_self_code = language_self_code;
            }

            public void setLive_lang(LiveLang live_lang) {
                this.live_lang = live_lang;
            }

            /**
             * Changes only this entry and does not alter equals or hashCode.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setTranslate_lang(TranslateLang translate_lang) {
                this.translate_lang = translate_lang;
            }

            /**
             * Recognition part of a combined entry with the same six fields as the
             * recognition-only entry type.
             */
            public static class LiveLang {

                private String engine_host;
                private String engine_language_code;
                /**
                 * Engine number as an int; 0 when never set.
                 */
                private int engine_platform;
                private String engine_uri;
                private String language_name;
                private String language_self_code;

                public String getEngine_host() {
                    return engine_host;
                }

                public String getEngine_language_code() {
                    return engine_language_code;
                }

                public int getEngine_platform() {
                    return engine_platform;
                }

                public String getEngine_uri() {
                    return engine_uri;
                }

                public String getLanguage_name() {
                    return language_name;
                }

                public String getLanguage_self_code() {
                    return language_self_code;
                }

                public void setEngine_host(String engine_host) {
                    this.engine_host = engine_host;
                }

                public void setEngine_language_code(String engine_language_code) {
                    this.engine_language_code = engine_language_code;
                }

                public void setEngine_platform(int engine_platform) {
                    this.engine_platform = engine_platform;
                }

                public void setEngine_uri(String engine_uri) {
                    this.engine_uri = engine_uri;
                }

                public void setLanguage_name(String language_name) {
                    this.language_name = language_name;
                }

                public void setLanguage_self_code(String language_self_code) {
                    this.language_self_code = language_self_code;
                }
            }

            /**
             * Translation part of a combined entry. It has the same five received fields as the
             * translate-only entry but lacks its two boolean flags; those flags live on the
             * enclosing combined entry instead.
             */
            public static class TranslateLang {

                /**
                 * Configuration of the translate part, typed to the Extconf nested below rather
                 * than the one under OnlyTranslate.
                 */
                private Extconf extconf;
                private String language_name;
                private String language_name_foreign;
                private String language_self_code;
                /**
                 * Flag image link stored as a plain String and never loaded here.
                 */
                private String national_flag_url;


                public Extconf getExtconf() {
                    return extconf;
                }

                public String getLanguage_name() {
                    return language_name;
                }

                public String getLanguage_name_foreign() {
                    return language_name_foreign;
                }

                public String getLanguage_self_code() {
                    return language_self_code;
                }

                public String getNational_flag_url() {
                    return national_flag_url;
                }

                public void setExtconf(Extconf extconf) {
                    this.extconf = extconf;
                }

                public void setLanguage_name(String language_name) {
                    this.language_name = language_name;
                }

                public void setLanguage_name_foreign(String language_name_foreign) {
                    this.language_name_foreign = language_name_foreign;
                }

                public void setLanguage_self_code(String language_self_code) {
                    this.language_self_code = language_self_code;
                }

                public void setNational_flag_url(String national_flag_url) {
                    this.national_flag_url = national_flag_url;
                }

                /**
                 * Same six fields as OnlyTranslate's Extconf but a distinct class, so values must
                 * be copied field by field to move between the two.
                 */
                public static class Extconf {

                    private LanguageHint language_hint;
                    private SelectLang select_lang;
                    /**
                     * Raw String kept unparsed, as in the other Extconf.
                     */
                    private String tts_platform_sort;
                    private TtsPlatformSystem tts_platform_system;
                    /**
                     * Online platform list; null until set and returned by reference.
                     */
                    private List<TtsPlatformOnline> tts_platform_online;
                    /**
                     * Self platform list, independent of the online list.
                     */
                    private List<TtsPlatformSelf> tts_platform_self;

                    public LanguageHint getLanguage_hint() {
                        return language_hint;
                    }

                    public SelectLang getSelect_lang() {
                        return select_lang;
                    }

                    public List<TtsPlatformOnline> getTts_platform_online() {
                        return tts_platform_online;
                    }

                    public List<TtsPlatformSelf> getTts_platform_self() {
                        return tts_platform_self;
                    }

                    public String getTts_platform_sort() {
                        return tts_platform_sort;
                    }

                    public TtsPlatformSystem getTts_platform_system() {
                        return tts_platform_system;
                    }

                    public void setLanguage_hint(LanguageHint language_hint) {
                        this.language_hint = language_hint;
                    }

                    public void setSelect_lang(SelectLang select_lang) {
                        this.select_lang = select_lang;
                    }

                    public void setTts_platform_online(List<TtsPlatformOnline> tts_platform_online) {
                        this.tts_platform_online = tts_platform_online;
                    }

                    public void setTts_platform_self(List<TtsPlatformSelf> tts_platform_self) {
                        this.tts_platform_self = tts_platform_self;
                    }

                    public void setTts_platform_sort(String tts_platform_sort) {
                        this.tts_platform_sort = tts_platform_sort;
                    }

                    public void setTts_platform_system(TtsPlatformSystem tts_platform_system) {
                        this.tts_platform_system = tts_platform_system;
                    }

                    /**
                     * Seven String slots t1 to t7 with the same layout as the other LanguageHint,
                     * each null until set.
                     */
                    public static class LanguageHint {

                        private String t1;
                        private String t2;
                        private String t3;
                        private String t4;
                        private String t5;
                        private String t6;
                        private String t7;

                        public String getT1() {
                            return t1;
                        }

                        public String getT2() {
                            return t2;
                        }

                        public String getT3() {
                            return t3;
                        }

                        public String getT4() {
                            return t4;
                        }

                        public String getT5() {
                            return t5;
                        }

                        public String getT6() {
                            return t6;
                        }

                        public String getT7() {
                            return t7;
                        }

                        public void setT1(String t1) {
                            this.t1 = t1;
                        }

                        public void setT2(String t2) {
                            this.t2 = t2;
                        }

                        public void setT3(String t3) {
                            this.t3 = t3;
                        }

                        public void setT4(String t4) {
                            this.t4 = t4;
                        }

                        public void setT5(String t5) {
                            this.t5 = t5;
                        }

                        public void setT6(String t6) {
                            this.t6 = t6;
                        }

                        public void setT7(String t7) {
                            this.t7 = t7;
                        }
                    }

                    /**
                     * discern and translate ints, 0 until set, stored without range checks.
                     */
                    public static class SelectLang {

                        private int discern;
                        private int translate;

                        public int getDiscern() {
                            return discern;
                        }

                        public int getTranslate() {
                            return translate;
                        }

                        public void setDiscern(int discern) {
                            this.discern = discern;
                        }

                        public void setTranslate(int translate) {
                            this.translate = translate;
                        }
                    }

                    /**
                     * One String per mobile system, null when unset.
                     */
                    public static class TtsPlatformSystem {

                        private String android;
                        private String ios;

                        public String getAndroid() {
                            return android;
                        }

                        public String getIos() {
                            return ios;
                        }

                        public void setAndroid(String android) {
                            this.android = android;
                        }

                        public void setIos(String ios) {
                            this.ios = ios;
                        }
                    }

                    /**
                     * Online platform setting with the platform as int and the speed pair and URL
                     * as Strings.
                     */
                    public static class TtsPlatformOnline {

                        private int platform;
                        private String speed_key;
                        private String speed_value;
                        private String url;

                        public int getPlatform() {
                            return platform;
                        }

                        public String getSpeed_key() {
                            return speed_key;
                        }

                        public String getSpeed_value() {
                            return speed_value;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setPlatform(int platform) {
                            this.platform = platform;
                        }

                        public void setSpeed_key(String speed_key) {
                            this.speed_key = speed_key;
                        }

                        public void setSpeed_value(String speed_value) {
                            this.speed_value = speed_value;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Self platform setting pairing an int platform with a String code.
                     */
                    public static class TtsPlatformSelf {

                        private int platform;
                        private String texttovoice_code;

                        public int getPlatform() {
                            return platform;
                        }

                        public String getTexttovoice_code() {
                            return texttovoice_code;
                        }

                        public void setPlatform(int platform) {
                            this.platform = platform;
                        }

                        public void setTexttovoice_code(String texttovoice_code) {
                            this.texttovoice_code = texttovoice_code;
                        }
                    }
                }
            }
        }
    }
}
