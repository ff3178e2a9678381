/*
 * Walks the login screen through blank, wrong and right passwords and then logout, against a user
 * record seeded over the REST API. Volley answers arrive on a background thread, so each
 * asynchronous step waits with idleUntil before it asserts.
 */
package com.easy.home.javatutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    private void login(MainActivity activity, String name, String password) {
        ((TextView) activity.findViewById(R.id.txtuser)).setText(name);
        ((TextView) activity.findViewById(R.id.txtpass)).setText(password);
        activity.findViewById(R.id.btnlogin).performClick();
    }

    @Test
    public void logsInAndOut() throws Exception {
        // A timestamped name gives each run a fresh record that no earlier run has touched.
        String name = "user" + System.currentTimeMillis();
        // The seed stores the per-user hash so that the comparison in MainActivity.login() can
        // match "pass1".
        rest("PUT", "usersReal/" + name, "{\"password\":\"" + UserSessionManager.hashPassword(name, "pass1") + "\",\"email\":\"me@mail.com\",\"credit\":\"0\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserSessionManager session = new UserSessionManager(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home).getVisibility());

        // The blank-password error is set synchronously, so no wait is needed before the
        // assertion.
        login(activity, name, "");
        assertEquals("can't be blank", ((TextView) activity.findViewById(R.id.txtpass)).getError().toString());

        login(activity, name, "wrong");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(session.isUserLoggedIn());

        login(activity, name, "pass1");
        idleUntil(session::isUserLoggedIn);
        assertEquals(name, session.getUserDetails().get(UserSessionManager.KEY_USER_NAME));
        assertEquals("me@mail.com", session.getUserDetails().get(UserSessionManager.KEY_USER_EMAIL));
        // The saved KEY_PWD preference is expected to hold the hash, even though login() passes
        // the raw password to createUserLoginSession.
        assertEquals(UserSessionManager.hashPassword(name, "pass1"), activity.getSharedPreferences("login", 0).getString(UserSessionManager.KEY_PWD, null));
        assertEquals(View.GONE, activity.findViewById(R.id.login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home).getVisibility());
        assertEquals(name, ((TextView) activity.findViewById(R.id.txtname)).getText().toString());

        activity.findViewById(R.id.btnlogout).performClick();
        assertFalse(session.isUserLoggedIn());
        // Logging out is expected to finish this activity and start a fresh MainActivity.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
