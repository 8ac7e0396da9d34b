/*
 * Tests the lab-detail screen reached from TestingDetailActivity for three lab types. Each test
 * takes the application's lab row and checklist questions from the data file, converts them with
 * Gson, stores them for assessor 1, and only then taps Lab so the screen reads them. Tests then
 * change the contact, legal, sub-contractor or file views and check toasts, visibility, the lab
 * tables, the assessor observations and the intents started. Server data is read once for the
 * class, trusted time is shared with SectionScreensTest, and singletons are reset before each
 * test.
 */
package com.altenor.nabl.fragment;

import static com.altenor.nabl.fragment.SectionScreensTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.ScreenTest;
import com.altenor.nabl.activity.TestingDetailActivity;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.Question;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The lab-detail screens of lab types 1 (testing), 4 (PTP) and 5 (RMP), opened with the Lab button of the section menu. */
@RunWith(RobolectricTestRunner.class)
public class LabDetailScreensTest {
    /** Per lab type: application in the stand-in server's data file, its download, table and checklist. */
    private static final String[][] APPS = {
            {"1", "5001", "Form151Labdetails", "LabDetails151", ""},
            {"4", "5004", "Form180LabDetails", "LabDetailsPTP", "PTP"},
            {"5", "5005", "Form190LabDetails", "LabDetailsRMP", "RMP"}};
    /**
     * Parsed once for the whole class and only read afterwards, by labRow and open.
     */
    private static JsonObject data;

    @BeforeClass
    public static void trustedTimeAndServerData() throws Exception {
        SectionScreensTest.trustedTime();
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server/data.json"))) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        SectionScreensTest.stop();
    }

    @Before
    public void freshSingletons() throws Exception {
        SectionScreensTest.reset();
    }

