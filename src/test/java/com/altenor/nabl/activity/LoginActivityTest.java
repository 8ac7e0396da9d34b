/*
 * Drives LoginActivity and then SecondActivity against the StubServer that ScreenTest.server()
 * shares across test classes, checking toasts, row text and the server's record for allotment
 * 5001. The first test covers the password checks. The second follows one assessor from sign-in
 * through the declaration dialog, starting and completing the allotment, opening the Application
 * screen and logging out. Its steps run in order on the same activity, rows and dialog, so each
 * step depends on the state the step before left on the screen and on the server.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.util.NABLSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import nablserver.StubServer;

/** The program's start as a new assessor goes through it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Fetching it here makes sure the server is listening, and nabl.server points at it,
        // before any screen sends a request.
        server = server();
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        signIn("assessor", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        LoginActivity login = signIn("assessor", "wrong");
        // The empty-password toast is still the latest one, so waiting for a different text lets
        // the sign-in reply arrive before its toast is checked.
        waitFor(() -> !"Please enter password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void assessorStartsAndCompletesAnAssessmentAndLogsOut() throws Exception {
        giveLocation();
        LoginActivity login = signIn("assessor", "Nabl@123");
        waitFor(login::isFinishing);
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = second.findViewById(R.id.recyclerView);
        // getAdapter() is null until an adapter is set, so the wait checks that first and then
        // waits for all six rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        View row = layout(list).getChildAt(0);
        assertEquals("LA+TA", text(row, R.id.userRole));
        assertEquals("18-12-2026 To 19-12-2026", text(row, R.id.text2));
        assertEquals("Plot 12, Industrial Area Phase II, Chandigarh", text(row, R.id.text3));

        // the declaration answered Yes is refused
        row.findViewById(R.id.start).performClick();
        AlertDialog declaration = ShadowAlertDialog.getLatestAlertDialog();
        declaration.findViewById(R.id.rbEmployeeYes).performClick();
        declaration.findViewById(R.id.rbRelationNo).performClick();
        declaration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You cannot proceed"));
        // The row button still reads Start, so the refused declaration changed nothing on the row.
        assertEquals("Start", text(row, R.id.start));

        // No/No starts it: the row shows Complete and the server has it started
        declaration.findViewById(R.id.rbEmployeeNo).performClick();
        declaration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Complete".equals(text(layout(list).getChildAt(0), R.id.start)));
        assertTrue(list.getChildAt(0).findViewById(R.id.start).isEnabled());
        // The server's allotment record stores isStart, read back here as the text "true".
        assertEquals("true", server.allotment("5001").get("isStart").getAsString());

        // the row's Application button hands its lab and user type to the section screens
        list.getChildAt(0).findViewById(R.id.app).performClick();
        // The intent the Application button started is set up as an activity, and then the lab
        // type and user type are read back from NABLSharedPreference.
        Robolectric.buildActivity(TestingDetailActivity.class, shadowOf(second).getNextStartedActivity()).setup();
        assertEquals(1, NABLSharedPreference.getLabType());
        assertEquals(3, NABLSharedPreference.getUserType());

        // Complete disables the row
        list.getChildAt(0).findViewById(R.id.start).performClick();
        // The same button, now reading Complete, is clicked again; the row's buttons become
        // disabled and isStart on the server goes back to "false".
        waitFor(() -> !layout(list).getChildAt(0).findViewById(R.id.start).isEnabled());
        assertFalse(list.getChildAt(0).findViewById(R.id.app).isEnabled());
        assertEquals("false", server.allotment("5001").get("isStart").getAsString());

        // logout returns to the login screen
        second.findViewById(R.id.logout).performClick();
        waitFor(second::isFinishing);
        // Logout finishes SecondActivity; the class name of the next started intent shows it went
        // to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
