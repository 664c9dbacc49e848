/*
 * Tests the takhrij flow against a local HTTP server run in a separate JVM from
 * stubs/TakhrijSite.java, on the port named by http.proxyPort, where the app's requests are sent.
 * One test goes from the list dialog to the takhrij page, and one checks a page that lacks the
 * takhrij. Two check that the no-connection dialog shows when nothing listens or when every
 * connection is closed. The server process is killed after each test.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradato.albaree.activity.MyApp;

import norrara.TackregActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class TakhrijTest extends AppTest {

    private Process site;

    /** Starts the website's stand-in where the JVM's proxy settings point. */
    private void startSite() throws Exception {
        // Runs the source file with the running JDK's java launcher and passes the proxy port, so
        // the server listens where requests go.
        site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TakhrijSite.java",
                System.getProperty("http.proxyPort")).redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which it does once listening. Because
        // errors are merged into this stream, a startup failure also ends the wait.
        new BufferedReader(new InputStreamReader(site.getInputStream())).readLine();
    }

    @After
    public void stopSite() {
        // Null when the test never started the site.
        if (site != null) {
            site.destroy();
        }
    }

    /**
     * Taps the takreg button of the second hadith of the first chapter (hadith id 2); the main
     * looper does not run yet, so the latest dialog is the wait dialog.
     */
    private Activity takreg() {
        Activity hadiths = chapter(books(), 0, 0);
        row(hadiths.findViewById(R.id.hadith_recyclerview), 1).findViewById(R.id.takreg).performClick();
        return hadiths;
    }

    @Test
    public void takhrijListThenTheChosenTakhrij() throws Exception {
        startSite();
        Activity hadiths = takreg();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog stays the latest until the list dialog opens, so a different latest
        // dialog marks the list's arrival.
        waitUntil(() -> ShadowDialog.getLatestDialog() != wait);
        assertFalse(wait.isShowing());
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The site answers two entries for an even hadith id, and this hadith's id is 2.
        assertEquals(2, list.getCount());
        String name = list.getItemAtPosition(0).toString();
        assertEquals("المصدر 1 -- الحديث 2 (الجزء 1 )", name);

        list.performItemClick(null, 0, 0);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity takhrij = next(hadiths);
        assertEquals("تخريج الحديث : " + name,
                ((TextView) takhrij.findViewById(R.id.takreg_title)).getText().toString());
        WebView page = takhrij.findViewById(R.id.hadith_shareh);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();
        assertEquals("http://hadith.al-islam.com/Page.aspx?pageid=193&PID=2&TID=1", loaded.baseUrl);
        // The page shown is the app's header HTML followed by the element with the takhrij style,
        // leaving out the site's other content such as the links block.
        assertTrue(loaded.data.startsWith(MyApp.changedHeaderHtml("<div style=")));
        assertTrue(loaded.data.contains("تخريج الحديث 2 من المصدر 1، الجزء 1."));
        assertFalse(loaded.data.contains("روابط الصفحة"));
    }

    @Test
    public void aPageWithoutTheTakhrijShowsNone() {
        // Started directly with page data that has no takhrij element, so no network is involved.
        Activity takhrij = start(new Intent(RuntimeEnvironment.getApplication(), TackregActivity.class)
                .putExtra("data", "<html><body><div>روابط الصفحة</div></body></html>").putExtra("name", "المصدر 1"));
        assertEquals(MyApp.changedHeaderHtml(""),
                shadowOf((WebView) takhrij.findViewById(R.id.hadith_shareh)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void withoutTheSiteTheNoConnectionDialogShows() {
        noConnectionDialogAfter(takreg());
    }

    @Test
    public void aFailedRequestShowsTheNoConnectionDialog() throws Exception {
        // Binds the proxy port itself and closes each accepted connection at once, so requests
        // connect but get no response. Closing the socket when the try ends makes accept throw,
        // which stops the thread.
        try (ServerSocket closing = new ServerSocket(Integer.getInteger("http.proxyPort"))) {
            new Thread(() -> {
                try {
                    while (true) {
                        closing.accept().close();
                    }
                } catch (IOException stopped) {
                }
            }).start();
            noConnectionDialogAfter(takreg());
        }
    }

    /**
     * Both failure tests end here: the wait dialog must be closed, and the fragment tagged
     * "dialog" must show a message containing the expected no-connection text.
     */
    private static void noConnectionDialogAfter(Activity hadiths) {
        Dialog wait = ShadowDialog.getLatestDialog();
        waitUntil(() -> hadiths.getFragmentManager().findFragmentByTag("dialog") != null);
        assertFalse(wait.isShowing());
        Dialog noConnection = ((DialogFragment) hadiths.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertTrue(noConnection.isShowing());
        assertTrue(((TextView) noConnection.findViewById(android.R.id.message)).getText().toString()
                .contains("لايوجد اتصال"));
    }
}
