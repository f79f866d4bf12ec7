/*
 * Holds a speech recognition result as a tree: the top level has confidence, full text and a list
 * of utterances; each utterance has timing, a definite flag, its own text, an AdditionsBean and a
 * list of words; each word has timing, blank_duration and text. All numbers and flags are boxed,
 * so any value not set stays null. Lists are stored and returned by reference, with no copying.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate;

import java.util.List;

public class AsrResultBean {

    /**
     * Null when not set; unboxing it to int without a check throws NullPointerException.
     */
    private Integer confidence;
    private String text;
    private List<UtterancesBean> utterances;

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<UtterancesBean> getUtterances() {
        return utterances;
    }

    public void setUtterances(List<UtterancesBean> utterances) {
        this.utterances = utterances;
    }

    /**
     * Static nested class, so it can be created without an AsrResultBean instance.
     */
    public static class UtterancesBean {

        private AdditionsBean additions;
        /**
         * Boxed Boolean, so it has three states: true, false, and null when absent.
         */
        private Boolean definite;
        /**
         * end_time and start_time are Integer values with no check that start is not after end.
         */
        private Integer end_time;
        private Integer start_time;
        private String text;
        private List<WordsBean> words;

        public AdditionsBean getAdditions() {
            return additions;
        }

        public void setAdditions(AdditionsBean additions) {
            this.additions = additions;
        }

        public Boolean getDefinite() {
            return definite;
        }

        public void setDefinite(Boolean definite) {
            this.definite = definite;
        }

        public Integer getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Integer end_time) {
            this.end_time = end_time;
        }

        public Integer getStart_time() {
            return start_time;
        }

        public void setStart_time(Integer start_time) {
            this.start_time = start_time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        /**
         * Holds real_end_time and real_start_time as Strings, unlike the Integer times beside
         * them, so they must be parsed before any arithmetic.
         */
        public static class AdditionsBean {

            private String real_end_time;
            private String real_start_time;

            public String getReal_end_time() {
                return real_end_time;
            }

            public void setReal_end_time(String real_end_time) {
                this.real_end_time = real_end_time;
            }

            public String getReal_start_time() {
                return real_start_time;
            }

            public void setReal_start_time(String real_start_time) {
                this.real_start_time = real_start_time;
            }
        }

        public static class WordsBean {

            /**
             * Null when absent; this bean does not tie it to the start and end times.
             */
            private Integer blank_duration;
            private Integer end_time;
            private Integer start_time;
            private String text;

            public Integer getBlank_duration() {
                return blank_duration;
            }

            public void setBlank_duration(Integer blank_duration) {
                this.blank_duration = blank_duration;
            }

            public Integer getEnd_time() {
                return end_time;
            }

            public void setEnd_time(Integer end_time) {
                this.end_time = end_time;
            }

            public Integer getStart_time() {
                return start_time;
            }

            public void setStart_time(Integer start_time) {
                this.start_time = start_time;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
