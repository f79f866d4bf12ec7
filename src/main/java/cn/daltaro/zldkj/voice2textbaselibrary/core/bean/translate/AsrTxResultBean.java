/*
 * Holds one recognition response: a code, message, message_id, voice_id and a single Result. The
 * Result carries index, slice_type, start and end times, its text, a word count and a list of
 * WordList entries, each with its own times, stable_flag and word. Numbers are primitive int, so
 * any numeric field not set reads 0 rather than null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate;

import java.util.List;

public class AsrTxResultBean {

    /**
     * Defaults to 0 when not set, so an unset code cannot be told apart from a real 0.
     */
    private int code;
    private String message;
    private String message_id;
    /**
     * A single object, not a list; it is null until setResult is called.
     */
    private Result result;
    private String voice_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public static class Result {

        /**
         * Typed as Object, so it can hold any value; callers must check its runtime type before
         * casting.
         */
        private Object emotion_type;
        private int end_time;
        private int index;
        private int slice_type;
        private int start_time;
        private String voice_text_str;
        /**
         * Stored separately from word_list; nothing here keeps it equal to word_list.size().
         */
        private int word_size;
        /**
         * Null until set; the getter returns the stored list itself, so edits to it change this
         * bean.
         */
        private List<WordList> word_list;

        public Object getEmotion_type() {
            return emotion_type;
        }

        public void setEmotion_type(Object emotion_type) {
            this.emotion_type = emotion_type;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getSlice_type() {
            return slice_type;
        }

        public void setSlice_type(int slice_type) {
            this.slice_type = slice_type;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public String getVoice_text_str() {
            return voice_text_str;
        }

        public void setVoice_text_str(String voice_text_str) {
            this.voice_text_str = voice_text_str;
        }

        public int getWord_size() {
            return word_size;
        }

        public void setWord_size(int word_size) {
            this.word_size = word_size;
        }

        public List<WordList> getWord_list() {
            return word_list;
        }

        public void setWord_list(List<WordList> word_list) {
            this.word_list = word_list;
        }

        /**
         * Static nested class, so instances need no enclosing Result or AsrTxResultBean.
         */
        public static class WordList {

            private int end_time;
            /**
             * An int whose values are not checked here; unset, it reads 0.
             */
            private int stable_flag;
            private int start_time;
            private String word;

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getStable_flag() {
                return stable_flag;
            }

            public void setStable_flag(int stable_flag) {
                this.stable_flag = stable_flag;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
