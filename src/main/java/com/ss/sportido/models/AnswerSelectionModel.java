/*
 * Pairs an answer's text with whether it is checked. The constructor goes through the setters, so
 * initial values are stored the same way as later updates.
 */
package com.ss.sportido.models;

public class AnswerSelectionModel {
    private String selectedAnswer;
    private boolean checkedAnswer;

    public AnswerSelectionModel(String selectedAnswer, boolean checkedAnswer) {
        setSelectedAnswer(selectedAnswer);
        setCheckedAnswer(checkedAnswer);
    }

    public boolean isCheckedAnswer() {
        return checkedAnswer;
    }

    public void setCheckedAnswer(boolean checkedAnswer) {
        this.checkedAnswer = checkedAnswer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
