/*
 * Holds a task result as six top-level fields plus a nested Aidata object. Aidata in turn holds
 * one instance each of three static nested classes. Those three classes declare the same six
 * fields and accessors but share no common supertype. Data moves only through setters and getters:
 * a reader walks from getAidata() to one of the three parts and then to its txtcontent list. No
 * class here validates values or fills in missing parts, so every step along that path may return
 * null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

public class AiTextTaskRetBean {

    /**
     * This field is null until setAidata is called. Chained reads such as getAidata().getKeyword()
     * will throw NullPointerException unless each level is checked first.
     */
    private Aidata aidata;
    /**
     * At this level data_type is a String, but inside each nested part it is an int. Code that
     * fills or compares the two must treat them as different types.
     */
    private String data_type;
    /**
     * These four task fields match AiTextTaskBean by name and type. Neither class extends the
     * other, so converting between them means copying the fields one at a time.
     */
    private int refresh_time;
    private String task_code;
    private int task_status;
    private String task_status_msg;

    public Aidata getAidata() {
        return aidata;
    }

    public void setAidata(Aidata aidata) {
        this.aidata = aidata;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public int getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(int refresh_time) {
        this.refresh_time = refresh_time;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getTask_status_msg() {
        return task_status_msg;
    }

    public void setTask_status_msg(String task_status_msg) {
        this.task_status_msg = task_status_msg;
    }

    /**
     * As a static nested class, Aidata can be created without an outer AiTextTaskRetBean. It must
     * be attached through setAidata to be seen from the outer bean.
     */
    public static class Aidata {
        /**
         * Each of the three parts is an independent reference. Any of them can be null while the
         * others are set.
         */
        private ChapterOverview chapter_overview;
        private FullTextAbstract full_text_abstract;
        private Keyword keyword;

        public ChapterOverview getChapter_overview() {
            return chapter_overview;
        }

        public void setChapter_overview(ChapterOverview chapter_overview) {
            this.chapter_overview = chapter_overview;
        }

        public FullTextAbstract getFull_text_abstract() {
            return full_text_abstract;
        }

        public void setFull_text_abstract(FullTextAbstract full_text_abstract) {
            this.full_text_abstract = full_text_abstract;
        }

        public Keyword getKeyword() {
            return keyword;
        }

        public void setKeyword(Keyword keyword) {
            this.keyword = keyword;
        }

        /**
         * Besides the five fields of AiTextOrderBean, this part adds is_launch. Every field is
         * primitive except txtcontent, so an unset part still reads 0 from its int getters.
         */
        public static class ChapterOverview {
            private int comment_type;
            private int data_type;
            private int id;
            private int is_launch;
            private int is_paid;
            /**
             * The setter keeps the caller's list and the getter returns the same object, so
             * changes are shared. The field is null, not empty, when never set.
             */
            private List<String> txtcontent;

            public int getComment_type() {
                return comment_type;
            }

            public void setComment_type(int comment_type) {
                this.comment_type = comment_type;
            }

            public int getData_type() {
                return data_type;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_launch() {
                return is_launch;
            }

            public void setIs_launch(int is_launch) {
                this.is_launch = is_launch;
            }

            public int getIs_paid() {
                return is_paid;
            }

            public void setIs_paid(int is_paid) {
                this.is_paid = is_paid;
            }

            public List<String> getTxtcontent() {
                return txtcontent;
            }

            public void setTxtcontent(List<String> txtcontent) {
                this.txtcontent = txtcontent;
            }
        }

        /**
         * This class repeats the field set of ChapterOverview. With no shared supertype, a field
         * added to or changed in one of the three parts must be made by hand in the other two.
         */
        public static class FullTextAbstract {
            private int comment_type;
            private int data_type;
            private int id;
            private int is_launch;
            private int is_paid;
            /**
             * The list is stored and returned by reference, not copied, and reads as null until
             * set.
             */
            private List<String> txtcontent;

            public int getComment_type() {
                return comment_type;
            }

            public void setComment_type(int comment_type) {
                this.comment_type = comment_type;
            }

            public int getData_type() {
                return data_type;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_launch() {
                return is_launch;
            }

            public void setIs_launch(int is_launch) {
                this.is_launch = is_launch;
            }

            public int getIs_paid() {
                return is_paid;
            }

            public void setIs_paid(int is_paid) {
                this.is_paid = is_paid;
            }

            public List<String> getTxtcontent() {
                return txtcontent;
            }

            public void setTxtcontent(List<String> txtcontent) {
                this.txtcontent = txtcontent;
            }
        }

        /**
         * This class has the same six fields and accessors as the other two parts. Code handling
         * all three cannot use one type and must deal with each class on its own.
         */
        public static class Keyword {
            private int comment_type;
            private int data_type;
            private int id;
            private int is_launch;
            private int is_paid;
            /**
             * As with the other parts, this list is shared by reference with the caller and reads
             * as null until set.
             */
            private List<String> txtcontent;

            public int getComment_type() {
                return comment_type;
            }

            public void setComment_type(int comment_type) {
                this.comment_type = comment_type;
            }

            public int getData_type() {
                return data_type;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_launch() {
                return is_launch;
            }

            public void setIs_launch(int is_launch) {
                this.is_launch = is_launch;
            }

            public int getIs_paid() {
                return is_paid;
            }

            public void setIs_paid(int is_paid) {
                this.is_paid = is_paid;
            }

            public List<String> getTxtcontent() {
                return txtcontent;
            }

            public void setTxtcontent(List<String> txtcontent) {
                this.txtcontent = txtcontent;
            }
        }
    }

}
