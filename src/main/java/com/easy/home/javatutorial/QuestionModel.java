/*
 * Holds one quiz question: its text, four answer options, the right answer, an id and a category,
 * each set and read through bean-style accessors.
 */
package com.easy.home.javatutorial;

public class QuestionModel
{
    /**
     * Every field starts null and stays so until its setter runs; nothing here checks that the
     * options or the right answer are filled.
     */
    private String question, ans1, ans2, ans3, ans4, id, right, category;

    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAns1() { return ans1; }
    public void setAns1(String ans1) { this.ans1 = ans1; }
    public String getAns2() { return ans2; }
    public void setAns2(String ans2) { this.ans2 = ans2; }
    public String getAns3() { return ans3; }
    public void setAns3(String ans3) { this.ans3 = ans3; }
    public String getAns4() { return ans4; }
    public void setAns4(String ans4) { this.ans4 = ans4; }
    public void setId(String id) { this.id = id; }
    public String getRight() { return right; }
    public void setRight(String right) { this.right = right; }
    public void setCategory(String category) { this.category = category; }
}
