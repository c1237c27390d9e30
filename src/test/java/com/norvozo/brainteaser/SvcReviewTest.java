/*
 * Starts the game without a Play Store and checks, through the log lines tagged "Review", that the
 * in-app review request logs its attempt and then its failure, while the main screen stays open
 * showing 0 coins.
 */
package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Log;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The in-app review request Brain_Teaser makes as it opens. */
@RunWith(RobolectricTestRunner.class)
public class SvcReviewTest {

    @Test
    public void reviewRequestWithoutAPlayStoreFailsQuietly() {
        // The start runs the main looper, where the request's completion listener is called
        Brain_Teaser main = GameDriver.start().get();

        List<ShadowLog.LogItem> review = ShadowLog.getLogsForTag("Review");
        // Exactly two lines: the info line naming the package, then the error.
        assertEquals(2, review.size());
        assertEquals(Log.INFO, review.get(0).type);
        assertEquals("requestInAppReview (com.norvozo.brainteaser)", review.get(0).msg);
        assertEquals(Log.ERROR, review.get(1).type);
        assertEquals("Play Store app is either not installed or not the official version", review.get(1).msg);
        // and the game goes on
        assertFalse(main.isFinishing());
        // A fresh start shows the "0" coin label.
        assertEquals("0", ((TextView) main.findViewById(R.id.save_coin1)).getText().toString());
    }
}
