/*
 * Runs the app's first screen, which shows a login form when there is no session and a home view
 * otherwise. login() reads the user's record from the database REST URL with Volley and compares
 * the hashed password. On a match it creates the session and calls showViews() again. showViews()
 * switches which layout is visible and, for a logged-in user, starts a one-shot Firebase read that
 * fills the quiz list. Taps on a topic or quiz start TutorContainerActivity or
 * QuestionDetailActivity, with the chosen item passed as a String extra.
 */
package com.easy.home.javatutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
{
    // Banner ad unit id, read by TutorContainerActivity (Google's test banner unit)
    public static final String bannerid = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Session shared by all three paths: showViews() reads it, login() writes it on success, and
     * the logout button clears it.
     */
    UserSessionManager session;
    private TextView txtu, txtp;
    ListView listt, listq;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        session = new UserSessionManager(this);

        txtu = findViewById(R.id.txtuser);
        txtp = findViewById(R.id.txtpass);
        listt = findViewById(R.id.listtopics);
        listq = findViewById(R.id.listquiz);

        findViewById(R.id.btnlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        findViewById(R.id.btnreg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.btnlogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.logoutUser();
            }
        });

        // Topics come from the string-array resource, so a row's position is its index in that
        // array and decides which page TutorContainerActivity opens.
        listt.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.topics)));
        listt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, TutorContainerActivity.class);
                // The position goes out as a String ("" + 38 gives "38"), so the receiver must
                // read it with getStringExtra, not as an int.
                intent.putExtra("ip", "" + position);
                startActivity(intent);
            }
        });
        // listq has no adapter until the Firebase read in showViews() returns, so this listener
        // only fires once quiz keys are listed.
        listq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, QuestionDetailActivity.class);
                // The item is a child key under OnlineExamQuestions, such as "Basics", which
                // QuestionDetailActivity receives as "key".
                intent.putExtra("key", (String) adapterView.getItemAtPosition(position));
                startActivity(intent);
            }
        });

        showViews();
    }

    private void showViews()
    {
        // A true result from checkLogin() is taken to mean no user is logged in: the login form
        // shows, home hides and the quiz read is skipped.
        boolean loggedOut = session.checkLogin();
        findViewById(R.id.login).setVisibility(loggedOut ? View.VISIBLE : View.GONE);
        findViewById(R.id.home).setVisibility(loggedOut ? View.GONE : View.VISIBLE);
        if (loggedOut)
        {
            return;
        }
        ((TextView) findViewById(R.id.txtname)).setText(session.getUserDetails().get(UserSessionManager.KEY_USER_NAME));

        // The read is asynchronous and runs again on each showViews() call, replacing the adapter
        // each time; until it answers, the quiz list stays empty.
        FirebaseDatabase.getInstance().getReference().child("OnlineExamQuestions").addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                ArrayList<String> quizzes = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren())
                {
                    // Only the keys are kept, one per quiz, in the order the snapshot iterates its
                    // children.
                    quizzes.add(ds.getKey());
                }
                listq.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, quizzes));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On failure the quiz list keeps whatever adapter it had, which is none on the
                // first load.
                Toast.makeText(MainActivity.this, "Could not load the quizzes", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login()
    {
        final String username = txtu.getText().toString();
        final String password = txtp.getText().toString();

        // Only one field error is set per click, and the username wins; whitespace-only input is
        // not blank here.
        if (username.equals(""))
        {
            txtu.setError("can't be blank");
        }
        else if (password.equals(""))
        {
            txtp.setError("can't be blank");
        }
        else
        {
            // The username goes into the path unchanged, so "ann" reads
            // <firebase_url>/usersReal/ann.json.
            String url = getString(R.string.firebase_url) + "/usersReal/" + username + ".json";

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    JSONObject user = null;
                    try
                    {
                        // A user that does not exist comes back as the body null, which JSONObject
                        // rejects, so user stays null and the wrong-password toast shows.
                        user = new JSONObject(s);
                    }
                    catch (JSONException e)
                    {
                        // no users yet, or no such user
                    }

                    // The stored value is compared with hashPassword(username, password), so the
                    // hash depends on both fields; a record without "password" gives "" from
                    // optString and never matches a hash.
                    if (user != null && UserSessionManager.hashPassword(username, password).equals(user.optString("password")))
                    {
                        // The username fills both the first and third arguments, and the email
                        // comes from the fetched record.
                        session.createUserLoginSession(username, password, username, user.optString("email"), "", "");
                        // Calling showViews() again switches to the home layout and starts the
                        // quiz list read for the new session.
                        showViews();
                    }
                    else
                    {
                        Toast.makeText(MainActivity.this, "Wrong user name or password", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network failures are only printed; the form stays as it is with no message
                    // to the user.
                    System.out.println("" + volleyError);
                }
            });

            // A new request queue is built on each login click rather than kept on the activity.
            Volley.newRequestQueue(MainActivity.this).add(request);
        }
    }
}
