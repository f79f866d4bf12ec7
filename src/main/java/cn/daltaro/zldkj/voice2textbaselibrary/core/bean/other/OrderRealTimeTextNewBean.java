/*
 * Models a saved transcript as four parts: lists of time marks, speaker roles and text entries,
 * plus one display setting object. Each text entry carries its own speaker fields and may hold a
 * list of finer detail segments, each with its own text and times. All times here are Strings,
 * unlike the long times in OrderRealTimeTextBean, so callers must parse them before doing
 * arithmetic. Nothing but field storage happens; every getter returns the stored reference and
 * every list stays null until its setter runs.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type is Serializable, so an instance can be serialized along with all its
 * nested entries.
 */
public class OrderRealTimeTextNewBean implements Serializable {


    /**
     * Order in each list is whatever the caller stored; no method sorts or deduplicates entries.
     */
    private List<Mark> mark;
    private List<Role> role;
    private Setting setting;
    private List<Text> text;

    public List<Mark> getMark() {
        return mark;
    }

    public List<Role> getRole() {
        return role;
    }

    public Setting getSetting() {
        return setting;
    }

    public List<Text> getText() {
        return text;
    }

    public void setMark(List<Mark> mark) {
        this.mark = mark;
    }

    public void setRole(List<Role> role) {
        this.role = role;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public void setText(List<Text> text) {
        this.text = text;
    }


    /**
     * Keeps a click time and a start and end time as text; no check enforces that they parse as
     * numbers or that startTime precedes endTime.
     */
    public static class Mark implements Serializable {

        private String click_time;

        private String endTime;

        private String startTime;

        public String getClick_time() {
            return click_time;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setClick_time(String click_time) {
            this.click_time = click_time;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Pairs a speaker id with a name and background color; nothing in this class enforces unique
     * ids across the role list.
     */
    public static class Role implements Serializable {
        /**
         * bgColor :
         * speakerId : 1
         * speakerName : 你好啊
         */

        private String bgColor;
        private int speakerId;
        private String speakerName;

        public String getBgColor() {
            return bgColor;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }
    }

    /**
     * Both flags start false until their setters run; no other class here reads them.
     */
    public static class Setting implements Serializable {
        /**
         * isShowSpeaker : true
         * isShowTime : true
         */

        private boolean isShowSpeaker;
        private boolean isShowTime;

        public boolean isIsShowSpeaker() {
            return isShowSpeaker;
        }

        public boolean isIsShowTime() {
            return isShowTime;
        }

        public void setIsShowSpeaker(boolean isShowSpeaker) {
            this.isShowSpeaker = isShowSpeaker;
        }

        public void setIsShowTime(boolean isShowTime) {
            this.isShowTime = isShowTime;
        }
    }

    /**
     * Copies speakerId, speakerName and bgColor inline instead of pointing at a Role, so a change
     * to a Role does not reach existing Text entries unless code updates both.
     */
    public static class Text implements Serializable {

        private String bgColor;
        /**
         * Stays null until setDetail runs; each Detail holds its own text and start and end times
         * as Strings.
         */
        private List<Detail> detail;
        private String endTime;
        /**
         * sentences and sentences_tra are independent strings; either may be null while the other
         * is set.
         */
        private String sentences;
        private String sentences_tra;
        private int speakerId;
        private String speakerName;
        /**
         * Arithmetic needs parsing first: for example, a startTime of "36" gives 36 via
         * Long.parseLong, while non-numeric text throws NumberFormatException.
         */
        private String startTime;

        public String getBgColor() {
            return bgColor;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSentences() {
            return sentences;
        }

        public String getSentences_tra() {
            return sentences_tra;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSentences(String sentences) {
            this.sentences = sentences;
        }

        public void setSentences_tra(String sentences_tra) {
            this.sentences_tra = sentences_tra;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Serializable, like its enclosing classes; see the class note on serialization.
         */
        public static class Detail implements Serializable {
            /**
             * endTime : 9999999
             * sentences : 标签的长度在MinWordLength至MaxWordLength之间
             * startTime : 36
             */

            private String endTime;
            /**
             * Fields start null; the getters return them unchanged, so any parsing or trimming of
             * the time strings falls to the caller.
             */
            private String sentences;
            private String startTime;

            public String getEndTime() {
                return endTime;
            }

            public String getSentences() {
                return sentences;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setSentences(String sentences) {
                this.sentences = sentences;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
