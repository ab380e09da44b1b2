/*
 * Holds the question list that getQuestions returns.
 */
package app.location.core.ui.kefu;

import java.util.List;

/**
 * The service chat's question list: {list:[{id, question}]}.
 */
public class QuestionBean {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        /**
         * The value that askQuestion sends to pick this question.
         */
        private int id;
        private String question;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
