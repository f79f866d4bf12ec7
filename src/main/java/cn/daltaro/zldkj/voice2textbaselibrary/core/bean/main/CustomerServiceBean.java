/*
 * Groups two lists of display items, Entry and Way, each item carrying a show flag, a position and
 * some text. The lists are kept by reference and are never copied, sorted by position or filtered
 * by is_show here, so any ordering or hiding is left to the caller. Both lists stay null until
 * set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import java.util.List;

public class CustomerServiceBean {

    private List<Entry> entry;
    private List<Way> way;

    public List<Entry> getEntry() {
        return entry;
    }

    public List<Way> getWay() {
        return way;
    }

    public void setEntry(List<Entry> entry) {
        this.entry = entry;
    }

    public void setWay(List<Way> way) {
        this.way = way;
    }

    /**
     * One way item, holding other_text, text and a realize string besides the show flag and
     * position.
     */
    public static class Way {
        private boolean is_show;

        private String other_text;
        private int position;
        private String realize;
        private String text;

        public String getOther_text() {
            return other_text;
        }

        public int getPosition() {
            return position;
        }

        public String getRealize() {
            return realize;
        }

        public String getText() {
            return text;
        }

        /**
         * Under the JavaBeans naming rule, isIs_show drops the is prefix and lowercases the next
         * letter, so tools see a property named is_show.
         */
        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public void setOther_text(String other_text) {
            this.other_text = other_text;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRealize(String realize) {
            this.realize = realize;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Unlike Way, Entry has show_text and no realize or text field.
     */
    public static class Entry {
        private boolean is_show;

        private String other_text;
        /**
         * A plain int defaulting to 0, so items never given a position all share 0.
         */
        private int position;
        private String show_text;

        public String getOther_text() {
            return other_text;
        }

        public int getPosition() {
            return position;
        }

        public String getShow_text() {
            return show_text;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public void setOther_text(String other_text) {
            this.other_text = other_text;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }
    }
}