    private static DatabaseHandler db() {
        return DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Follows applications → application id → download key → table array and takes the first
     * entry; for the PTP row that is applications/5004/Form180LabDetails/LabDetailsPTP[0].
     */
    private static JsonObject labRow(String[] app) {
        return data.getAsJsonObject("applications").getAsJsonObject(app[1]).getAsJsonObject(app[2])
                .getAsJsonArray(app[3]).get(0).getAsJsonObject();
    }

    /** Stores the application's lab details and checklist questions as the download stores them for assessor 1, then taps Lab. */
    private static TestingDetailActivity open(String[] app) {
        int labType = Integer.parseInt(app[0]);
        TestingDetailActivity a = MainScreenTest.start(labType, 3, new Intent().putExtra("AppId", app[1]).putExtra("AssessorId", 1));
        Gson gson = new Gson();
        // Type 1 uses the 151 model and table; types 4 and 5 share one model but are stored in
        // separate tables.
        if (labType == 1) {
            LabDetails151Model m = gson.fromJson(labRow(app), LabDetails151Model.class);
            // The assessor is forced to 1 to match the AssessorId extra the activity was started
            // with.
            m.assessorId = 1;
            db().add151LabDetails(m);
        } else {
            LabDetailPTPRMPModel m = gson.fromJson(labRow(app), LabDetailPTPRMPModel.class);
            m.assessorId = 1;
            if (labType == 4) db().addPTPLabDetails(m); else db().addRMPLabDetails(m);
        }
        // The checklist key is empty for type 1 and PTP or RMP for the others.
        data.getAsJsonObject("checklists").getAsJsonObject(app[4]).getAsJsonArray("questions").forEach(q -> {
            Question question = gson.fromJson(q, Question.class);
            question.assessorId = "1";
            db().addQuestionChecklistOne(question);
        });
        // The rows are stored after the activity starts but before Lab is tapped, so the lab
        // screen reads them when it opens.
        a.findViewById(R.id.labDetail).performClick();
        idle();
        return a;
    }

    /** Marks the contact section Inadequate and writes a statement and a clause into the observation row it adds. */
    private static void markContactInadequate(TestingDetailActivity a, String statement, String clause) {
        a.findViewById(R.id.contactInadequate).performClick();
        idle();
        RecyclerView rows = a.findViewById(R.id.contactRecyclerView);
        // A fixed width with unspecified height measures every row; laying out to that height
        // attaches the first row as a child.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        ((EditText) rows.getChildAt(0).findViewById(R.id.labRemarkValue)).setText(statement);
        ((EditText) rows.getChildAt(0).findViewById(R.id.labClosureValue)).setText(clause);
        idle();
    }

    @Test
    public void anInadequateContactWithItsStatementIsSaved() {
        // All three lab types run in one test; each assertion message carries the lab type so a
        // failure shows which type broke.
        for (String[] app : APPS) {
            TestingDetailActivity a = open(app);
            markContactInadequate(a, "No authorisation letter for the contact person", "4.1.1");
            a.findViewById(R.id.contactSave).performClick();
            idle();

            assertEquals(app[0], "Update Successfully", ShadowToast.getTextOfLatestToast());
            // Type 1 is read from the 151 table; types 4 and 5 are read from their own tables,
            // which share one model.
            String observation = app[0].equals("1") ? db().getAll151LabDetails(1).get(0).contactAssessorObservation
                    : (app[0].equals("4") ? db().getAllPTPLabDetails(1) : db().getAllRMPLabDetails(1)).get(0).contactAssessorObservation;
            assertEquals(app[0], "Inadequate", observation);
            // Exactly one Contact observation is stored for this application, holding the clause
            // and statement typed into its row.
            List<InAdequate> saved = db().getAllAssessorObservations(2, 1, Integer.valueOf(app[1]), "Contact");
            assertEquals(app[0], 1, saved.size());
            assertEquals("4.1.1", saved.get(0).clauseNo);
            assertEquals("No authorisation letter for the contact person", saved.get(0).ncStatement);
        }
    }

    @Test
    public void aSaveWithoutTheStatementIsRefused() {
        TestingDetailActivity a = open(APPS[0]);
        markContactInadequate(a, "", "4.1.1");
        ((EditText) a.findViewById(R.id.contactName)).setText("Someone Else");
        a.findViewById(R.id.contactSave).performClick();
        idle();

        assertEquals("Please Enter clause No and Nc Statement", ShadowToast.getTextOfLatestToast());
        // nablSpoc still holds the data file's value, so nothing from this save reached the table.
        assertEquals(labRow(APPS[0]).get("nablSpoc").getAsString(), db().getAll151LabDetails(1).get(0).nablSpoc);
        // The observation row added by marking Inadequate is stored with an empty statement.
        assertTrue(db().getAllAssessorObservations(2, 1, 5001, "Contact").get(0).ncStatement.isEmpty());
    }

    @Test
    public void notAttemptedIsSaved() {
        TestingDetailActivity a = open(APPS[0]);
        // Choosing Not Attempted is stored at once, with no Save click.
        a.findViewById(R.id.contactNotAttempt).performClick();
        idle();

        assertEquals("Not Attempted", db().getAll151LabDetails(1).get(0).contactAssessorObservation);
    }

    @Test
    public void tickingALegalTypeWithAStoredFileShowsItsViewLink() {
        TestingDetailActivity a = open(APPS[0]);
        // The data file's row has a stored file for this legal type, so ticking it shows its view
        // link.
        a.findViewById(R.id.legalCompanies).performClick();
        idle();

        assertEquals(View.VISIBLE, a.findViewById(R.id.tvCAView).getVisibility());
    }

    @Test
    public void anInadequatePtpSubContractorWithABlankObservationIsNotSaved() {
        TestingDetailActivity a = open(APPS[1]);
        a.findViewById(R.id.subContractorInadequate).performClick();
        idle();
        a.findViewById(R.id.subContractorSave).performClick();
        idle();

        assertEquals("Please Enter clause No and Nc Statement", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRmpShiftAndCertificateFilesOpenFromTheirViewLinks() throws Exception {
        TestingDetailActivity a = open(APPS[2]);
        LabDetailPTPRMPModel lab = db().getAllRMPLabDetails(1).get(0);
        // Both paths point at real temp files in the app's external files folder, so the view
        // links have files to open.
        lab.legalProvideShiftFile = File.createTempFile("shift", ".jpg", a.getExternalFilesDir(null)).getPath();
        lab.uploadCertificateFile = File.createTempFile("certificate", ".jpg", a.getExternalFilesDir(null)).getPath();
        db().updateRMPLabDetails(lab);
        // Going back and tapping Lab again reopens the screen, so it reads the updated row.
        a.onBackPressed();
        a.findViewById(R.id.labDetail).performClick();
        idle();
        ScreenTest.forgetFileProviderRoots();
        // Maps jpg to image/jpeg in Robolectric's MimeTypeMap for the view intents started below.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        a.findViewById(R.id.tvLegalProvideTimeShiftView).performClick();
        // The started view intent's uri ends with the stored file's name, which shows that each
        // link opens its own file.
        assertEquals(new File(lab.legalProvideShiftFile).getName(), shadowOf(a).getNextStartedActivity().getData().getLastPathSegment());
        a.findViewById(R.id.tvLegalUploadCertificateView).performClick();
        assertEquals(new File(lab.uploadCertificateFile).getName(), shadowOf(a).getNextStartedActivity().getData().getLastPathSegment());
    }
}
