/*
 * Holds one immutable row of quiz results: the question, its right answer and the user's answer,
 * plus an id that has no getter.
 */
package com.easy.home.javatutorial;

public class Result
{
    private int id;
    private String question, answer, youranswer;

    public Result(int id, String question, String answer, String youranswer)
    {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.youranswer = youranswer;
    }

    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public String getYouranswer() { return youranswer; }
}
