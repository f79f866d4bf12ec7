/*
 * Holds the results of text processing: a chapter overview, a full-text abstract and keywords,
 * plus a task code string. The three result types share one shape: a comment_type int, a list of
 * content strings and an int id. They are still separate static classes, so a value of one type
 * cannot be passed where another is expected without copying field by field. Every accessor only
 * reads or writes its own field, and unset references read as null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

/**
 * 文本加工
 */
public class TextDealBean {

    private ChapterOverview chapter_overview;//章节概述
    private FullTextAbstract full_text_abstract;//文本摘要
    private Keyword keyword;//关键字
    /**
     * A plain string with no nested type. It stays null until setTask_code runs.
     */
    private String task_code;

    public ChapterOverview getChapter_overview() {
        return chapter_overview;
    }

    public FullTextAbstract getFull_text_abstract() {
        return full_text_abstract;
    }

    public Keyword getKeyword() {
        return keyword;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setChapter_overview(ChapterOverview chapter_overview) {
        this.chapter_overview = chapter_overview;
    }

    public void setFull_text_abstract(FullTextAbstract full_text_abstract) {
        this.full_text_abstract = full_text_abstract;
    }

    public void setKeyword(Keyword keyword) {
        this.keyword = keyword;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    /**
     * Static nested class, so it can be created without a TextDealBean instance. Its int fields
     * default to 0 when unset, so a missing comment_type or id cannot be told apart from 0.
     */
    public static class ChapterOverview {

        private int comment_type;
        /**
         * The list is stored and returned by reference with no copy, so changes a caller makes to
         * it show up in this object.
         */
        private List<String> content;
        private int id;

        public int getComment_type() {
            return comment_type;
        }

        public List<String> getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Same fields and accessor behaviour as ChapterOverview, kept as a distinct type.
     */
    public static class FullTextAbstract {

        private int comment_type;
        private List<String> content;
        private int id;

        public int getComment_type() {
            return comment_type;
        }

        public List<String> getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Third type with the same comment_type, content and id layout. Content stays null until
     * setContent runs.
     */
    public static class Keyword {

        private int comment_type;
        private List<String> content;
        private int id;

        public int getComment_type() {
            return comment_type;
        }

        public List<String> getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
