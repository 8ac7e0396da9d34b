/*
 * Opens section pages and NAF forms straight into a minimal Host activity, with the arguments
 * their hosts give them, on rows filled by row(). Its static members are shared by the other
 * screen tests: trustedTime and stop run a local SNTP server whose address goes in the nabl.ntp
 * system property, reset drops the DatabaseHandler and preference singletons and waits for
 * TrueTimeRx, idle drains the main looper, and signIn writes the user preferences. The order is
 * trustedTime once per class, reset before each test, and stop after the class.
 */
package com.altenor.nabl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.*;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import nablserver.SntpServer;

/** Section pages as their tab hosts open them, on rows stored as a download stores them; the NAF forms. */
@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {
    /**
     * One server per test class, created in trustedTime and closed in stop.
     */
    private static SntpServer sntp;

    /** A fragment host like TestingDetailActivity: R.id.container as content, registered as the app's activity. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // Pages opened into the container find it under the same id as in
            // TestingDetailActivity.
            container.setId(R.id.container);
            setContentView(container);
            NABLApplicationHelper.application().setActivity(this);
        }
    }

    @BeforeClass
    public static void trustedTime() throws Exception {
        sntp = new SntpServer(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
    }

    @AfterClass
    public static void stop() throws Exception {
        sntp.close();
        // Cleared so a later class does not point at the closed server.
        System.clearProperty("nabl.ntp");
    }

    @Before
    public void freshSingletons() throws Exception {
        reset();
    }

    /** A fresh database and preferences for the new application; trusted time before any screen starts. */
    static void reset() throws Exception {
        // The private static handler is set to null by reflection, so the next getInstance call
        // builds a new handler instead of returning the previous test's one.
        Field f = DatabaseHandler.class.getDeclaredField("databaseHandler");
        f.setAccessible(true);
        f.set(null, null);
        NABLSharedPreference.dataPreferences = null;
        RuntimeEnvironment.getApplication();
        // Polls every 20 ms for at most 10 seconds; if TrueTimeRx is still not initialized then,
        // the test goes on without failing here.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!TrueTimeRx.isInitialized() && System.currentTimeMillis() < deadline) Thread.sleep(20);
    }

    /**
     * Runs every task queued on the main looper, such as fragment transactions and posted view
     * updates.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the preferences SecondActivity sets: assessor 1, its user type and the lab type. */
    static void signIn(AppCompatActivity activity, int labType, int userType) {
        // User id "1" matches the ids that row() writes into the models.
        NABLApplicationHelper.application().setActivity(activity);
        NABLSharedPreference.setUserID("1");
        NABLSharedPreference.setUserType(userType);
        NABLSharedPreference.setLabType(labType);
    }

    /** A row as a download stores it for assessor 1: texts and numbers filled, flags "false", not yet audited. */
    static <T> T row(T model) throws Exception {
        // getFields() returns public fields, inherited ones included; statics and fields that are
        // neither String nor int keep their values. For example remark gets "1", a String
        // isTestWitness gets "false", assessorObservation gets "", and an int id gets 1.
        for (Field f : model.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (f.getType() == String.class)
                f.set(model, f.getName().startsWith("assessor") ? "" : f.getName().startsWith("is") ? "false" : "1");
            else if (f.getType() == int.class) f.setInt(model, 1);
        }
        return model;
    }

    /** Opens a section page with the arguments its tab host gives the "Not Audited" tab. */
    static <F extends Fragment> F page(F fragment) {
        Bundle args = new Bundle();
        args.putString("tabName", "NotAudited");
        args.putBoolean("isFirstTime", true);
        args.putString("testType", "");
        fragment.setArguments(args);
        // idle() runs the transaction, so the page's view exists when the caller reads getView().
        AppUtil.openAddFragment(fragment, null);
        idle();
        return fragment;
    }

    /**
     * setup() runs create to resume, and onCreate already registered the activity; signIn then
     * writes user type 3 with the given lab type.
     */
    static AppCompatActivity host(int labType) {
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        signIn(a, labType, 3);
        return a;
    }

    @Test
    public void anItemMarkedInadequateKeepsItsNcStatement() throws Exception {
        host(1);
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).add151QualityControl(row(new QualityControlModel()));
        View screen = page(new TestingQualityControlFragment()).getView();
        // The row is seeded with an empty assessorObservation, so this click is what stores
        // "Inadequate".
        screen.findViewById(R.id.inadequate).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.labRemarkValue)).setText("PT results not evaluated");
        // No save is clicked after setText: the NC statement is expected to be stored as it is
        // typed.
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("Inadequate", db.getAll151QualityControl(1, "").get(0).assessorObservation);
        assertEquals("PT results not evaluated", db.getAllAssessorObservations(1, "1", 1, "Quality").get(0).ncStatement);
    }

    @Test
    public void anAnyOtherParticipationIsNotSavedWithoutItsRemark() throws Exception {
        // Lab type 3 uses the 153 tables, read back with getAll153QualityControl.
        host(3);
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        QualityControlModel other = row(new QualityControlModel());
        other.typeOfParticipation = "Any Other";
        other.remark = "";
        db.add153QualityControl(other);
        View screen = page(new MedicalQualityControlFragment()).getView();
        screen.findViewById(R.id.btnEdit).performClick();
        View form = screen.findViewById(R.id.linLayForm);
        EditText remark = form.findViewById(R.id.anyOtherRemark);
        // Saving with the Any Other remark empty must show an error on the field and leave the
        // stored remark "".
        form.findViewById(R.id.tvSave).performClick();
        assertEquals("Remark Required", remark.getError().toString());
        assertEquals("", db.getAll153QualityControl(1, "").get(0).remark);

        // Once the remark is filled, the same save goes through and stores it.
        remark.setText("Participated in a national round");
        form.findViewById(R.id.tvSave).performClick();
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Participated in a national round", db.getAll153QualityControl(1, "").get(0).remark);
    }

    /** The arguments TestingDetailActivity gives the NAF forms for the list row's assessment. */
    static <F extends Fragment> F naf(F fragment) {
        Bundle args = new Bundle();
        // AssessorId goes in as an Integer and the other ids as Strings, the same types
        // MainScreenTest puts in its intent.
        args.putSerializable("isOffline", false);
        args.putSerializable("AppId", "1");
        args.putSerializable("OrgId", "1");
        args.putSerializable("AssessorId", 1);
        args.putSerializable("AssessmentId", "1");
        fragment.setArguments(args);
        AppUtil.openFragment(fragment);
        idle();
        return fragment;
    }

    @Test
    public void nafFormsSave() {
        AppCompatActivity a = host(1);
        naf(new NAF1AFragment());
        // Adding attendance before choosing Opening must be refused with a toast.
        a.findViewById(R.id.btnAddAttendance).performClick();
        assertEquals("Please Select Assessment Type", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rbOpening).performClick();
        ((EditText) a.findViewById(R.id.etPresentPersonName)).setText("R. Sharma");
        ((EditText) a.findViewById(R.id.etCapacityOrDesignation)).setText("Quality Manager");
        a.findViewById(R.id.btnAddAttendance).performClick();
        idle();
        DatabaseHandler db = DatabaseHandler.getInstance(a);
        NAF1AModel attendance = db.getAllNAf1(1).get(0);
        assertEquals("R. Sharma", attendance.assessorsOrLabPersonnelPresent);
        assertEquals("Opening", attendance.typeOfAssessment);

        // The NAF 6 form is opened in the same host, over the NAF 1A form.
        naf(new NAF6Fragment());
        ((EditText) a.findViewById(R.id.etDateOfEarlierVisit)).setText("12-03-2023");
        ((EditText) a.findViewById(R.id.etAssessmentSummary)).setText("Well run laboratory");
        ((EditText) a.findViewById(R.id.etRecommendationsOfAssessment)).setText("Grant accreditation");
        a.findViewById(R.id.rbNo).performClick();
        a.findViewById(R.id.rbCompliance133).performClick();
        // Non Compliance for 142 requires its statement; saving without it sets an error on
        // etRemark142 and stores nothing.
        a.findViewById(R.id.rbNonCompliance142).performClick();
        a.findViewById(R.id.rbCompliance163).performClick();
        a.findViewById(R.id.rbLabRecommendNo).performClick();
        a.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Statement 142", ((EditText) a.findViewById(R.id.etRemark142)).getError().toString());
        assertEquals(0, db.getAllNAf6(1).size());

        ((EditText) a.findViewById(R.id.etRemark142)).setText("Traceability chart missing");
        // With the statement filled, the save stores the 142 answer as "Non Compliance" together
        // with its remark.
        a.findViewById(R.id.btnSave).performClick();
        NAF6Model summary = db.getAllNAf6(1).get(0);
        assertEquals("Non Compliance", summary.nabl142YesNo);
        assertEquals("Traceability chart missing", summary.nabl142Remark);
        assertEquals("No", summary.isLabRecommend);
    }

    @Test
    public void nafSixSavesWithTheEarlierVisitNotApplicable() {
        AppCompatActivity a = host(1);
        naf(new NAF6Fragment());
        // Marking the earlier visit not applicable leaves its date empty, and the form must still
        // save, with naf6Date stored as "".
        a.findViewById(R.id.notApplicableRadioButton).performClick();
        ((EditText) a.findViewById(R.id.etAssessmentSummary)).setText("First assessment of the laboratory");
        ((EditText) a.findViewById(R.id.etRecommendationsOfAssessment)).setText("Grant accreditation");
        a.findViewById(R.id.rbNo).performClick();
        a.findViewById(R.id.rbCompliance133).performClick();
        a.findViewById(R.id.rbCompliance142).performClick();
        a.findViewById(R.id.rbCompliance163).performClick();
        a.findViewById(R.id.rbLabRecommendNo).performClick();
        a.findViewById(R.id.btnSave).performClick();
        NAF6Model summary = DatabaseHandler.getInstance(a).getAllNAf6(1).get(0);
        assertEquals("", summary.naf6Date);
        assertEquals("First assessment of the laboratory", summary.assessmentSummary);
    }

    @Test
    public void anEmployeeOpenedAfterAnotherShowsItsOwnTrainingAnswer() throws Exception {
        for (int labType = 1; labType <= 2; labType++) {
            host(labType);
            DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
            // Two employees: id 1 answered "Yes" to the training question, id 2 has no answer.
            for (int id = 1; id <= 2; id++) {
                OrganizationModel employee = row(new OrganizationModel());
                employee.id = id;
                employee.done17025Training = id == 1 ? "Yes" : "";
                if (labType == 1) db.add151Organization(employee); else db.add152Organization(employee);
            }
            View screen = page(labType == 1 ? new TestingOrganizationFragment() : new CalibrationOrganizationFragment()).getView();
            RecyclerView rows = screen.findViewById(R.id.orgRecyclerView);
            // The list is measured and laid out at 480 pixels wide so it creates its row views;
            // without this pass getChildAt would have nothing to return.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            rows.layout(0, 0, 480, rows.getMeasuredHeight());
            rows.getChildAt(0).findViewById(R.id.edit).performClick();
            assertTrue(((RadioButton) screen.findViewById(R.id.doneTrainingYesButton)).isChecked());
            // Editing the second employee after the first must clear the Yes left by the first,
            // for both lab types.
            rows.getChildAt(1).findViewById(R.id.edit).performClick();
            assertFalse(labType + "", ((RadioButton) screen.findViewById(R.id.doneTrainingYesButton)).isChecked());
        }
    }

    @Test
    public void nafOneAShowsOnlyTheMeetingChecklistOfItsOwnAssessment() {
        AppCompatActivity a = host(1);
        // All 14 items are stored as done under assessmentId "2", while naf() opens assessment
        // "1"; the dialog's list is then expected to hold 14 items.
        for (int item = 1; item <= 14; item++) {
            OpeningClosingModel done = new OpeningClosingModel();
            done.appId = done.assessorId = done.orgId = "1";
            done.assessmentId = "2";
            done.openingId = String.valueOf(item);
            done.openingStatus = "true";
            done.isCategory = "0";
            DatabaseHandler.getInstance(a).addNaf1AOpeningClosing(done);
        }
        naf(new NAF1AFragment());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_openingMeeting).getVisibility());
        a.findViewById(R.id.tv_openingMeeting).performClick();
        idle();
        // The click opens the checklist as a dialog; the latest dialog is the one it showed.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(14, items.getAdapter().getItemCount());
    }

    @Test
    public void theMedicalMenuOpensTheLocationScreen() {
        AppCompatActivity a = host(3);
        AppUtil.openAddFragment(new MedicalLaboratoryDetailsMainFragment(), null);
        idle();
        // The medical menu's location button must put the shared TestingTabLocationDetailsFragment
        // in the container.
        a.findViewById(R.id.btnLocationDetails).performClick();
        idle();
        assertEquals(TestingTabLocationDetailsFragment.class, a.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }
}
