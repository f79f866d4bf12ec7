/*
 * Holds a questionnaire made of a common title, a list of common questions and a list of scene
 * questions, and each question carries its own list of answers. CommonQuestion and SceneQuestion
 * have the same fields but are separate types, and each has its own nested Answer class. The lists
 * are null until set and are stored and returned by reference, so changes made through a getter's
 * list show up in the bean.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

import java.util.List;

public class QuestionnaireInvestigationBean {

    private String common_title;
    private List<CommonQuestion> common_question;

    /**
     * Kept apart from common_question; a caller that walks both must loop over each list
     * separately, because the element types differ.
     */
    private List<SceneQuestion> scene_question;

    public List<CommonQuestion> getCommon_question() {
        return common_question;
    }

    public String getCommon_title() {
        return common_title;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change this
     * bean.
     */
    public void setCommon_question(List<CommonQuestion> common_question) {
        this.common_question = common_question;
    }

    public void setCommon_title(String common_title) {
        this.common_title = common_title;
    }

    public void setScene_question(List<SceneQuestion> scene_question) {
        this.scene_question = scene_question;
    }

    public List<SceneQuestion> getScene_question() {
        return scene_question;
    }


    public static class CommonQuestion {

        private String content;
        private int id;
        /**
         * Null until set; callers should check it before iterating the answers.
         */
        private List<Answer> answer;

        public List<Answer> getAnswer() {
            return answer;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setAnswer(List<Answer> answer) {
            this.answer = answer;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class Answer {

            private int id;
            /**
             * An int rather than a boolean, so any value is accepted; the code gives no meaning to
             * particular values.
             */
            private int is_other;
            private String content;

            public int getId() {
                return id;
            }

            public int getIs_other() {
                return is_other;
            }

            public String getContent() {
                return content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_other(int is_other) {
                this.is_other = is_other;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }


    }

    public static class SceneQuestion {

        private String content;
        private int id;
        private List<Answer> answer;

        public List<Answer> getAnswer() {
            return answer;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setAnswer(List<Answer> answer) {
            this.answer = answer;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Same fields as CommonQuestion.Answer but a distinct type, so an answer list from one
         * question kind cannot be assigned to the other without copying into new objects.
         */
        public static class Answer {

            private int id;
            private int is_other;
            private String content;

            public int getId() {
                return id;
            }

            public int getIs_other() {
                return is_other;
            }

            public String getContent() {
                return content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_other(int is_other) {
                this.is_other = is_other;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
