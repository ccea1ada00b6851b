/*
 * Runs RuleActivity once against a URL given on the command line and prints the outcome. It waits
 * until the WebView gets a URL or HTML, or a toast shows, then prints each of these that happened.
 */
package com.belrolio.ui.help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts RuleActivity as Android does, with the extras url and personal_info_list taken from system
 * properties, and prints what its WebView was given:
 * mvn -q test -Dtest=RunRule -Durl=http://127.0.0.1:8000/info.json -Dpersonal_info_list=true
 */
@RunWith(RobolectricTestRunner.class)
public class RunRule {

    @Test
    public void run() throws Exception {
        // A missing -Durl gives null; personal_info_list counts as set only when the property
        // equals true, ignoring case.
        RuleActivity activity = RuleActivityTest.start(System.getProperty("url"),
                Boolean.getBoolean("personal_info_list"));
        ShadowWebView webView = RuleActivityTest.webView(activity);
        RuleActivityTest.waitFor(() -> webView.getLastLoadedUrl() != null
                || webView.getLastLoadDataWithBaseURL() != null || ShadowToast.getLatestToast() != null);

        // Nothing prints if the wait timed out.
        if (webView.getLastLoadedUrl() != null) {
            System.out.println("url: " + webView.getLastLoadedUrl());
        }
        if (webView.getLastLoadDataWithBaseURL() != null) {
            System.out.println("base url: " + webView.getLastLoadDataWithBaseURL().baseUrl);
            System.out.println("html: " + webView.getLastLoadDataWithBaseURL().data);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
