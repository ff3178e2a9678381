/*
 * Runs a timed multiple-choice quiz for the quiz key passed in the intent extras. onCreate reads
 * every child of that key under OnlineExamQuestions once into questionArray. setDetails then shows
 * the question at index i with a fresh 31-second countdown. Each press of the next button records
 * the chosen option text in the static objOutput, counts a correct pick in tr and advances i. It
 * then either calls setDetails again or, after the last question, hands the totals and key to
 * ResultActivity and finishes. The previous question's timer is cancelled before each new one
 * starts.
 */
package com.easy.home.javatutorial;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class QuestionDetailActivity extends AppCompatActivity
{
    TextView timer, qno;
    RadioButton ans1Rb, ans2Rb, ans3Rb, ans4Rb;
    Button nextBtn;
    WebView webq;
    String key;
    String htmlText;
    TextView questionTxt;
    /**
     * Filled once in onDataChange, in the order the snapshot yields the children; index i walks
     * through it.
     */
    ArrayList<QuestionModel> questionArray = new ArrayList<>();
    DatabaseReference answerRef;
    private CountDownTimer countDownTimer;
    private ProgressDialog pd;
    private ProgressBar progressBarHorizentel;
    /**
     * Index of the question on screen; it only moves forward, by one per answered question.
     */
    int i = 0;
    /**
     * Count of answers whose letter equals the stored right value.
     */
    int tr = 0;

    // Answers chosen by the user, read by ResultActivity
    public static Vector objOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading....");
        // The dialog stays up until the single read below succeeds or fails, and both outcomes
        // dismiss it.
        pd.show();

        // Reset on each launch so answers from an earlier quiz do not mix with this one;
        // ResultActivity pairs its entries with questions by position.
        objOutput = new Vector();
        
        // The question text replaces %s and is rendered in webq, white and justified on the dark
        // background set below.
        htmlText = "<html><body style=\"text-align:justify;color:white;border-radius:5px\"> %s </body></Html>";
        progressBarHorizentel = findViewById(R.id.progressBarHorizenter);
        webq = findViewById(R.id.webView1);
        webq.setBackgroundColor(Color.rgb(45,56,89));
        // The key names the quiz node that is read here and again in ResultActivity.
        key = getIntent().getExtras().getString("key");
        timer = findViewById(R.id.txttimer);
        qno = findViewById(R.id.qno);
        ans1Rb = findViewById(R.id.ans1);
        ans2Rb = findViewById(R.id.ans2);
        ans3Rb = findViewById(R.id.ans3);
        ans4Rb = findViewById(R.id.ans4);
        nextBtn = findViewById(R.id.nextBtn);
        questionTxt = findViewById(R.id.txtq);

        answerRef = FirebaseDatabase.getInstance().getReference().child("OnlineExamQuestions").child(key);
        // A single read, so later edits to the questions do not reach a quiz already in progress.
        answerRef.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                for (DataSnapshot dataSnapshot1:dataSnapshot.getChildren())
                {
                    QuestionModel questionModel = new QuestionModel();
                    questionModel.setQuestion(dataSnapshot1.child("question").getValue().toString());
                    questionModel.setAns1(dataSnapshot1.child("ans1").getValue().toString());
                    questionModel.setAns2(dataSnapshot1.child("ans2").getValue().toString());
                    questionModel.setAns3(dataSnapshot1.child("ans3").getValue().toString());
                    questionModel.setAns4(dataSnapshot1.child("ans4").getValue().toString());
                    questionModel.setId(dataSnapshot1.child("id").getValue().toString());
                    questionModel.setRight(dataSnapshot1.child("right").getValue().toString());
                    questionModel.setCategory(dataSnapshot1.child("category").getValue().toString());

                    questionArray.add(questionModel);

                }
                // The first question is shown only after every child is in questionArray, so
                // setDetails works on the full list.
                setDetails();
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                pd.dismiss();
                Toast.makeText(QuestionDetailActivity.this, "Could not load the questions", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
    private void clear()
    {
        RadioGroup radioGroup = findViewById(R.id.radioGroup1);
        // Without this, the option checked for the previous question would stay checked and could
        // be submitted again without a new choice.
        radioGroup.clearCheck();
    }

    private String hmsTimeFormatter(long milliSeconds)
    {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))
        );
    }

    private void startCountDownTimer(int seconds)
    {
        // Example: 31 seconds gives 31000 ms, a progress bar maximum of 31, and a tick every 1000
        // ms.
        int timeout = seconds * 1000;
        setProgressBarValues(timeout);
        countDownTimer = new CountDownTimer(timeout, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Whole seconds left, truncated: 30500 ms shows 30.
                timer.setText(""+ millisUntilFinished / 1000);
                progressBarHorizentel.setProgress((int)(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish()
            {

            }
        }.start();
    }

    private void stopCountDownTimer()
    {
        // Cancelled before the next question starts its own timer, so only one timer updates the
        // text and the bar.
        countDownTimer.cancel();
    }

    private void setProgressBarValues(int timeout)
    {
        progressBarHorizentel.setMax(timeout / 1000);
        progressBarHorizentel.setProgress(timeout / 1000);
    }

    private void setDetails()
    {
        // Guards the get(i) calls below when the quiz node has no children.
        if (questionArray.isEmpty())
        {
            Toast.makeText(this, "This quiz has no questions", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        clear();

        // Each call starts a new 31-second countdown for the question being shown.
        startCountDownTimer(31);
        // Example with three questions: i = 0 and i = 1 show Q. 1 and Q. 2, and i = 2 shows Last
        // Question and relabels the button Submit.
        if (i != questionArray.size()-1)
        {
            qno.setText("Q. " + (i + 1));
        }else
            {
            qno.setText("Last Question");
            nextBtn.setText("Submit");
            nextBtn.setBackgroundColor(Color.rgb(14,118,21));
            nextBtn.setTextColor(Color.WHITE);
        }
        ans1Rb.setText(questionArray.get(i).getAns1());
        ans2Rb.setText(questionArray.get(i).getAns2());
        ans3Rb.setText(questionArray.get(i).getAns3());
        ans4Rb.setText(questionArray.get(i).getAns4());
        webq.loadDataWithBaseURL(null, String.format(htmlText, questionArray.get(i).getQuestion()), "text/html", "utf-8", null);

        // setOnClickListener replaces the previous listener, so after each setDetails call one
        // handler reads the current i.
        nextBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Nothing is recorded and i does not move until one option is checked.
                if (ans1Rb.isChecked() || ans2Rb.isChecked() || ans3Rb.isChecked() || ans4Rb.isChecked())
                {
                    String ch = "";

                    // The checked option supplies both the letter compared with getRight and the
                    // answer text stored in objOutput, one entry per answered question.
                    if (ans1Rb.isChecked())
                    {
                        ch = "a";
                        objOutput.add(questionArray.get(i).getAns1());
                    }
                    else if (ans2Rb.isChecked())
                    {
                        ch = "b";
                        objOutput.add(questionArray.get(i).getAns2());
                    }
                    else if (ans3Rb.isChecked())
                    {
                        ch = "c";
                        objOutput.add(questionArray.get(i).getAns3());
                    }
                    else if (ans4Rb.isChecked())
                    {
                        ch = "d";
                        objOutput.add(questionArray.get(i).getAns4());
                    }

                    // The letter must equal the stored right value exactly, including case.
                    if (ch.equals(questionArray.get(i).getRight()))
                    {
                        tr++;
                    }

                    i++;
                    // If more questions remain, this timer is cancelled and question i is shown;
                    // otherwise i equals the size and the quiz ends.
                    if (i != questionArray.size())
                    {
                        stopCountDownTimer();
                        setDetails();
                    }
                    else
                    {
                        Toast.makeText(QuestionDetailActivity.this, "Last Question", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(QuestionDetailActivity.this, ResultActivity.class);
                        // Counts travel as strings; fls is the number of questions not answered
                        // correctly, e.g. 5 total and 3 right gives 2.
                        intent.putExtra("total", "" + questionArray.size());
                        intent.putExtra("tr", "" + tr);
                        intent.putExtra("fls", "" + (questionArray.size() - tr));
                        intent.putExtra("key", "" + key);
                        stopCountDownTimer();
                        startActivity(intent);
                        // Finishing removes the quiz from the back stack, so leaving the results
                        // does not reopen it.
                        finish();
                    }
                } else
                    {
                    Toast.makeText(QuestionDetailActivity.this, "Select any one option", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
