/*
 * Drives MainFragment of TestingDetailActivity with real clicks on a database seeded by open(),
 * which puts exactly one row, built from the table's own column list, into every table whose name
 * ends with the lab type's suffix. Each test or case opens a fresh activity, so the controller and
 * activity fields always point at the latest one, and recreate() replaces both. The static helpers
 * walk the window's view tree depth first: shown finds a visible view by id, startingWith one by
 * text prefix, radio the first visible RadioButton, and rows adds up the item counts of visible
 * lists. saved() then reads the stored Observation columns back to prove a click reached the
 * database.
 */
package com.altenor.nabl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.altenor.nabl.fragment.SectionScreensTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.ScreenTest;
import com.altenor.nabl.activity.TestingDetailActivity;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.util.NABLSharedPreference;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sections of TestingDetailActivity's MainFragment for each lab type, on one stored row per
 * table of that lab type: the screen each opens, an observation saved there, the witness forms and
 * the equipment link of the scope lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionMenuTest {
    /**
     * Table-name suffixes indexed by labType - 1: type 1 uses the tables ending in "151", type 4
     * those ending in "PTP"; the same suffix ends the seeded lab name checked in the first test.
     */
    private static final String[] TABLES = {"151", "152", "153", "PTP", "RMP"};
    /**
     * Written both to the preferences and to every AssessorId column; every other seeded id is
     * "1", so the assessor id differs from all of them.
     */
    private static final int ASSESSOR = 7;
    /**
     * Kept so later steps can start, resume or recreate the same activity.
     */
    private ActivityController<TestingDetailActivity> controller;
    private TestingDetailActivity activity;

    @BeforeClass
    public static void trustedTime() throws Exception {
        SectionScreensTest.trustedTime();
    }

    @AfterClass
    public static void stop() throws Exception {
        SectionScreensTest.stop();
    }

    @Before
    public void freshSingletons() throws Exception {
        SectionScreensTest.reset();
    }

    /**
     * MainFragment of a fresh TestingDetailActivity for an assessor of user type 3 (every section
     * shown), with one row in each table of the lab type; testWitness is that row's IsTestWitness.
     */
    private void open(int labType, String testWitness) {
        // Only create() runs here; the preferences and rows below are written before
        // start().resume().visible() so the screens shown on start read them.
        controller = Robolectric.buildActivity(TestingDetailActivity.class,
                new Intent().putExtra("type", "main").putExtra("AssessorId", ASSESSOR)).create();
        activity = controller.get();
        NABLSharedPreference.setUserID(String.valueOf(ASSESSOR));
        NABLSharedPreference.setUserType(3);
        NABLSharedPreference.setLabType(labType);
        SQLiteDatabase db = DatabaseHandler.getInstance(activity).getWritableDatabase();
        for (String table : tables(labType)) {
            Cursor columns = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            ContentValues values = new ContentValues();
            while (columns.moveToNext()) {
                String column = columns.getString(1);
                // Observation and Remark columns start empty, meaning not yet audited;
                // IsTestWitness matches in any case; everything else is "1". For example,
                // LabDetails151 gets CabName "Lab LabDetails151".
                values.put(column, column.contains("Observation") || column.contains("Remark") ? ""
                        : column.equals("AssessorId") ? String.valueOf(ASSESSOR)
                        : column.equals("LabType") ? String.valueOf(labType)
                        : column.equalsIgnoreCase("IsTestWitness") ? testWitness
                        : column.equals("CabName") ? "Lab " + table : "1");
            }
            columns.close();
            // Clearing first leaves exactly this one row in each table, whatever the database
            // already held.
            db.delete(table, null, null);
            db.insert(table, null, values);
        }
        controller.start().resume().visible();
        idle();
    }

    /**
     * LIKE '%' + suffix keeps the tables whose name ends with it, for example Organization152 and
     * ScopeOfAccreditation152 for lab type 2.
     */
    private List<String> tables(int labType) {
        List<String> tables = new ArrayList<>();
        Cursor cursor = DatabaseHandler.getInstance(activity).getWritableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE ?", new String[]{"%" + TABLES[labType - 1]});
        while (cursor.moveToNext()) tables.add(cursor.getString(0));
        cursor.close();
        return tables;
    }

    /**
     * Only a shown view is clicked, so a hidden view with the same id is skipped; if none is
     * shown, performClick fails with a NullPointerException. idle() then runs the fragment
     * transaction the click posted.
     */
    private void click(int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        view.performClick();
        idle();
    }

    /**
     * The fragment now in the container, the one the last click put on top.
     */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachSectionOpensItsScreenOnTheStoredRowsAndSavesAnObservation() {
        // Each case is a lab type, the ids clicked in that order, and the fragment class expected
        // on top; lab type 4 reaches its subcontractor page through labDetail, the Yes radio
        // button and viewSubContractor. Lab type 2 has no referenceMaterial case, matching its
        // hidden entry.
        Object[][] cases = {
                {1, new int[]{R.id.labDetail}, TestingLabDetailFragment.class},
                {1, new int[]{R.id.locationDetail}, TestingTabLocationDetailsFragment.class},
                {1, new int[]{R.id.scopeAccreditation}, TestingTabScopeAccreditationFragment.class},
                {1, new int[]{R.id.organization}, TestingTabOrganizationFragment.class},
                {1, new int[]{R.id.equipment}, TestingTabEquipmentFragment.class},
                {1, new int[]{R.id.referenceMaterial}, TestingTabReferenceMaterialFragment.class},
                {1, new int[]{R.id.qcActivity}, TestingTabQualityControlFragment.class},
                {2, new int[]{R.id.labDetail}, TestingLabDetailFragment.class},
                {2, new int[]{R.id.locationDetail}, TestingTabLocationDetailsFragment.class},
                {2, new int[]{R.id.scopeAccreditation}, CalibrationTabScopeAccreditationFragment.class},
                {2, new int[]{R.id.organization}, CalibrationTabOrganizationFragment.class},
                {2, new int[]{R.id.equipment}, CalibrationTabEquipmentFragment.class},
                {2, new int[]{R.id.qcActivity}, MedicalMainTabFragment.class},
                {3, new int[]{R.id.labDetail}, MedicalLabDetailsFragment.class},
                {3, new int[]{R.id.locationDetail}, TestingTabLocationDetailsFragment.class},
                {3, new int[]{R.id.scopeAccreditation}, MedicalMainTabFragment.class},
                {3, new int[]{R.id.organization}, MedicalMainTabFragment.class},
                {3, new int[]{R.id.equipment}, MedicalMainTabFragment.class},
                {3, new int[]{R.id.referenceMaterial}, MedicalMainTabFragment.class},
                {3, new int[]{R.id.qcActivity}, MedicalMainTabFragment.class},
                {4, new int[]{R.id.labDetail}, PTPLabDetailFragment.class},
                {4, new int[]{R.id.labDetail, R.id.haveAnySubContractorYesRadioButton, R.id.viewSubContractor}, PTPTabSubContractorFragment.class},
                {4, new int[]{R.id.labDetail, R.id.viewProficiencyTesting}, PTPTabProficiencyFragment.class},
                {4, new int[]{R.id.locationDetail}, TestingTabLocationDetailsFragment.class},
                {4, new int[]{R.id.scopeAccreditation}, PTPTabScopeAccreditationFragment.class},
                {4, new int[]{R.id.organization, R.id.cardViewEmployeeDetail}, PTPTabOrganizationFragment.class},
                {4, new int[]{R.id.organization, R.id.cardViewSteeringAdvisory}, PTPTabOrganizationSteeringAdvisoryFragment.class},
                {4, new int[]{R.id.equipment}, PTPTabEquipmentFragment.class},
                {4, new int[]{R.id.referenceMaterial}, PTPTabReferenceMaterialFragment.class},
                {4, new int[]{R.id.qcActivity}, PTPTabQualityControlFragment.class},
                {5, new int[]{R.id.labDetail}, RMPLabDetailsFragment.class},
                {5, new int[]{R.id.locationDetail}, TestingTabLocationDetailsFragment.class},
                {5, new int[]{R.id.scopeAccreditation}, RMPTabScopeAccreditationFragment.class},
                {5, new int[]{R.id.organization}, RMPTabOrganizationFragment.class},
                {5, new int[]{R.id.equipment}, RMPTabEquipmentFragment.class},
                {5, new int[]{R.id.referenceMaterial}, RMPTabReferenceMaterialFragment.class},
                {5, new int[]{R.id.qcActivity}, RMPTabQualityControlFragment.class},
        };
        // Failures are collected so that one broken case does not hide the rest; the final
        // assertion reports them all.
        List<String> failures = new ArrayList<>();
        for (Object[] c : cases) {
            int labType = (Integer) c[0];
            String name = "lab type " + labType + ", " + ((Class<?>) c[2]).getSimpleName() + ": ";
            try {
                // Reopening per case reseeds the tables, so an observation saved by one case
                // cannot satisfy the next.
                open(labType, "false");
                for (int id : (int[]) c[1]) click(id);
                assertEquals(c[2], top().getClass());
                View screen = top().getView();
                // A list page must show at least one row; a lab detail page instead shows a text
                // starting with the seeded lab name, such as "Lab LabDetails152".
                assertTrue("no stored row shown", rows(screen) > 0 || startingWith(screen, "Lab LabDetails" + TABLES[labType - 1]) != null);
                // An Adequate option, or the first option of the row (the scope rows name the
                // kind of adequate review).
                TextView option = (TextView) (startingWith(screen, "Adequate") != null ? startingWith(screen, "Adequate") : radio(screen));
                // The option's own text is what saved() then looks for in the Observation columns.
                option.performClick();
                idle();
                assertTrue("observation not saved", saved(labType, option.getText().toString()));
                // Only pages hosted in tabs have a tab_layout; for them, tab 1 must list the row
                // just marked.
                TabLayout tabs = (TabLayout) shown(screen, R.id.tab_layout);
                if (tabs != null) {
                    tabs.getTabAt(1).select();
                    idle();
                    assertTrue("not in the Audited tab", rows(screen) > 0);
                }
            } catch (Throwable e) {
                // Each entry reads like "lab type 2, CalibrationTabEquipmentFragment: " followed
                // by the error.
                failures.add(name + e);
            }
        }
        // The joined failures are the message, so a red run lists every failing case at once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void aRefusedAdequateKeepsTheStoredObservationsOfAnInadequateCalibrationRow() {
        // Lab type 2 seeds Organization152, the table marked Inadequate below.
        open(2, "false");
        DatabaseHandler db = DatabaseHandler.getInstance(activity);
        ContentValues row = new ContentValues();
        row.put("IsAuthorisedSignatory", "Yes");
        row.put("AssessorObservation", "Inadequate");
        // With no where clause the update changes the single seeded row.
        db.getWritableDatabase().update("Organization152", row, null, null);
        RecommendationModel recommendation = new RecommendationModel();
        recommendation.orgId = recommendation.appId = recommendation.assessmentId = 1;
        recommendation.assessorId = ASSESSOR;
        recommendation.disciplineId = recommendation.groupId = "1";
        recommendation.recommendOrNot = "Inadequate";
        recommendation.remark = "Not competent for the group";
        // An Inadequate recommendation with its remark, stored for the same application,
        // organization and assessment ids (1) as the row.
        db.addRecommendation(recommendation);
        InAdequate observation = new InAdequate();
        observation.aId = observation.appId = observation.orgId = observation.assessmentId = 1;
        observation.assessorId = ASSESSOR;
        observation.category = "Organization";
        observation.clauseNo = "6.2";
        observation.ncStatement = "Signatory not trained";
        // The NC statement that must survive the refused click.
        db.addAssessorObservation(observation);

        click(R.id.organization);
        ((TabLayout) shown(top().getView(), R.id.tab_layout)).getTabAt(1).select();
        idle();
        // The Adequate click on the Inadequate row must be refused with a toast, and the stored
        // observation must keep its statement.
        click(R.id.adequate);
        assertEquals("You can not mark it Adequate!", ShadowToast.getTextOfLatestToast());
        assertEquals("Signatory not trained", db.getAllAssessorObservations(1, String.valueOf(ASSESSOR), 1, "Organization").get(0).ncStatement);
    }

    @Test
    public void aCalibrationScopeRowFoundBySearchIsTheOneEditedAndSaved() {
        open(2, "false");
        SQLiteDatabase db = DatabaseHandler.getInstance(activity).getWritableDatabase();
        ContentValues scope = new ContentValues();
        scope.put("TestPerformedAt", "PermanentFacility true");
        scope.put("GroupTested", "Alpha");
        db.update("ScopeOfAccreditation152", scope, null, null);
        // The seeded row is copied in full, then given Id 2 and GroupTested "Beta", so the two
        // rows differ only in these two values.
        Cursor stored = db.rawQuery("SELECT * FROM ScopeOfAccreditation152", null);
        stored.moveToFirst();
        DatabaseUtils.cursorRowToContentValues(stored, scope);
        stored.close();
        scope.put("Id", 2);
        scope.put("GroupTested", "Beta");
        db.insert("ScopeOfAccreditation152", null, scope);

        click(R.id.scopeAccreditation);
        ((SearchView) shown(top().getView(), R.id.search_icon)).setQuery("Beta", false);
        idle();
        // After the "Beta" query the edit button found first must belong to the Beta row, which
        // the product field then confirms.
        click(R.id.edit);
        assertEquals("Beta", ((EditText) shown(top().getView(), R.id.product)).getText().toString());
        ((EditText) shown(top().getView(), R.id.remarksStandard)).setText("ISO/IEC 17025");
        // addMoreButton stores the edit; the text typed into remarksStandard is expected in the
        // second row's rangeType, while the first row keeps its seeded "1".
        click(R.id.addMoreButton);
        List<ScopeOfAccreditationModel> rows = DatabaseHandler.getInstance(activity).getAllCalibrationScopes(ASSESSOR, null);
        assertEquals("1", rows.get(0).rangeType);
        assertEquals("ISO/IEC 17025", rows.get(1).rangeType);
    }

    @Test
    public void witnessFormsSaveTheirRecordForTheScopeAndShowItWhenReopened() {
        for (int labType = 1; labType <= 2; labType++) {
            // IsTestWitness "true" in the seeded rows.
            open(labType, "true");
            click(R.id.scopeAccreditation);
            openWitness();
            assertEquals(labType == 1 ? TestWitness3AFragment.class : TestWitness3Fragment.class, top().getClass());
            ((EditText) shown(top().getView(), R.id.observation)).setText("witnessed " + labType);
            // btnSave stores the witness record; it is then read back by assessor and scope id.
            click(R.id.btnSave);
            // Every stored row, the scope included, has id 1.
            String stored = labType == 1 ? DatabaseHandler.getInstance(activity).getSingleNAf3A(ASSESSOR, 1).get(0).observation
                    : DatabaseHandler.getInstance(activity).getSingleNAf3(ASSESSOR, 1).get(0).observation;
            assertEquals("witnessed " + labType, stored);

            // Reopening the same row must load the saved record back into the form.
            openWitness();
            assertEquals("witnessed " + labType, ((EditText) shown(top().getView(), R.id.observation)).getText().toString());
        }
    }

    @Test
    public void storedWitnessPhotosOfAPtpOrRmpScopeSurviveRecreatingTheActivity() throws Exception {
        for (int labType = 4; labType <= 5; labType++) {
            // The photo row is stored under docId 57 for type 4 and 58 for type 5, and the same
            // docId is queried at the end.
            int docId = labType == 4 ? 57 : 58;
            open(labType, "true");
            File photo = new File(activity.getFilesDir(), "witness_1.jpg");
            // An empty file is enough for the stored path to exist.
            new FileOutputStream(photo).close();
            FileModelNew stored = new FileModelNew();
            stored.appId = stored.assessmentId = stored.sourceId = 1;
            stored.assessorId = ASSESSOR;
            stored.docId = docId;
            stored.fileName = photo.getName();
            stored.filePath = photo.getPath();
            DatabaseHandler.getInstance(activity).addFileNew(stored);
            click(R.id.scopeAccreditation);
            openWitness();
            assertEquals(labType == 4 ? PTPWitnessFragment.class : RMPWitness3AFragment.class, top().getClass());

            // recreate() destroys the activity and builds a new one, so the field must take the
            // new instance before any click.
            controller.recreate();
            activity = controller.get();
            idle();
            // Cancelling on the rebuilt witness form must leave exactly the one stored photo row.
            click(R.id.btnCancel);
            assertEquals(1, DatabaseHandler.getInstance(activity).getAllFileNew(1, ASSESSOR, 1, docId, 1).size());
        }
    }

    @Test
    public void aPhotoTakenForAnRmpEquipmentRowStaysOnTheRow() throws Exception {
        // as on a device, the public Pictures folder lies in external storage (the FileProvider root)
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        ScreenTest.forgetFileProviderRoots();
        open(5, "false");
        // Granted up front so taking a photo is not stopped by a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.equipment);
        // without change animations the row's own holder is bound again, as after any full rebind
        ((RecyclerView) shown(top().getView(), R.id.equipRecyclerView)).setItemAnimator(null);
        // The click starts a capture intent for result; its EXTRA_OUTPUT URI names the file the
        // photo must be written to.
        click(R.id.tvTakePhoto);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real 64 by 48 JPEG under Pictures/NABL with the URI's last path segment as its
        // name, standing where the camera would put it.
        try (FileOutputStream out = new FileOutputStream(new File(new File(pictures, "NABL"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen can find the photo only through the
        // file at the output URI.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The file row is stored asynchronously, so this polls up to 200 times at 20 ms, about 4
        // seconds, running main-looper work between checks.
        for (int tries = 0; tries < 200 && DatabaseHandler.getInstance(activity).getAllFileNew(ASSESSOR).isEmpty(); tries++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        // The photo list of the equipment row must hold exactly the one new photo.
        assertEquals(1, rows(shown(top().getView(), R.id.rvPhotos)));
    }

    @Test
    public void equipmentLinkOfAScopeShowsTheEquipmentOfItsTestTypeOrAllWhenItNamesNone() {
        for (int labType = 1; labType <= 2; labType++) {
            // "2" differs from the stored equipment's test type, and null names no type at all.
            for (String testType : new String[]{"2", null}) {
                open(labType, "false");
                ContentValues scope = new ContentValues();
                // A null value is stored as SQL NULL in both columns.
                scope.put("ScopeStandard", testType);
                scope.put("GroupTested", testType);
                DatabaseHandler.getInstance(activity).getWritableDatabase().update("ScopeOfAccreditation" + TABLES[labType - 1], scope, null, null);
                click(R.id.scopeAccreditation);
                // tvEquipment is the scope row's equipment link, opening the equipment page for
                // its test type.
                click(R.id.tvEquipment);
                assertEquals(labType == 1 ? TestingTabEquipmentFragment.class : CalibrationTabEquipmentFragment.class, top().getClass());
                // The stored equipment's type of test is "1".
                assertEquals(testType == null ? 1 : 0, rows(top().getView()));
            }
        }
    }

    /**
     * The witness tab of the scope host, then the row's witness link.
     */
    private void openWitness() {
        ((TabLayout) shown(top().getView(), R.id.tab_layout)).getTabAt(2).select();
        // Tab index 2 is the witness tab; idle() lets its page load before the row's link is
        // looked up.
        idle();
        click(R.id.tvTestWitness);
    }

    /**
     * Finds a value equal to observation in any column whose name contains "Observation", in every
     * table of the lab type; the cursor is closed before the early return as well.
     */
    private boolean saved(int labType, String observation) {
        SQLiteDatabase db = DatabaseHandler.getInstance(activity).getWritableDatabase();
        for (String table : tables(labType)) {
            Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String value = cursor.getString(i);
                    if (cursor.getColumnName(i).contains("Observation") && observation.equals(value)) {
                        cursor.close();
                        return true;
                    }
                }
            }
            cursor.close();
        }
        return false;
    }

    /**
     * isShown() is true only when the view and all its ancestors are visible, so a view inside a
     * hidden tab or form does not count; the first match in child order wins.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Prefix match, so "Adequate" also finds a longer label starting with that word.
     */
    private static View startingWith(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = startingWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The first visible RadioButton in depth-first order, which is the first option of the first
     * shown row.
     */
    private static View radio(View view) {
        if (view instanceof RadioButton && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = radio(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A visible list with an adapter counts all its adapter items, laid out or not, and its
     * children are not searched; elsewhere the counts of the children are added, so lists with 3
     * and 2 items give 5.
     */
    private static int rows(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount();
        }
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows += rows(((ViewGroup) view).getChildAt(i));
        }
        return rows;
    }
}
