package com.altenor.nabl.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;

import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.util.NABLSharedPreference;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import nablserver.SntpServer;
import nablserver.StubServer;

/** Screens started on a fresh database, with trusted time from a local SNTP server. */
public abstract class ScreenTest {
    static final int ASSESSOR = 7;
    private static SntpServer sntp;
    private static StubServer server;
    Application app;
    DatabaseHandler db;

    @BeforeClass
    public static void startSntp() throws Exception {
        sntp = new SntpServer(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
    }

    @AfterClass
    public static void stopSntp() throws Exception {
        sntp.close();
        System.clearProperty("nabl.ntp");
    }

    @Before
    public void openDatabase() throws Exception {
        resetDatabaseHandler();
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHandler.getInstance(app);
        waitFor(TrueTimeRx::isInitialized);
    }

    @After
    public void closeDatabase() throws Exception {
        db.close();
        resetDatabaseHandler();
    }

    /** The handler and the preferences are process-wide singletons; each test's application gets its own. */
    private static void resetDatabaseHandler() throws Exception {
        Field f = DatabaseHandler.class.getDeclaredField("databaseHandler");
        f.setAccessible(true);
        f.set(null, null);
        NABLSharedPreference.dataPreferences = null;
    }

    /**
     * The stand-in server, one for all test classes, on the port of nabl.server that surefire sets (pom.xml): ConstantURL
     * reads nabl.server once, when the first class that needs it loads in Robolectric's sandbox, which the test classes share.
     */
    static StubServer server() throws Exception {
        if (server == null) {
            String url = System.getProperty("nabl.server", "http://127.0.0.1:0");
            server = new StubServer(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
            System.setProperty("nabl.server", server.url());
        }
        return server;
    }

    /** The stand-in keeps the offset for the process: a test of an unset clock clears it. */
    static void forgetTrustedTime() throws Exception {
        Field f = TrueTimeRx.class.getDeclaredField("offset");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** FileProvider keeps the folders of the first test application of the process. */
    public static void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in on the login screen as a person would. */
    static LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** The list laid out on a 480x800 screen, so that its rows exist. */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Location permission granted and a GPS fix known, as the checklist screens need. */
    void giveLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6);
        here.setLongitude(77.2);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A question row as the checklist download stores it. */
    Question storeQuestion(int id, int subCatId, String disId, String text) {
        Question q = new Question();
        q.Id = id;
        q.qCatId = 1;
        q.qSubCatId = subCatId;
        q.disId = disId;
        q.question = text;
        q.isQHeading = "No";
        q.visibleCompliance = "true";
        q.assessorId = String.valueOf(ASSESSOR);
        db.addQuestionChecklistOne(q);
        return q;
    }

    /** An answer row as SubActivity saves it. */
    void storeAnswer(Question q, String documentation, String implementation, String remark) {
        q.appId = "A1";
        q.d_yesNo = documentation;
        q.i_yesNo = implementation;
        q.remark = remark;
        q.majorMinor = "Non compliance".equals(documentation) ? "Major" : null;
        db.addAnswerChecklistOne(q);
    }
}
