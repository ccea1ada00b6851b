/*
 * Drives RuleActivity under Robolectric. start passes the url extra, and personal_info_list only
 * when true, then runs the activity to resumed. The tests read what its WebView was given through
 * ShadowWebView, and also check the status bar, toasts and finishing. Without the flag the url is
 * loaded directly; with it the activity fetches JSON and loads its data field as HTML, or shows a
 * toast on failure.
 */
package com.belrolio.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.belrolio.R;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {

    static RuleActivity start(String url, boolean personalInfoList) {
        Intent intent = new Intent().putExtra("url", url);
        if (personalInfoList) {
            intent.putExtra("personal_info_list", true);
        }
        return Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each time so posted
     * work runs; on timeout it simply returns and the caller's asserts fail.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static ShadowWebView webView(RuleActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.reader_rule_wb));
    }

    @Test
    public void urlLoadsDirectlyUnderAWhiteLightStatusBar() {
        // Port 1 is never contacted; only the URL handed to the WebView is checked.
        RuleActivity activity = start("http://127.0.0.1:1/rule.html", false);

        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals("http://127.0.0.1:1/rule.html", webView(activity).getLastLoadedUrl());
    }

    @Test
    public void personalInfoListLoadsTheHtmlOfTheJsonReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"<p>规则</p>\"}"));
            // Port 0 takes any free port, and server.url then gives the real address.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/info.json").toString();

            RuleActivity activity = start(url, true);
            ShadowWebView shadow = webView(activity);
            waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);

            RecordedRequest request = server.takeRequest();
            assertEquals("GET", request.getMethod());
            // The request carries an appname header taken from the app's string resource.
            assertEquals(activity.getString(R.string.appname), request.getHeader("appname"));
            assertEquals(1, server.getRequestCount());
            ShadowWebView.LoadDataWithBaseURL load = shadow.getLastLoadDataWithBaseURL();
            // The reply's data goes in as UTF-8 HTML with the request URL as base and no history
            // URL, and loadUrl is never called.
            assertEquals(url, load.baseUrl);
            assertEquals("<p>规则</p>", load.data);
            assertEquals("text/html", load.mimeType);
            assertEquals("UTF-8", load.encoding);
            assertNull(load.historyUrl);
            assertNull(shadow.getLastLoadedUrl());
        }
    }

    @Test
    public void aFailedReplyShowsTheToastAndLoadsNothing() throws Exception {
        // The failure cases are a nonzero code, blank data, HTTP 500 even with a good body, and
        // null, for which the server is shut down before the request so the connection fails.
        MockResponse[] replies = {
                new MockResponse().setBody("{\"code\":1,\"data\":\"<p>x</p>\"}"),
                new MockResponse().setBody("{\"code\":0,\"data\":\"  \"}"),
                new MockResponse().setResponseCode(500).setBody("{\"code\":0,\"data\":\"<p>x</p>\"}"),
                null,
        };
        for (MockResponse reply : replies) {
            MockWebServer server = new MockWebServer();
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/info.json").toString();
            if (reply == null) {
                server.shutdown();
            } else {
                server.enqueue(reply);
            }
            // Counted before start so that a new toast is detected, since the count carries over
            // between cases.
            int toasts = ShadowToast.shownToastCount();

            RuleActivity activity = start(url, true);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);

            assertNotEquals(toasts, ShadowToast.shownToastCount());
            assertEquals("加载失败，请返回后重试", ShadowToast.getTextOfLatestToast());
            assertNull(webView(activity).getLastLoadDataWithBaseURL());
            assertNull(webView(activity).getLastLoadedUrl());
            server.shutdown();
        }
    }

    @Test
    public void comeBackFinishes() {
        RuleActivity activity = start("http://127.0.0.1:1/rule.html", false);

        // The back button finishes the activity.
        activity.findViewById(R.id.come_back).performClick();

        assertTrue(activity.isFinishing());
    }
}
