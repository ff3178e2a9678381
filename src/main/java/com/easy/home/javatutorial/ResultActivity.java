/*
 * Shows the score of a finished quiz and one horizontally scrolling card per question. The total
 * and correct count arrive as string extras from QuestionDetailActivity, and the key selects the
 * same OnlineExamQuestions node, which is read once. Each child becomes a Result holding its
 * position, the question text, the text of the correct option and the answer recorded at the same
 * position in QuestionDetailActivity.objOutput. The list goes to a new ResultAdapter once all
 * children are read.
 */
package com.easy.home.javatutorial;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ResultActivity extends AppCompatActivity {
    ArrayList<String> alist = new ArrayList<String>();
    TextView txtr, txtf, txtt;
    List<Result> resultList;
    private ResultAdapter resultAdapter;
    RecyclerView recyclerView;
    private ListView listq;
    ArrayAdapter<String> adapter;
    /**
     * Position of the question being read; it lines up with the order in which answers were stored
     * in objOutput, since both activities iterate the same node's children.
     */
    private int i = 0;
    private String key;
    DatabaseReference qtsref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        txtr = findViewById(R.id.txtr);
        txtt = findViewById(R.id.txtt);
        getSupportActionBar().setTitle("");

        recyclerView = findViewById(R.id.listrec);
        resultAdapter = new ResultAdapter(ResultActivity.this,resultList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ResultActivity.this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // The snap helper settles the horizontal list with one card centred after a fling.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setHasFixedSize(true);
        resultList = new ArrayList<>();

        //Get parsed intent data
        String total = getIntent().getStringExtra("total");
        String tr = getIntent().getStringExtra("tr");
        String fls = getIntent().getStringExtra("fls");
        key = getIntent().getStringExtra("key");

        //set values to texts
        txtr.setText(total);
        txtt.setText(tr);

        qtsref = FirebaseDatabase.getInstance().getReference().child("OnlineExamQuestions").child(key);

        qtsref.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                for (DataSnapshot ds: dataSnapshot.getChildren())
                {
                    String questions = ds.child("question").getValue().toString();
                    String answer = "";
                    // The right letter is lower-cased, so "A" or "a" both pick ans1; a value other
                    // than a to d leaves the answer empty.
                    if (ds.child("right").getValue().toString().toLowerCase().equals("a"))
                    {
                        answer = ds.child("ans1").getValue().toString();
                    }
                    if (ds.child("right").getValue().toString().toLowerCase().equals("b"))
                    {
                        answer = ds.child("ans2").getValue().toString();
                    }
                    if (ds.child("right").getValue().toString().toLowerCase().equals("c"))
                    {
                        answer = ds.child("ans3").getValue().toString();
                    }
                    if (ds.child("right").getValue().toString().toLowerCase().equals("d"))
                    {
                        answer = ds.child("ans4").getValue().toString();
                    }

                    Vector yours = QuestionDetailActivity.objOutput;
                    // Falls back to an empty answer when objOutput is null or shorter than the
                    // question list, e.g. if the questions changed between the two reads.
                    resultList.add(new Result(i,questions,answer,yours != null && i < yours.size() ? yours.get(i).toString() : ""));
                    i++;

                }
                // Attached only after the loop, so the adapter sees the complete list.
                recyclerView.setAdapter(new ResultAdapter(ResultActivity.this, resultList));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(ResultActivity.this, "Could not load the results", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
