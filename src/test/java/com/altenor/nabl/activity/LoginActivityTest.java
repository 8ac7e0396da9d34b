package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import nablserver.SntpServer;
import nablserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static StubServer server;
    private static SntpServer sntp;

    @BeforeClass
    public static void startServers() throws Exception {
        sntp = new SntpServer(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
        server = new StubServer(0);
        System.setProperty("nabl.server", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServers() {
        server.close();
        sntp.close();
    }

    /** Runs the main looper until the condition holds (Volley answers on the main looper). */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    private static LoginActivity launch() throws Exception {
        await(TrueTimeRx::isInitialized);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void signIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        LoginActivity login = launch();
        signIn(login, "assessor", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        signIn(login, "assessor", "wrong");
        await(() -> !"Please enter password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void assessorStartsAndCompletesAnAssessmentAndLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.21);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LoginActivity login = launch();
        signIn(login, "assessor", "Nabl@123");
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, next).setup().get();
        RecyclerView list = second.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(second);
        View row = list.getChildAt(0);
        assertEquals("LA+TA", text(row, R.id.userRole));
        assertEquals("18-12-2026 To 19-12-2026", text(row, R.id.text2));
        assertEquals("Plot 12, Industrial Area Phase II, Chandigarh", text(row, R.id.text3));

        // the declaration answered Yes is refused
        row.findViewById(R.id.start).performClick();
        AlertDialog declaration = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        declaration.findViewById(R.id.rbEmployeeYes).performClick();
        declaration.findViewById(R.id.rbRelationNo).performClick();
        declaration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You cannot proceed"));
        assertEquals("Start", text(list.getChildAt(0), R.id.start));

        // No/No starts it: the row shows Complete and the server has it started
        declaration.findViewById(R.id.rbEmployeeNo).performClick();
        declaration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Complete".equals(text(layout(second).getChildAt(0), R.id.start)));
        assertTrue(list.getChildAt(0).findViewById(R.id.start).isEnabled());
        assertEquals("true", server.allotment("5001").get("isStart").getAsString());

        // Complete disables the row
        list.getChildAt(0).findViewById(R.id.start).performClick();
        await(() -> !layout(second).getChildAt(0).findViewById(R.id.start).isEnabled());
        assertFalse(list.getChildAt(0).findViewById(R.id.app).isEnabled());
        assertEquals("false", server.allotment("5001").get("isStart").getAsString());

        // logout returns to the login screen
        second.findViewById(R.id.logout).performClick();
        await(second::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView layout(SecondActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
