/*
 * Calls MyApp, DialogActivity and MainFragment directly instead of navigating to them through the
 * screens. The four tests cover the session cookie that MyApp keeps between responses and
 * requests, dismissal by a dialog button that has no listener, tashkeel removal and search
 * highlighting on a TextView, and where MainFragment puts its view. Each test gets the Robolectric
 * application or launches the manifest's launcher itself before calling the app.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradato.albaree.activity.DialogActivity;
import com.bradato.albaree.activity.MainFragment;
import com.bradato.albaree.activity.MyApp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class AppCallsTest extends AppTest {

    @Test
    public void sessionCookieIsKeptAndPutInFrontOfTheCookieHeader() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Map<String, String> headers = new HashMap<>();
        headers.put("Set-Cookie", "other=1; Path=/");
        // A Set-Cookie header that carries only some other cookie must store nothing, so the
        // request's Cookie header is expected to stay "a=1".
        app.checkSessionCookie(headers);
        Map<String, String> request = new HashMap<>();
        request.put("Cookie", "a=1");
        app.addSessionCookie(request);
        assertEquals("a=1", request.get("Cookie"));

        // Once a sessionid cookie arrives, addSessionCookie is expected to put "sessionid=abc; "
        // in front of the existing value: "a=1" becomes "sessionid=abc; a=1".
        headers.put("Set-Cookie", "sessionid=abc; Path=/");
        app.checkSessionCookie(headers);
        app.addSessionCookie(request);
        assertEquals("sessionid=abc; a=1", request.get("Cookie"));

        // An empty sessionid value is expected to clear the stored cookie. The request header is
        // reset to "a=1" first because the previous call already rewrote it.
        headers.put("Set-Cookie", "sessionid=; Path=/");
        app.checkSessionCookie(headers);
        request.put("Cookie", "a=1");
        app.addSessionCookie(request);
        assertEquals("a=1", request.get("Cookie"));
    }

    @Test
    public void dialogButtonsWithoutAListenerOnlyClose() {
        Activity activity = launch();
        // A null listener checks that the negative button still closes the dialog with no app code
        // of its own.
        DialogActivity dialog = DialogActivity.newInstance("?", true, true, "نعم", "لا", null, false);
        dialog.show(activity.getFragmentManager(), "dialog");
        activity.getFragmentManager().executePendingTransactions();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog dismisses through a message posted to the main looper, so the looper has to
        // run before isShowing can turn false.
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
    }

    @Test
    public void tashkeelIsRemovedAndEveryMatchHighlighted() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals("كتاب الإيمان", MyApp.removeTashkeel("كِتَابُ الْإِيمَانِ"));
        TextView view = new TextView(app);
        view.setText("بَابٌ وبابٌ");
        // An empty query must leave the text exactly as it was, tashkeel included.
        app.highlightString("", view, Color.BLUE);
        assertEquals("بَابٌ وبابٌ", view.getText().toString());
        // Highlighting also shows the text without tashkeel and marks both matches. The second
        // span starts at 5: "باب" takes indices 0 to 2, the space is 3 and the joined "و" is 4.
        app.highlightString("باب", view, Color.BLUE);
        Spanned shown = (Spanned) view.getText();
        assertEquals("باب وباب", shown.toString());
        BackgroundColorSpan[] spans = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(5, shown.getSpanStart(spans[1]));
    }

    @Test
    public void mainFragmentShowsItsLayout() {
        Activity activity = launch();
        MainFragment fragment = new MainFragment();
        // commitNow attaches the fragment at once, so getView is already set for the checks below.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView() instanceof FrameLayout);
        // The fragment's own FrameLayout is expected to sit directly in the activity's content
        // frame.
        assertEquals(activity.findViewById(android.R.id.content), fragment.getView().getParent());
    }
}
