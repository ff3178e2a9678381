/*
 * Takes a quiz end to end, from the quiz list through three answers to the results screen, against
 * the quiz data kept in the database. A second test covers a quiz key with no questions and a
 * results screen whose in-memory answers are gone. Each screen is built from the Intent that the
 * previous one started.
 */
package com.easy.home.javatutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends AppTest {
    @Test
    public void takesAQuizAndSeesItsResults() throws Exception {
        MainActivity main = loggedIn();
        ListView quizzes = main.findViewById(R.id.listquiz);
        // The quiz list gets its adapter only when the asynchronous Firebase read answers.
        idleUntil(() -> quizzes.getAdapter() != null);
        // Keys come in key order, so "Basics" sorts before "OOPs".
        assertEquals("Basics", quizzes.getItemAtPosition(0));
        assertEquals("OOPs", quizzes.getItemAtPosition(1));
        // A null view is passed because the click listener uses only the position.
        quizzes.performItemClick(null, 0, 0);

        QuestionDetailActivity quiz = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView qno = quiz.findViewById(R.id.qno);
        Button next = quiz.findViewById(R.id.nextBtn);
        // Questions load asynchronously, so the first one is ready only once "Q. 1" shows.
        idleUntil(() -> qno.getText().toString().equals("Q. 1"));
        assertEquals("final", ((RadioButton) quiz.findViewById(R.id.ans1)).getText().toString());
        // With no option checked, Next stays on the same question and shows a toast.
        next.performClick();
        assertEquals("Select any one option", ShadowToast.getTextOfLatestToast());
        assertEquals("Q. 1", qno.getText().toString());

        ((RadioButton) quiz.findViewById(R.id.ans1)).setChecked(true); // right: "a"
        next.performClick();
        assertEquals("Q. 2", qno.getText().toString());
        ((RadioButton) quiz.findViewById(R.id.ans1)).setChecked(true); // wrong: "c"
        next.performClick();
        // The third question is the last one, so its label reads "Last Question" and the button
        // turns into Submit.
        assertEquals("Last Question", qno.getText().toString());
        assertEquals("Submit", next.getText().toString());
        ((RadioButton) quiz.findViewById(R.id.ans2)).setChecked(true); // right: "b"
        next.performClick();
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // Counts arrive as String extras: three questions, two right (a, b) and one wrong (a
        // chosen where c was right).
        assertEquals("3", result.getStringExtra("total"));
        assertEquals("2", result.getStringExtra("tr"));
        assertEquals("1", result.getStringExtra("fls"));

        ResultActivity results = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("3", ((TextView) results.findViewById(R.id.txtr)).getText().toString());
        assertEquals("2", ((TextView) results.findViewById(R.id.txtt)).getText().toString());
        RecyclerView list = results.findViewById(R.id.listrec);
        idleUntil(() -> list.getAdapter() != null);
        ResultAdapter adapter = (ResultAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        ResultAdapter.ResultViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("final", row.txta.getText().toString());
        assertEquals("final", row.txty.getText().toString());
        // txta shows the stored right answer and txty the chosen one, coloured green rgb(110, 188,
        // 93) when they match and red otherwise, as row 1 shows.
        assertEquals(Color.rgb(110, 188, 93), row.txty.getCurrentTextColor());
        adapter.bindViewHolder(row, 1);
        assertEquals("What is the size of an int in Java?", row.txtq.getText().toString());
        assertEquals("8 bits", row.txta.getText().toString());
        assertEquals("32 bits", row.txty.getText().toString());
        assertEquals(Color.RED, row.txty.getCurrentTextColor());
    }

    @Test
    public void survivesAQuizWithNoQuestionsAndLostAnswers() throws Exception {
        // For a key with no questions, the quiz screen is expected to close itself once the load
        // returns.
        QuestionDetailActivity quiz = Robolectric.buildActivity(QuestionDetailActivity.class, new Intent().putExtra("key", "NoSuchQuiz")).setup().get();
        idleUntil(quiz::isFinishing);

        QuestionDetailActivity.objOutput = null; // as after the process was restarted
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("key", "Basics")).setup().get();
        RecyclerView list = results.findViewById(R.id.listrec);
        idleUntil(() -> list.getAdapter() != null);
        // The results screen must still list all three Basics questions when the static answers
        // are gone.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
