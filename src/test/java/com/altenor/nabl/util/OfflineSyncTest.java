package com.altenor.nabl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.constant.ConstantURL;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.entity.SecondRowModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import nablserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        System.setProperty("nabl.server", server.url());
        System.setProperty("nabl.ntp", "127.0.0.1:" + server.getNtpPort());
        if (!ConstantURL.Server.equals(server.url())) { // ConstantURL was read earlier in this test JVM: serve its port
            server.close();
            server = StubServer.start(URI.create(ConstantURL.Server).getPort(), 0);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty("nabl.server");
        System.clearProperty("nabl.ntp");
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void answerWithPhotoAndInadequateLabRemarkWaitForTheServerThenReachItAndLeaveTheDevice() throws Exception {
        waitUntil(TrueTimeRx::isInitialized);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NABLApplicationHelper.application().setActivity(activity);
        NABLSharedPreference.setUserID("101");
        DatabaseHandler db = DatabaseHandler.getInstance(activity);

        // the lab details as downloaded, then marked inadequate with a remark as the lab detail screen saves it
        JsonObject downloaded = server.data().getAsJsonObject("applications").getAsJsonObject("5001")
                .getAsJsonObject("Form151Labdetails").getAsJsonArray("LabDetails151").get(0).getAsJsonObject();
        LabDetails151Model lab = new Gson().fromJson(downloaded, LabDetails151Model.class);
        db.add151LabDetails(lab);
        lab.labAssessorObservation = "Inadequate";
        lab.labAssessorRemark = "Scope of the lab is not displayed";
        db.update151LabDetails(lab);

        // an answer with a photo as the checklist screen saves it
        File photo = folder.newFile("IMG_20261217_101500.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Question answer = new Question();
        answer.appId = "5001";
        answer.assessorId = "101";
        answer.assessmentId = "7001";
        answer.Id = 10001;
        answer.qCatId = 101;
        answer.qSubCatId = 1011;
        answer.d_yesNo = "Non Compliance";
        answer.i_yesNo = "Compliance";
        answer.majorMinor = "Major";
        answer.remark = "Records missing";
        answer.insertDate = "12-17-2026 10:15:00";
        answer.evidence = photo.getPath();
        db.addAnswerChecklistOne(answer);
        db.addEvidenceChecklistOne(answer);

        SecondRowModel row = new SecondRowModel();
        row.appId = "5001";
        row.assessmentId = "7001";
        row.assessorId = 101;
        row.labType = 1;
        // started and completed offline (5001), only started (5002), as the list screen stores them
        for (String appId : new String[]{"5001", "5002"}) {
            SecondRowModel start = new SecondRowModel();
            start.appId = appId;
            start.assessorId = 101;
            start.startDate = "12-17-2026 09:00:00";
            start.startLat = start.startLng = "30.7";
            start.isExEmployee = start.isCabRelation = "No";
            db.addStartStopTable(start);
        }
        row.stopDate = "12-17-2026 17:00:00";
        row.stopLat = row.stopLng = "30.7";
        db.updateStartStopTable(row);

        // server stopped: nothing is lost
        int port = server.getPort();
        server.close();
        new OfflineSync(activity, row).execute();
        waitUntil(() -> "Some data could not be synced, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db.getAllAnswerChecklistOne(101).size());
        assertEquals(1, db.getAllEvidenceChecklistOne(101).size());
        assertEquals(1, db.getAll151LabDetailsSet(101).size());
        assertEquals(2, db.getStartStopListTable(101).size());
        assertTrue(photo.exists());

        // server back: both reach it and leave the device
        server = StubServer.start(port, 0);
        new OfflineSync(activity, row).execute();
        waitUntil(() -> "Data Synced Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.received("PreAssessChkList").get(0);
        assertEquals("10001", sent.get("QuestId").getAsString());
        assertEquals("Major", sent.get("NC_Classification").getAsString());
        assertEquals(photo.getName(), sent.getAsJsonObject("files").getAsJsonObject("Answer").get("fileName").getAsString());
        JsonObject stored = server.data().getAsJsonObject("applications").getAsJsonObject("5001")
                .getAsJsonObject("Form151Labdetails").getAsJsonArray("LabDetails151").get(0).getAsJsonObject();
        assertEquals("Inadequate", stored.get("labAssessorObservation").getAsString());
        assertEquals("Scope of the lab is not displayed", stored.get("labAssessorRemark").getAsString());
        assertTrue(db.getAllAnswerChecklistOne(101).isEmpty());
        assertTrue(db.getAllEvidenceChecklistOne(101).isEmpty());
        assertTrue(db.getAll151LabDetailsSet(101).isEmpty());
        assertFalse(photo.exists());
        assertEquals("false", server.allotment("5001").get("isStart").getAsString());
        assertEquals("true", server.allotment("5002").get("isStart").getAsString());
        // the started one stays, so that its Complete made later offline still has a row to go into
        assertEquals("5002", db.getStartStopListTable(101).get(0).appId);
        assertEquals(1, db.getStartStopListTable(101).size());
    }
}
