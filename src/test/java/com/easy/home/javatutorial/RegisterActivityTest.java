/*
 * Registers a new user once, then checks that the same name is refused and that an invalid email
 * is stopped before any request is made.
 */
package com.easy.home.javatutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {
    private void register(RegisterActivity activity, String name, String email) {
        ((TextView) activity.findViewById(R.id.txtuser)).setText(name);
        ((TextView) activity.findViewById(R.id.txtpass)).setText("pass1");
        ((TextView) activity.findViewById(R.id.txtem)).setText(email);
        activity.findViewById(R.id.btnreg).performClick();
    }

    @Test
    public void registersANewUserOnce() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String name = "user" + System.currentTimeMillis();

        register(activity, name, "me@mail.com");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("registration successful", ShadowToast.getTextOfLatestToast().toLowerCase());
        // The record is written in the background and may land after the toast, so the test polls
        // until credit reads the JSON string "0".
        idleUntil(() -> rest("GET", "usersReal/" + name + "/credit", null).equals("\"0\""));
        JSONObject user = new JSONObject(rest("GET", "usersReal/" + name, null));
        // The stored password is the per-user hash, not the typed text.
        assertEquals(UserSessionManager.hashPassword(name, "pass1"), user.getString("password"));
        assertEquals("me@mail.com", user.getString("email"));

        // Resetting the toast makes the next wait see only the toast for the second attempt.
        ShadowToast.reset();
        register(activity, name, "me@mail.com");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Username Already Exist", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        register(activity, name + "x", "me@mail");
        // "me@mail" fails the email check synchronously, before any network call.
        assertEquals("Invalid email", ((TextView) activity.findViewById(R.id.txtem)).getError().toString());
        // Sleeping, then running queued work and still finding no toast, shows that no request
        // went out for the invalid email.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
