/*
 * Points the app's NTP lookup, chosen through the nabl.ntp property, at a bound UDP socket that
 * never replies, and clears any trusted time earlier test classes left. The launcher test marks a
 * user as logged in, checks that no dialog appears within five seconds, briefly runs an SntpServer
 * so that TrueTimeRx initializes and SecondActivity opens, then clears the time again and waits
 * until a dialog shows. The other test checks that MainActivity and SubActivity each show a "No
 * Internet Available" dialog and finish once it is confirmed.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.altenor.nabl.application.NABLApplication;
import com.altenor.nabl.util.NABLSharedPreference;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramSocket;
import java.time.Duration;

import nablserver.SntpServer;

/** With an NTP server that never answers, the launcher waits and then gives up, and the checklist screens refuse to work. */
@RunWith(RobolectricTestRunner.class)
public class NoTrustedTimeTest {
    private static DatagramSocket silent;

    @BeforeClass
    public static void pointAtSilentHost() throws Exception {
        // Port 0 lets the system pick a free port; the socket stays bound but is never read, so
        // lookups sent to it get no answer.
        silent = new DatagramSocket(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + silent.getLocalPort());
        // TrueTimeRx keeps its offset for the whole process, so without clearing it a time from an
        // earlier class would count as known.
        ScreenTest.forgetTrustedTime();
    }

    @AfterClass
    public static void cleanUp() {
        silent.close();
        System.clearProperty("nabl.ntp");
    }

    private static void assertClosesWithNoInternetDialog(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("AssessorId", 7);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click queued before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherWaitsForTrustedTimeThenOpensTheListOrGivesUp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A stored user id with the logged-in flag makes the launcher head for the list, which it
        // opens only once time is known.
        NABLSharedPreference.setUserID("101");
        NABLSharedPreference.setIsLoggedIn(true);
        // Five seconds with no answer must not yet bring up a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowDialog.getLatestDialog());
        try (SntpServer sntp = new SntpServer(0)) {
            System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
            ((NABLApplication) RuntimeEnvironment.getApplication()).initRxTrueTime();
            ScreenTest.waitFor(TrueTimeRx::isInitialized);
        }
        // Pointing back at the silent socket keeps later lookups from getting a time.
        System.setProperty("nabl.ntp", "127.0.0.1:" + silent.getLocalPort());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
        assertEquals(SecondActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ScreenTest.forgetTrustedTime();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // With the time cleared again, a new launcher gives up within eleven seconds and shows a
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checklistScreensShowNoInternetAndClose() {
        // The launcher test clears its time before it ends, so the checklist screens start here
        // with none.
        assertFalse(TrueTimeRx.isInitialized());
        assertClosesWithNoInternetDialog(MainActivity.class);
        assertClosesWithNoInternetDialog(SubActivity.class);
    }
}
