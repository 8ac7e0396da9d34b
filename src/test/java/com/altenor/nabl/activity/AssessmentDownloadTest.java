/*
 * Drives the downloads started from the allotment list and by AssessmentDownload against a local
 * StubServer whose JSON data supplies the expected counts. A RequestQueue event listener counts
 * queued and finished requests tagged "Download", and awaitDownloads blocks on that counter, so
 * checks run after the downloads have ended. The first test compares the downloaded checklist and
 * application tables with the server data, then checks the saved preview and that a second
 * download duplicates nothing. The second makes server endpoints fail and reads the recorded API
 * errors and the checklist screen's message.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.SecondRowModel;
import com.altenor.nabl.util.AssessmentDownload;
import com.altenor.nabl.util.NABLSharedPreference;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import nablserver.StubServer;

/** The downloads the allotment list starts, against the stand-in server's data (assessor 101). */
@RunWith(RobolectricTestRunner.class)
public class AssessmentDownloadTest extends ScreenTest {
    private static final int USER = 101;
    private StubServer server;
    /** Download requests queued and not finished; -1 before the first. */
    private final AtomicInteger downloading = new AtomicInteger(-1);

    @Before
    public void startServer() throws Exception {
        server = server();
        // Registered on the application's shared queue before each test; requests with any other
        // tag leave the counter alone.
        NABLApplicationHelper.application().getRequestQueue().addRequestEventListener((request, event) -> {
            if (!"Download".equals(request.getTag())) return;
            // The first queued request moves the counter from -1 to 0 and the next line counts it,
            // so it reads 1; later queued events skip the reset and only increment.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) downloading.compareAndSet(-1, 0);
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) downloading.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) downloading.decrementAndGet();
        });
    }

    private void awaitDownloads() throws Exception {
        // The wait cannot end before the first download is queued, because the counter stays -1
        // until then; resetting to -1 afterwards makes the next wait require fresh downloads.
        waitFor(() -> downloading.get() == 0);
        downloading.set(-1);
    }

    private Map<String, Integer> tableSizes() {
        Map<String, Integer> sizes = new HashMap<>();
        List<String> tables = new ArrayList<>();
        // Every table listed in sqlite_master, SQLite's own included, is counted, so the map
        // catches a change in row count in any table.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String table : tables)
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
                c.moveToFirst();
                sizes.put(table, c.getInt(0));
            }
        return sizes;
    }

    private List<String> errors(String page) {
        List<String> codes = new ArrayList<>();
        // Collects only the error codes logged for USER on the given page, so tests compare lists
        // such as ["404"].
        for (ApiErrorModel e : db.getAllApiErrors(USER, page)) codes.add(e.errorCode);
        return codes;
    }

    @Test
    public void listDownloadsEveryLabTypeOnceAndThePreviewOpensAsALocalFile() throws Exception {
        // Signs in through the login screen, then builds the list activity from the intent
        // LoginActivity started.
        LoginActivity login = signIn("assessor", "Nabl@123");
        waitFor(login::isFinishing);
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // the list shows before the row's preview file is there: its Preview says so
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        layout(list).getChildAt(0).findViewById(R.id.tvViewAppPreview).performClick();
        assertEquals("There is no application preview file!", ShadowToast.getTextOfLatestToast());
        awaitDownloads();

        // checklists: categories of the four sets; sub-categories LA (user type 1, 3) and TA (2, 3, 4):
        // set "" by 5001 (LA+TA) and 5002 (TA), M by 5003 (LA), PTP by 5004 (LA+TA), RMP by 5005 (TA)
        JsonObject checklists = server.data().getAsJsonObject("checklists");
        assertEquals(8, db.getAllCatChecklistOne(USER).size());
        assertEquals(6 + 4 + 6 + 2, db.getAllSubCatChecklistOne(USER).size());
        // The questions of every set, across the three question levels, must add up to the number
        // in the server's checklists.
        int questions = 0;
        for (String set : checklists.keySet()) questions += checklists.getAsJsonObject(set).getAsJsonArray("questions").size();
        assertEquals(questions, db.getAllQuestionList(USER).size() + db.getAllSubQuestionList(USER).size() + db.getAllSubSubQuestionList(USER).size());

        // every application table, read by the getters of its screen
        String u = String.valueOf(USER);
        // Each table name of the server data maps to a getter; every check removes its entry, and
        // the isEmpty assertion afterwards proves each table here was compared once.
        Map<String, Callable<Collection<?>>> read = new HashMap<>();
        read.put("LabDetails151", () -> db.getAll151LabDetails(USER));
        read.put("LocationDetails151", () -> db.getAllTestingLocations(USER, ""));
        read.put("ScopeOfAccreditation151", () -> db.getAllTestingScopes(USER, ""));
        read.put("ReferenceMaterials151", () -> db.getAll151ReferenceMaterial(USER, ""));
        read.put("QualityControl151", () -> db.getAll151QualityControl(USER, ""));
        read.put("Discipline151", () -> db.getAll151Discipline(USER));
        read.put("Equipment151", () -> db.getAll151Equipment(USER, ""));
        read.put("Organization151", () -> db.getAllTestingOrganizations(USER, ""));
        read.put("LabDetails152", () -> db.getAll152LabDetails(USER));
        read.put("LocationDetails152", () -> db.getAllCalibrationLocations(USER, ""));
        read.put("ScopeOfAccreditation152", () -> db.getAllCalibrationScopes(USER, ""));
        read.put("QualityControl152", () -> db.getAll152QualityControl(USER, ""));
        read.put("Discipline152", () -> db.getAll152Discipline(USER));
        read.put("Equipment152", () -> db.getAll152Equipment(USER, ""));
        read.put("Organization152", () -> db.getAllCalibrationOrganizations(USER, ""));
        read.put("LabDetails153", () -> db.getAll153LabDetails(USER));
        read.put("LocationDetails153", () -> db.getAllMedicalLocations(USER, ""));
        read.put("ScopeOfAccreditation153", () -> db.getAllMedicalScopes(USER, ""));
        read.put("ReferenceMaterials153", () -> db.getAll153ReferenceMaterial(USER, ""));
        read.put("QualityControl153", () -> db.getAll153QualityControl(USER, ""));
        read.put("Discipline153", () -> db.getAll153Discipline(USER));
        read.put("Equipment153", () -> db.getAll153Equipment(USER, ""));
        read.put("Organization153", () -> db.getAllMedicalOrganizations(USER, ""));
        read.put("LabDetailsPTP", () -> db.getAllPTPLabDetails(USER));
        read.put("LocationDetailsPTP", () -> db.getAllPTPLocations(USER, ""));
        read.put("ScopeOfAccreditationPTP", () -> db.getAllPTPScopes(USER, ""));
        read.put("ReferenceMaterialsPTP", () -> db.getAllPTPReferenceMaterial(USER, ""));
        read.put("QualityControlPTP", () -> db.getAllPTPQualityControl(USER, ""));
        read.put("DisciplinePTP", () -> db.getAllPTPDiscipline(USER));
        read.put("SubContractorPTP", () -> db.getAllPTPSubContractorList(u));
        read.put("ProficiencyPTP", () -> db.getAllPTPProficiencyList(u));
        read.put("EquipmentPTP", () -> db.getAllPTPEquipment(USER, ""));
        read.put("OrganizationPTP", () -> db.getAllPTPOrganizations(USER, ""));
        read.put("OrgSteeringAdvisoryPTP", () -> db.getAllPTPORGSteeringAdvisoryList(u, ""));
        read.put("LabDetailsRMP", () -> db.getAllRMPLabDetails(USER));
        read.put("LocationDetailsRMP", () -> db.getAllRMPLocations(USER, ""));
        read.put("ScopeOfAccreditationRMP", () -> db.getAllRMPScopes(USER, ""));
        read.put("ReferenceMaterialsRMP", () -> db.getAllRMPReferenceMaterial(USER, ""));
        read.put("QualityControlRMP", () -> db.getAllRMPQualityControl(USER, ""));
        read.put("DisciplineRMP", () -> db.getAllRMPDiscipline(USER));
        read.put("SubContractorRMP", () -> db.getAllRMPSubContractorList(u));
        read.put("EquipmentRMP", () -> db.getAllRMPEquipment(USER, ""));
        read.put("OrganizationRMP", () -> db.getAllRMPOrganizations(USER, ""));
        int recommendations = 0;
        for (Map.Entry<String, JsonElement> app : server.data().getAsJsonObject("applications").entrySet()) {
            for (Map.Entry<String, JsonElement> form : app.getValue().getAsJsonObject().entrySet()) {
                // Only forms whose value is a JSON object hold tables; arrays such as AsessorList
                // and nfs6Recommend are read separately below. A table name met twice finds its
                // entry already removed and fails the test with a NullPointerException.
                if (form.getValue().isJsonObject())
                    for (Map.Entry<String, JsonElement> table : form.getValue().getAsJsonObject().entrySet())
                        assertEquals(table.getKey(), table.getValue().getAsJsonArray().size(), read.remove(table.getKey()).call().size());
            }
            // The first entry of the assessor list supplies the keys for the allotted-assessor
            // query, which must return two assessors.
            JsonObject team = app.getValue().getAsJsonObject().getAsJsonArray("AsessorList").get(0).getAsJsonObject();
            assertEquals(2, db.getAllAllottedAssessors(team.get("appId").getAsInt(), USER, team.get("assessmentId").getAsInt(), team.get("orgId").getAsInt()).size());
            recommendations += app.getValue().getAsJsonObject().getAsJsonArray("nfs6Recommend").size();
        }
        assertTrue(read.keySet().toString(), read.isEmpty());
        assertEquals(recommendations, db.getAllNaf6Recommendations(USER).size());
        assertEquals("Shree Analytical Testing Laboratory", db.getAll151LabDetails(USER).get(0).cabName);

        // 5006 has no checklist or application, but the other rows filled every page
        for (String page : new String[]{"ChecklistCat", "ChecklistQuestion", "LabDetail", "Equipment", "Organization", "PTPOrgSAC"})
            assertEquals(page, 0, errors(page).size());

        // the preview was saved as a local file, which the row opens in a viewer
        SecondRowModel first = db.getAllAllottedCabList(USER).get(0);
        // The bytes are read as ISO-8859-1, so each byte maps to one character and the %PDF header
        // can be checked whatever follows.
        assertTrue(new String(Files.readAllBytes(new File(first.previewLink).toPath()), "ISO-8859-1").startsWith("%PDF"));
        forgetFileProviderRoots();
        // Now that the file exists, the same Preview click starts a viewer instead of showing the
        // toast.
        list.getChildAt(0).findViewById(R.id.tvViewAppPreview).performClick();
        Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        // coming back to the list downloads again and doubles nothing
        Map<String, Integer> before = tableSizes();
        controller.pause().resume();
        awaitDownloads();
        // The comparison covers every table, so a doubled row anywhere fails it with both maps
        // shown.
        assertEquals(before, tableSizes());
    }

    /** What the checklist screen says (empty when it lists categories). */
    private String checklistScreen(SecondRowModel row) {
        // The row's keys go in the extras MainActivity reads, with USER as the assessor.
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("appId", row.appId).putExtra("labId", row.labId).putExtra("AssessmentId", row.assessmentId).putExtra("AssessorId", USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A list with items and a hidden no-record layout counts as categories listed; otherwise
        // the screen's errorMessage text is returned, such as "No Record Found".
        if (list.getAdapter().getItemCount() > 0 && main.findViewById(R.id.noRecordFoundLayout).getVisibility() != View.VISIBLE) return "";
        return ((TextView) main.findViewById(R.id.errorMessage)).getText().toString();
    }

    /** The server's allotment stored as the list stores it, and downloaded as the list downloads it. */
    private SecondRowModel download(String appId) throws Exception {
        // Adds the matching allotment only when isExistAllottedAppIdAndAssessmentId reports none;
        // stored rows of other apps are then filtered out before the download.
        for (JsonElement a : server.data().getAsJsonArray("allotments")) {
            SecondRowModel row = new Gson().fromJson(a, SecondRowModel.class);
            if (!row.appId.equals(appId)) continue;
            row.assessorId = USER;
            if (!db.isExistAllottedAppIdAndAssessmentId(row)) db.addAllottedCab(row);
        }
        List<SecondRowModel> rows = db.getAllAllottedCabList(USER);
        rows.removeIf(row -> !row.appId.equals(appId));
        // Only the rows of this app go to AssessmentDownload, with an empty map as its last
        // argument, and the method returns after the tagged downloads have ended; an app absent
        // from the server's allotments leaves rows empty, and get(0) throws.
        AssessmentDownload.download(app, rows, Collections.<String, String>emptyMap());
        awaitDownloads();
        return rows.get(0);
    }

    @Test
    public void failedChecklistShowsItsStatusOnTheChecklistScreenUntilALaterSuccess() throws Exception {
        // No sign-in here: an activity is set on the application and the user id is written
        // straight to preferences before downloading.
        NABLApplicationHelper.application().setActivity(Robolectric.buildActivity(LoginActivity.class).setup().get());
        NABLSharedPreference.setUserID(String.valueOf(USER));
        // 5006 is downloaded twice and each page still holds a single 404, so a repeated failure
        // is not logged twice.
        download("5006");
        SecondRowModel greenfield = download("5006");
        assertEquals(Collections.singletonList("404"), errors("ChecklistCat"));
        assertEquals("No Record Found", checklistScreen(greenfield));
        assertEquals(Collections.singletonList("404"), errors("ChecklistQuestion"));
        assertEquals(Collections.singletonList("404"), errors("LabDetail"));

        // sub-categories answered Fail: the categories came, but the page's error stays
        server.fail("CheckList1SubCats", 200);
        // The finally block reaches the fail call with 0 even when an assertion throws.
        try {
            download("5001");
            assertEquals(Collections.singletonList("404"), errors("ChecklistCat"));
        } finally {
            server.fail("CheckList1SubCats", 0);
        }

        server.fail("CheckList1Cats", 500);
        try {
            // With categories answering 500, the checklist screen shows the status text, while the
            // 5006 errors of the question and lab detail pages are gone once 5001 has downloaded
            // those pages.
            assertEquals("Internal Server Error", checklistScreen(download("5001")));
            assertEquals(0, errors("ChecklistQuestion").size());
            assertEquals(0, errors("LabDetail").size());
        } finally {
            server.fail("CheckList1Cats", 0);
        }
        // Once the failure is lifted, a new download lists categories and clears the ChecklistCat
        // error.
        assertEquals("", checklistScreen(download("5001")));
        assertEquals(0, errors("ChecklistCat").size());
    }
}
