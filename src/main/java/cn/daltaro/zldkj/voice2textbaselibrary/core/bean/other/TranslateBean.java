/*
 * Holds a three-part translation settings tree, with one section each under same_translate,
 * voice_translate and img_translate, built from small remark-plus-value holder classes and, in the
 * first two sections, a platform_config block of per-entry int limits. Nothing here computes
 * anything: every method is a plain getter or setter, so the object is filled from outside and
 * read back by walking getters, for example getSame_translate().getPlatform_config().getLz().
 * Every nested class is static and declared again inside its own section, so same-named types such
 * as FreeCharNumZh in different sections are distinct classes that cannot be assigned to one
 * another. Unset object fields read back as null and unset int fields as 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * The three section fields are independent: setting one leaves the others untouched, so any of
 * them may be null while the rest are filled, and each needs a null check before its getters are
 * walked.
 */
public class TranslateBean {

    /**
     * Typed by TranslateBean.SameTranslate; the nested types reached through it are separate from
     * those under voice_translate even where class names match.
     */
    private SameTranslate same_translate;
    private VoiceTranslate voice_translate;
    /**
     * ImgTranslate has no platform_config block, so platform_config data can be read only through
     * same_translate or voice_translate.
     */
    private ImgTranslate img_translate;

    public ImgTranslate getImg_translate() {
        return img_translate;
    }

    /**
     * Stores the passed reference as is, without copying, so later changes to that ImgTranslate
     * object show through getImg_translate(); passing null clears the section.
     */
    public void setImg_translate(ImgTranslate img_translate) {
        this.img_translate = img_translate;
    }

    public SameTranslate getSame_translate() {
        return same_translate;
    }

    public VoiceTranslate getVoice_translate() {
        return voice_translate;
    }

    public void setVoice_translate(VoiceTranslate voice_translate) {
        this.voice_translate = voice_translate;
    }

    public void setSame_translate(SameTranslate same_translate) {
        this.same_translate = same_translate;
    }

    /**
     * Six fields: free_char_num_other, free_char_num_zh and not_vip_free_translate_use_num as
     * remark-plus-int holders, a vip_single_max_char that reuses the FreeCharNumZh shape, a
     * LineFeedType whose value is a String, and a PlatformConfig with four sub-entries.
     */
    public static class SameTranslate {

        private PlatformConfig platform_config;
        private NotVipFreeTranslateUseNum not_vip_free_translate_use_num;
        private FreeCharNumOther free_char_num_other;
        private FreeCharNumZh free_char_num_zh;
        /**
         * Declared with the FreeCharNumZh type rather than a class of its own, so it carries the
         * same remark and int value pair as free_char_num_zh; changing FreeCharNumZh changes the
         * shape of both fields at once.
         */
        private FreeCharNumZh vip_single_max_char;
        /**
         * The only holder in this section whose value is a String, so code reading it compares
         * text, not numbers. ImgTranslate has no such field, and VoiceTranslate has none either.
         */
        private LineFeedType line_feed_type;

        /**
         * Returns null until a setter or outside filler supplies the object, so a caller going on
         * to getValue() needs a null check first.
         */
        public FreeCharNumZh getFree_char_num_zh() {
            return free_char_num_zh;
        }

        public LineFeedType getLine_feed_type() {
            return line_feed_type;
        }

        public void setLine_feed_type(LineFeedType line_feed_type) {
            this.line_feed_type = line_feed_type;
        }

        public FreeCharNumZh getVip_single_max_char() {
            return vip_single_max_char;
        }

        public void setVip_single_max_char(FreeCharNumZh vip_single_max_char) {
            this.vip_single_max_char = vip_single_max_char;
        }

        public void setFree_char_num_zh(FreeCharNumZh free_char_num_zh) {
            this.free_char_num_zh = free_char_num_zh;
        }

        public FreeCharNumOther getFree_char_num_other() {
            return free_char_num_other;
        }

        public void setFree_char_num_other(FreeCharNumOther free_char_num_other) {
            this.free_char_num_other = free_char_num_other;
        }

        public NotVipFreeTranslateUseNum getNot_vip_free_translate_use_num() {
            return not_vip_free_translate_use_num;
        }

        public void setNot_vip_free_translate_use_num(NotVipFreeTranslateUseNum not_vip_free_translate_use_num) {
            this.not_vip_free_translate_use_num = not_vip_free_translate_use_num;
        }

        public PlatformConfig getPlatform_config() {
            return platform_config;
        }

