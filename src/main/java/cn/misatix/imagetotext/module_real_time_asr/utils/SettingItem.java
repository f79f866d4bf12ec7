package cn.misatix.imagetotext.module_real_time_asr.utils;

/**
 * One engine setting: its kind, its title string id, its current value and its hint string id.
 * Kinds: 0 a group title, 1 a switch (Boolean), 2 a number (Integer), 3 a text (String),
 * 4 a choice from a string array (Options).
 */
public class SettingItem {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_OPTIONS = 4;

    /**
     * One of the TYPE_ constants; it decides which class value must hold.
     */
    public final int type;
    public final int id;
    /**
     * A Boolean, Integer, String or Options to match type. Settings checks it with instanceof, so
     * a value of another class reads as unknown.
     */
    public Object value;
    public final int hint;

    public SettingItem(int type, int id, Object value, int hint) {
        this.type = type;
        this.id = id;
        this.value = value;
        this.hint = hint;
    }

    /** A choice: the string array offered and the index chosen. */
    public static class Options {
        public final int arrayId;
        /**
         * Settings reads an index outside the array as no choice.
         */
        public int chooseIdx;

        public Options(int arrayId, int chooseIdx) {
            this.arrayId = arrayId;
            this.chooseIdx = chooseIdx;
        }
    }
}
