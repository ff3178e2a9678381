/*
 * Registers a new user in the Firebase Realtime Database after checking the form fields locally.
 * register() validates username, password and email in a fixed order and shows only the first
 * failing error, on its own field. When all checks pass, a Volley GET of the shallow usersReal
 * listing decides whether the username is free. If it is, the legacy Firebase client writes a
 * password hash, the email and a zero credit under that username.
 */
package com.easy.home.javatutorial;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.firebase.client.Firebase;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity
{
     Button login,reg;
     String username, password, email;
    private TextView txtu,txtp,txte;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        txtu = findViewById(R.id.txtuser);
        txtp = findViewById(R.id.txtpass);
        txte = findViewById(R.id.txtem);

        reg=findViewById(R.id.btnreg);

        // The legacy Firebase client needs the context set before the Firebase reference built in
        // onResponse is used.
        Firebase.setAndroidContext(this);

        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    private void register()
    {
        username = txtu.getText().toString();
        password = txtp.getText().toString();
        email = txte.getText().toString();

        // Checks run top to bottom and stop at the first failure, so each tap marks at most one
        // field.
        if (username.equals(""))
        {
            txtu.setError("can't be blank");
        }
        else if (password.equals(""))
        {
            txtp.setError("can't be blank");
        }
        else if (email.equals(""))
        {
            txte.setError("can't be blank");
        }
        else if(!username.matches("[A-Za-z0-9]+"))
        {
            txtu.setError("only alphabet or number allowed");
        }
        else if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z]+(\\.+[a-zA-Z]+)+"))
        {
            txte.setError("Invalid email");
        }
        else if (email.length()<5)
        {
            txte.setError("atleast 5 character long");
        }
        else if (username.length()<4)
        {
            txtu.setError("atleast 4 character long");
        }
        else if (password.length()<4)
        {
            txtp.setError("atleast 4 character long");
        }
        else
            {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.show();

            // With shallow=true the REST API returns only the top-level keys of usersReal, each
            // mapped to true, instead of every user's data.
            String url = getString(R.string.firebase_url) + "/usersReal.json?shallow=true";

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Firebase reference = new Firebase(getString(R.string.firebase_url) + "/usersReal");

                    // The body is the literal null when usersReal has no children yet, so any
                    // username is free.
                    if (s.equals("null"))
                    {
                        // Three separate writes under the username; the password is stored as the
                        // value hashPassword returns for this username and password.
                        reference.child(username).child("password").setValue(UserSessionManager.hashPassword(username, password));
                        reference.child(username).child("email").setValue(email);
                        reference.child(username).child("credit").setValue("0");
                        Toast.makeText(RegisterActivity.this, "registration successful", Toast.LENGTH_LONG).show();
                    }
                    else
                        {
                        try
                        {
                            JSONObject obj = new JSONObject(s);

                            // The keys of the shallow object are usernames, so has() tests whether
                            // this one is already taken.
                            if (!obj.has(username))
                            {
                                reference.child(username).child("password").setValue(UserSessionManager.hashPassword(username, password));
                                reference.child(username).child("email").setValue(email);
                                reference.child(username).child("credit").setValue("0");
                                Toast.makeText(RegisterActivity.this, "Registration successful", Toast.LENGTH_LONG).show();
                            }
                            else
                                {
                                Toast.makeText(RegisterActivity.this, "Username Already Exist", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Reached after each branch above, including a caught parse failure, so the
                    // dialog closes once a reply arrives.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    System.out.println("" + volleyError);
                    // A network or HTTP failure only logs the error and closes the dialog; nothing
                    // is written.
                    pd.dismiss();
                }
            });

            RequestQueue rQueue = Volley.newRequestQueue(RegisterActivity.this);
            rQueue.add(request);
        }
    }
}