        public void setPlatform_config(PlatformConfig platform_config) {
            this.platform_config = platform_config;
        }

        /**
         * Remark-plus-int pair. An absent value reads as 0, which this class cannot distinguish
         * from an explicit 0.
         */
        public static class FreeCharNumOther {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Same two-field shape as FreeCharNumOther but a separate type. It is also the declared
         * type of vip_single_max_char, so two fields of this section are read through this class.
         */
        public static class FreeCharNumZh {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }


        /**
         * Holds value as a String, so an unset value is null rather than 0, unlike the int-valued
         * holders beside it.
         */
        public static class LineFeedType {

            private String remark;
            private String value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Int-valued remark pair like its siblings; the count defaults to 0 when never set.
         */
        public static class NotVipFreeTranslateUseNum {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Groups four sub-entries, lz, hs, tx and yt, plus a remark string. Each sub-entry carries
         * the same three int names, so a caller picks the entry object first and then reads the
         * limit, for example getLz().getNotvip_live_sigle_maxtime().
         */
        public static class PlatformConfig {

            private Lz lz;
            private Hs hs;
            private Tx tx;
            private Yt yt;
            /**
             * Plain String stored beside the entries; no code here reads or checks it, so it never
             * affects the values held by lz, hs, tx or yt.
             */
            private String remark;

            public Lz getLz() {
                return lz;
            }

            public void setLz(Lz lz) {
                this.lz = lz;
            }

            public Hs getHs() {
                return hs;
            }

            public void setHs(Hs hs) {
                this.hs = hs;
            }

            public Tx getTx() {
                return tx;
            }

            public void setTx(Tx tx) {
                this.tx = tx;
            }

            public Yt getYt() {
                return yt;
            }

            public void setYt(Yt yt) {
                this.yt = yt;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Holds the same three int names as Hs, Tx and Yt, each 0 until set. The four classes
             * share no parent type or interface, so code handling them alike must name each class
             * separately.
             */
            public static class Lz {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }
            }

            /**
             * Same three ints as Lz in a class of its own; a value of 0 may be an explicit zero or
             * a field never supplied.
             */
            public static class Hs {

                private int vip_live_sigle_maxtime;
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }
            }

            /**
             * Present only in this section's PlatformConfig; VoiceTranslate's PlatformConfig has
             * no tx entry, so code shared between the two sections cannot read one there.
             */
            public static class Tx {

                private int vip_live_sigle_maxtime;
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }
            }

            /**
             * Distinct from VoiceTranslate.PlatformConfig.Yt despite identical members; an
             * instance of one cannot be assigned to a field of the other.
             */
            public static class Yt {

                private int vip_live_sigle_maxtime;
                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }
            }
        }
    }

    /**
     * Five fields: free_char_num_other, free_char_num_zh, not_vip_free_translate_use_num, a
     * three-entry PlatformConfig and its own VipSingleMaxChar class. Unlike SameTranslate it has
     * no line_feed_type field.
     */
    public static class VoiceTranslate {

        private FreeCharNumOther free_char_num_other;
        private FreeCharNumZh free_char_num_zh;
        private NotVipFreeTranslateUseNum not_vip_free_translate_use_num;
        /**
         * The simple name resolves to VoiceTranslate.PlatformConfig, the class nested right here,
         * not SameTranslate's class of the same name; the two are different types.
         */
        private PlatformConfig platform_config;
        /**
         * Uses a dedicated VipSingleMaxChar class here, while SameTranslate's field of the same
         * name is typed FreeCharNumZh; both hold a remark and an int value.
         */
        private VipSingleMaxChar vip_single_max_char;

        public FreeCharNumOther getFree_char_num_other() {
            return free_char_num_other;
        }

        public void setFree_char_num_other(FreeCharNumOther free_char_num_other) {
            this.free_char_num_other = free_char_num_other;
        }

        public FreeCharNumZh getFree_char_num_zh() {
            return free_char_num_zh;
        }

        public void setFree_char_num_zh(FreeCharNumZh free_char_num_zh) {
            this.free_char_num_zh = free_char_num_zh;
        }

        public NotVipFreeTranslateUseNum getNot_vip_free_translate_use_num() {
            return not_vip_free_translate_use_num;
        }

        public void setNot_vip_free_translate_use_num(NotVipFreeTranslateUseNum not_vip_free_translate_use_num) {
            this.not_vip_free_translate_use_num = not_vip_free_translate_use_num;
        }

        public PlatformConfig getPlatform_config() {
            return platform_config;
        }

