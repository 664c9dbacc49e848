/*
 * Opens the first chapter's hadiths, taps the text of the second one, and picks the second item of
 * the dialog that the tap shows. It then checks that the share chooser wraps an ACTION_SEND whose
 * subject names the book and chapter. It also checks that the shared text holds the explanation
 * with no HTML tags.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import books.BooksList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ShareTest extends AppTest {

    @Test
    public void shortTapOnAHadithSharesItsTextWithoutHtml() {
        Activity hadiths = chapter(books(), 0, 0);
        View text = row(hadiths.findViewById(R.id.hadith_recyclerview), 1).findViewById(R.id.description);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, stay well under the long-press timeout, so
        // the view handles a short tap.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        // The chooser may be started only later, so the test polls until one is queued before it
        // takes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(new BooksList().getBookById(1) + " -- باب طلب العلم", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("شرح تجريبي للنص الثاني: فيه أن الصبر سبيل العلم."));
        // No '<' left anywhere in the shared text shows the markup was removed, not just kept
        // alongside the plain text.
        assertFalse(shared.contains("<"));
    }
}
