/*
 * Models a template list in two nested levels. Each ListTemplateEntity has a question type with
 * its display name and a list of QuestionsEntity items, and each item is a question text with an
 * int id. The field names match the keys in the sample comments, so the JSON shape shown there
 * maps onto these classes field by field. Both nested classes are static, so they can be built
 * without an outer instance.
 */
package com.torvenix.modelBean.response;

import java.util.List;

public class GetQaTemplateV2Response {
    /**
     * listAnswer : null
     * question : null
     * questionType : 500
     * questionTypeName : 轻质测试（选项可直接勾选回复）
     * questions : [{"question":"我比较认真靠谱","questionId":10059},{"question":"我挺开朗爱笑","questionId":10054},{"question":"我独立且有主见","questionId":10047},{"question":"我对生活充满激情","questionId":10055},{"question":"我挺有包容心的","questionId":10053},{"question":"我比较严谨谨慎","questionId":10057},{"question":"我性格温顺亲和","questionId":10048},{"question":"我做事情特拼命","questionId":10050}]
     */

    private List<ListTemplateEntity> listTemplate;

    public List<ListTemplateEntity> getListTemplate() {
        return listTemplate;
    }

    public void setListTemplate(List<ListTemplateEntity> listTemplate) {
        this.listTemplate = listTemplate;
    }

    /**
     * listAnswer and question are typed Object, so any value the data holds for them is kept
     * without a fixed type, and callers must check the runtime type before using it.
     */
    public static class ListTemplateEntity {
        private Object listAnswer;
        private Object question;
        /**
         * questionType is an int, so it reads 0 when the data omits it, and that cannot be told
         * apart from a real 0.
         */
        private int questionType;
        private String questionTypeName;
        /**
         * question : 我比较认真靠谱
         * questionId : 10059
         */

        private List<QuestionsEntity> questions;

        public Object getListAnswer() {
            return listAnswer;
        }

        public void setListAnswer(Object listAnswer) {
            this.listAnswer = listAnswer;
        }

        public Object getQuestion() {
            return question;
        }

        public void setQuestion(Object question) {
            this.question = question;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public String getQuestionTypeName() {
            return questionTypeName;
        }

        public void setQuestionTypeName(String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }

        public List<QuestionsEntity> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsEntity> questions) {
            this.questions = questions;
        }

        /**
         * questionId is an int, so an id outside the int range cannot be held here.
         */
        public static class QuestionsEntity {
            private String question;
            private int questionId;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }
        }
    }
}
