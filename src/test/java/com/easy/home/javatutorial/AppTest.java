package com.easy.home.javatutorial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Runs the tests under Robolectric against the stand-in database server of stubs/firebase_server.py. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Starts MainActivity with a user logged in. */
    static MainActivity loggedIn() {
        new UserSessionManager(RuntimeEnvironment.getApplication()).createUserLoginSession("ann", "pass1", "ann", "me@mail.com", "", "");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A REST call to the stand-in database, at the app's own firebase_url. */
    static String rest(String method, String path, String body) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.firebase_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path + ".json").openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until the background answer has come, for ten seconds at the most. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int n = 0; n < 200 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
