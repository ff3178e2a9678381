/*
 * Taps topic rows 0 and 38 on the home screen and checks that each sends its position as "ip". It
 * then checks that the opened screen loads the matching HTML asset, whose h1 equals the list
 * title, and that a banner AdView is added.
 */
package com.easy.home.javatutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Scanner;

public class TutorContainerActivityTest extends AppTest {
    @Test
    public void opensTopicPagesWithABanner() throws Exception {
        MainActivity main = loggedIn();
        ListView topics = main.findViewById(R.id.listtopics);
        String[] pages = {"intro.html", "Abstraction.html"};
        // Positions pair with pages by index, so row 38 must open Abstraction.html.
        int[] positions = {0, 38};
        for (int n = 0; n < 2; n++) {
            topics.performItemClick(null, positions[n], positions[n]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals("" + positions[n], intent.getStringExtra("ip"));

            TutorContainerActivity activity = Robolectric.buildActivity(TutorContainerActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webContainer);
            assertEquals("file:///android_asset/" + pages[n], shadowOf(webView).getLastLoadedUrl());
            String page = new Scanner(activity.getAssets().open(pages[n]), "UTF-8").useDelimiter("\\A").next();
            // The h1 must equal the list entry, so the topics array and the asset files have to
            // stay in the same order.
            assertTrue(page.contains("<h1>" + topics.getItemAtPosition(positions[n]) + "</h1>"));

            // Queued main-thread work is run first, since the banner is only expected in the
            // container after that.
            shadowOf(Looper.getMainLooper()).idle();
            FrameLayout container = activity.findViewById(R.id.ad_view_container);
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
    }
}