        public void setPlatform_config(PlatformConfig platform_config) {
            this.platform_config = platform_config;
        }

        public VipSingleMaxChar getVip_single_max_char() {
            return vip_single_max_char;
        }

        public void setVip_single_max_char(VipSingleMaxChar vip_single_max_char) {
            this.vip_single_max_char = vip_single_max_char;
        }

        /**
         * Nested again inside this section, so values taken from SameTranslate's holder must be
         * copied field by field rather than assigned as objects.
         */
        public static class FreeCharNumOther {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public static class FreeCharNumZh {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public static class NotVipFreeTranslateUseNum {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Three entries, lz, yt and hs, plus remark; there is no tx here, so logic written against
         * SameTranslate's four entries needs a separate path for this class.
         */
        public static class PlatformConfig {

            private Lz lz;
            private Yt yt;
            private Hs hs;
            private String remark;

            public Lz getLz() {
                return lz;
            }

            public void setLz(Lz lz) {
                this.lz = lz;
            }

            public Yt getYt() {
                return yt;
            }

            public void setYt(Yt yt) {
                this.yt = yt;
            }

            public Hs getHs() {
                return hs;
            }

            public void setHs(Hs hs) {
                this.hs = hs;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Same three int names as SameTranslate's Lz but a separate class. A null from getLz()
             * means the entry object was never supplied, which is different from an entry whose
             * ints are all 0.
             */
            public static class Lz {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }

            public static class Yt {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }

            public static class Hs {

                private int notvip_live_life_maxtime;
                private int notvip_live_sigle_maxtime;
                private int vip_live_sigle_maxtime;

                public int getNotvip_live_life_maxtime() {
                    return notvip_live_life_maxtime;
                }

                public void setNotvip_live_life_maxtime(int notvip_live_life_maxtime) {
                    this.notvip_live_life_maxtime = notvip_live_life_maxtime;
                }

                public int getNotvip_live_sigle_maxtime() {
                    return notvip_live_sigle_maxtime;
                }

                public void setNotvip_live_sigle_maxtime(int notvip_live_sigle_maxtime) {
                    this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
                }

                public int getVip_live_sigle_maxtime() {
                    return vip_live_sigle_maxtime;
                }

                public void setVip_live_sigle_maxtime(int vip_live_sigle_maxtime) {
                    this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
                }
            }
        }

        /**
         * Int value with remark; distinct from ImgTranslate.VipSingleMaxChar though both declare
         * identical members.
         */
        public static class VipSingleMaxChar {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Smallest section: four remark-plus-int holders and no platform_config or line feed field.
     */
    public static class ImgTranslate {
        /**
         * These four field types resolve to the classes nested in ImgTranslate itself; the
         * same-named classes of the other sections would need qualified names here.
         */
        private FreeCharNumOther free_char_num_other;
        private FreeCharNumZh free_char_num_zh;
        private NotVipFreeTranslateUseNum not_vip_free_translate_use_num;
        private VipSingleMaxChar vip_single_max_char;

        public FreeCharNumOther getFree_char_num_other() {
            return free_char_num_other;
        }

        public void setFree_char_num_other(FreeCharNumOther free_char_num_other) {
            this.free_char_num_other = free_char_num_other;
        }

        public FreeCharNumZh getFree_char_num_zh() {
            return free_char_num_zh;
        }

        public void setFree_char_num_zh(FreeCharNumZh free_char_num_zh) {
            this.free_char_num_zh = free_char_num_zh;
        }

        public NotVipFreeTranslateUseNum getNot_vip_free_translate_use_num() {
            return not_vip_free_translate_use_num;
        }

        public void setNot_vip_free_translate_use_num(NotVipFreeTranslateUseNum not_vip_free_translate_use_num) {
            this.not_vip_free_translate_use_num = not_vip_free_translate_use_num;
        }

        public VipSingleMaxChar getVip_single_max_char() {
            return vip_single_max_char;
        }

        public void setVip_single_max_char(VipSingleMaxChar vip_single_max_char) {
            this.vip_single_max_char = vip_single_max_char;
        }

        /**
         * Same members as VoiceTranslate.VipSingleMaxChar; moving a value between the two means
         * copying remark and value one by one.
         */
        public static class VipSingleMaxChar {
            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public static class FreeCharNumOther {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public static class FreeCharNumZh {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * The value is an int, so a missing count reads as 0 rather than null, and this class
         * cannot tell absent from zero.
         */
        public static class NotVipFreeTranslateUseNum {

            private String remark;
            private int value;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
