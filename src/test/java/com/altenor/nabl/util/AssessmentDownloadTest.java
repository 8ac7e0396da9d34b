package com.altenor.nabl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.MainActivity;

import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.SecondRowModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import nablserver.SntpServer;
import nablserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AssessmentDownloadTest {
    private static final int USER = 101;
    private static StubServer server;
    private static SntpServer sntp;
    private DatabaseHandler db;

    @BeforeClass
    public static void startServers() throws Exception {
        sntp = new SntpServer(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
        server = new StubServer(0);
        System.setProperty("nabl.server", server.url());
    }

    @AfterClass
    public static void stopServers() {
        server.close();
        sntp.close();
        System.clearProperty("nabl.ntp");
        System.clearProperty("nabl.server");
    }

    @Before
    public void logIn() throws Exception {
        resetDatabase();
        await(TrueTimeRx::isInitialized);
        NABLApplicationHelper.application().setActivity(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        NABLSharedPreference.setUserID(String.valueOf(USER));
        db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetDatabase() throws Exception {
        Field f = DatabaseHandler.class.getDeclaredField("databaseHandler");
        f.setAccessible(true);
        if (f.get(null) != null) ((DatabaseHandler) f.get(null)).close();
        f.set(null, null);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** The server's allotments (all, or those of the given applications) stored as the list stores them. */
    private List<SecondRowModel> allotments(String... appIds) {
        for (JsonElement a : server.data().getAsJsonArray("allotments")) {
            SecondRowModel row = new Gson().fromJson(a, SecondRowModel.class);
            if (appIds.length > 0 && !Arrays.asList(appIds).contains(row.appId)) continue;
            if (!row.previewLink.isEmpty()) row.previewLink = server.url() + "/" + row.previewLink;
            db.addAllottedCab(row);
        }
        return db.getAllAllottedCabList(USER);
    }

    private void download(List<SecondRowModel> rows) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AssessmentDownload.download(RuntimeEnvironment.getApplication(), rows, () -> done.set(true));
        await(done::get);
    }

    private Map<String, Integer> tableSizes() {
        Map<String, Integer> sizes = new HashMap<>();
        List<String> tables = new ArrayList<>();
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
        for (ApiErrorModel e : db.getAllApiErrors(USER, page)) codes.add(e.errorCode);
        return codes;
    }

    @Test
    public void everyLabTypeIsStoredOnceWithItsPreviewFile() throws Exception {
        List<SecondRowModel> rows = allotments();
        download(rows);

        // checklists: categories of the four sets; sub-categories LA (user type 1, 3) and TA (2, 3, 4):
        // set "" by 5001 (LA+TA) and 5002 (TA), M by 5003 (LA), PTP by 5004 (LA+TA), RMP by 5005 (TA)
        JsonObject checklists = server.data().getAsJsonObject("checklists");
        assertEquals(8, db.getAllCatChecklistOne(USER).size());
        assertEquals(6 + 4 + 6 + 2, db.getAllSubCatChecklistOne(USER).size());
        int questions = 0;
        for (String set : checklists.keySet()) questions += checklists.getAsJsonObject(set).getAsJsonArray("questions").size();
        assertEquals(questions, db.getAllQuestionList(USER).size() + db.getAllSubQuestionList(USER).size() + db.getAllSubSubQuestionList(USER).size());

        // every application table, read by the getters of its screen
        String u = String.valueOf(USER);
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
                if (form.getValue().isJsonObject())
                    for (Map.Entry<String, JsonElement> table : form.getValue().getAsJsonObject().entrySet())
                        assertEquals(table.getKey(), table.getValue().getAsJsonArray().size(), read.remove(table.getKey()).call().size());
            }
            JsonObject team = app.getValue().getAsJsonObject().getAsJsonArray("AsessorList").get(0).getAsJsonObject();
            assertEquals(2, db.getAllAllottedAssessors(team.get("appId").getAsInt(), USER, team.get("assessmentId").getAsInt(), team.get("orgId").getAsInt()).size());
            recommendations += app.getValue().getAsJsonObject().getAsJsonArray("nfs6Recommend").size();
        }
        assertTrue(read.keySet().toString(), read.isEmpty());
        assertEquals(recommendations, db.getAllNaf6Recommendations(USER).size());
        assertEquals("Shree Analytical Testing Laboratory", db.getAll151LabDetails(USER).get(0).cabName);

        // the preview opens as a local file
        SecondRowModel first = db.getAllAllottedCabList(USER).get(0);
        assertTrue(first.previewLink, new File(first.previewLink).isFile());
        assertTrue(new String(Files.readAllBytes(new File(first.previewLink).toPath()), "ISO-8859-1").startsWith("%PDF"));

        // 5006 has no checklist or application, but the other rows filled every page
        for (String page : new String[]{"ChecklistCat", "ChecklistQuestion", "LabDetail", "Equipment", "Organization", "PTPOrgSAC"})
            assertEquals(page, 0, errors(page).size());

        // a second download doubles nothing
        Map<String, Integer> before = tableSizes();
        download(db.getAllAllottedCabList(USER));
        assertEquals(before, tableSizes());
    }

    /** What the checklist screen says (empty when it lists categories). */
    private String checklistScreen(SecondRowModel row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("appId", row.appId).putExtra("labId", row.labId).putExtra("AssessmentId", row.assessmentId).putExtra("AssessorId", USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        if (list.getAdapter().getItemCount() > 0 && main.findViewById(R.id.noRecordFoundLayout).getVisibility() != View.VISIBLE) return "";
        return ((TextView) main.findViewById(R.id.errorMessage)).getText().toString();
    }

    @Test
    public void failedChecklistShowsItsStatusOnTheChecklistScreenUntilALaterSuccess() throws Exception {
        List<SecondRowModel> greenfield = allotments("5006");
        download(greenfield);
        download(greenfield);
        assertEquals(Collections.singletonList("404"), errors("ChecklistCat"));
        assertEquals("No Record Found", checklistScreen(greenfield.get(0)));
        assertEquals(Collections.singletonList("404"), errors("ChecklistQuestion"));
        assertEquals(Collections.singletonList("404"), errors("LabDetail"));

        server.fail("CheckList1Cats", 500);
        try {
            List<SecondRowModel> testing = allotments("5001");
            testing.removeIf(row -> row.appId.equals("5006"));
            download(testing);
            assertEquals("Internal Server Error", checklistScreen(testing.get(0)));
            assertEquals(0, errors("ChecklistQuestion").size());
            assertEquals(0, errors("LabDetail").size());
        } finally {
            server.fail("CheckList1Cats", 0);
        }
        List<SecondRowModel> both = db.getAllAllottedCabList(USER);
        download(both);
        assertEquals(0, errors("ChecklistCat").size());
        assertEquals("", checklistScreen(both.get(0)));
    }
}
