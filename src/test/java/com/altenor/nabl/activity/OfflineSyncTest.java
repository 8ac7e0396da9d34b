/*
 * Exercises the sync icon on the first row of SecondActivity after a full sign-in as assessor 101.
 * Data is written into the database the way the checklist, lab detail, NAF-6 and file screens
 * write it. Each test gets a StubServer restarted on the shared port, and ScreenTest's static
 * server field is pointed at it, because the address the app uses is fixed for the process. A
 * request listener counts queued and finished "Download" and "CabList" requests, so waits can also
 * require all downloads to be done. The main test goes offline, then stops the server, then
 * restarts it, checking after each sync what stays on the device and what the server received. The
 * other two tests cover a file upload the server rejects and evidence left for another
 * application.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.NAF6Model;
import com.altenor.nabl.entity.Naf6RecommendationModel;
import com.altenor.nabl.entity.Question;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import nablserver.StubServer;

/** The sync icon of a row, against the stand-in server (assessor 101, row 5001: testing). */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest extends ScreenTest {
    private static final int USER = 101;
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /** List and download requests queued and not finished. */
    private final AtomicInteger downloading = new AtomicInteger();
    private StubServer server;

    /** A fresh stand-in server on the shared port, shared again with the other test classes: they change its data too. */
    private void restartServer(int port) throws Exception {
        server = new StubServer(port);
        // The field is private, hence reflection; replacing it makes later server() calls, in this
        // class and in others, return the new instance.
        Field shared = ScreenTest.class.getDeclaredField("server");
        shared.setAccessible(true);
        shared.set(null, server);
    }

    @Before
    public void freshServer() throws Exception {
        server = server();
        int port = server.getPort();
        // server() may create the instance on first use; closing it and opening a new one on the
        // same port drops whatever data earlier tests changed.
        server.close();
        restartServer(port);
    }

    @After
    public void freshServerForTheOthers() throws Exception {
        // Restarting after each test as well means the next class does not see the allotments and
        // received requests this test left.
        freshServer();
    }

    private RecyclerView rows(SecondActivity second) {
        return layout(second.findViewById(R.id.recyclerView));
    }

    private void sync(SecondActivity second, String toast) throws Exception {
        rows(second).getChildAt(0).findViewById(R.id.sync).performClick();
        // Both conditions are needed: the toast marks the sync as done, and a zero count means any
        // list downloads it started have finished too.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && downloading.get() == 0);
        // Resetting keeps the next sync from matching this one's toast when both show the same
        // text.
        ShadowToast.reset();
    }

    /** The list after sign-in, with its downloads done. */
    private SecondActivity signedIn() throws Exception {
        // The listener is added before sign-in so that the first list and download requests are
        // counted from their queuing; added later, it would see finishes without queues and the
        // count could go below zero.
        NABLApplicationHelper.application().getRequestQueue().addRequestEventListener((request, event) -> {
            // Only list and download requests are counted; the sync's own uploads are not.
            if (!"Download".equals(request.getTag()) && !"CabList".equals(request.getTag())) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) downloading.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) downloading.decrementAndGet();
        });
        LoginActivity login = signIn("assessor", "Nabl@123");
        waitFor(login::isFinishing);
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Requiring one lab detail row for user 101 as well shows the download has stored its
        // data, not merely that no request is pending.
        waitFor(() -> downloading.get() == 0 && db.getAll151LabDetails(USER).size() == 1);
        return second;
    }

    @Test
    public void answerWithPhotoAndInadequateLabRemarkReachTheServerOnlyWhenItAnswersAndLeaveTheDevice() throws Exception {
        giveLocation();
        SecondActivity second = signedIn();

        // started without network: the start waits on the device, and so does a sync
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the start is kept in the start/stop table, and the sync reports
        // no network, so the server receives no StartMain.
        shadowOf(cm).setActiveNetworkInfo(null);
        rows(second).getChildAt(0).findViewById(R.id.start).performClick();
        AlertDialog declaration = ShadowAlertDialog.getLatestAlertDialog();
        declaration.findViewById(R.id.rbEmployeeNo).performClick();
        declaration.findViewById(R.id.rbRelationNo).performClick();
        declaration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sync(second, "No Network Available");
        assertTrue(server.received("StartMain").isEmpty());
        // The saved NetworkInfo is put back so the later syncs can reach the server.
        shadowOf(cm).setActiveNetworkInfo(network);

        // an inadequate lab detail with a remark and an answer with a photo, saved as their screens save them
        LabDetails151Model lab = db.getAll151LabDetails(USER).get(0);
        lab.labAssessorObservation = "Inadequate";
        lab.labAssessorRemark = "Scope is not displayed";
        // This edit is what getAll151LabDetailsSet later counts as one row waiting to be sent.
        db.update151LabDetails(lab);
        File photo = folder.newFile("IMG_20261217_101500.jpg");
        // The photo needs a file on disk because the sync sends its name and deletes the file only
        // after success.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Question answer = new Question();
        answer.appId = "5001";
        answer.assessorId = String.valueOf(USER);
        answer.assessmentId = "7001";
        answer.Id = 10001;
        answer.qCatId = 101;
        answer.qSubCatId = 1011;
        answer.d_yesNo = "Non Compliance";
        answer.majorMinor = "Major";
        answer.remark = "Records missing";
        answer.lat = "28.6";
        answer.lng = "77.2";
        answer.insertDate = "12-17-2026 10:15:00";
        answer.evidence = photo.getPath();
        db.addAnswerChecklistOne(answer);
        // The answer and its evidence go into two tables; both must be empty after a successful
        // sync.
        db.addEvidenceChecklistOne(answer);
        // a NAF-6 with one recommendation ticked, saved as NAF6Fragment saves them
        Naf6RecommendationModel tick = db.getAllNaf6Recommendations(USER).stream().filter(r -> r.assessmentId == 7001).findFirst().get();
        tick.recommendationStatus = "checked";
        db.updateNaf6Recommendation(tick);
        NAF6Model naf6 = new NAF6Model();
        naf6.appId = 5001;
        naf6.assessorId = USER;
        naf6.assessmentId = 7001;
        // With a NAF-6 row stored for application 5001, assessor 101 and assessment 7001, the sync
        // sends the checked recommendation ids in an nsf6 request.
        db.addNAf6(naf6);

        // the server stopped: everything stays
        int port = server.getPort();
        // The port is kept so the server can come back on the same address the app already uses.
        server.close();
        sync(second, "Some data could not be synced, please try again");
        // A failed sync must leave every pending row, and the photo file, in place.
        assertEquals(1, db.getStartStopListTable(USER).size());
        assertEquals(1, db.getAllAnswerChecklistOne(USER).size());
        assertEquals(1, db.getAllEvidenceChecklistOne(USER).size());
        assertEquals(1, db.getAll151LabDetailsSet(USER).size());
        assertTrue(photo.exists());

        // the server back: it has them, the device not
        restartServer(port);
        sync(second, "Data Synced Successfully");
        assertEquals("true", server.allotment("5001").get("isStart").getAsString());
        // The first PreAssessChkList body carries the question id as text, "Major" as
        // NC_Classification and the photo's file name under files.Answer.
        JsonObject sent = server.received("PreAssessChkList").get(0);
        assertEquals("10001", sent.get("QuestId").getAsString());
        assertEquals("Major", sent.get("NC_Classification").getAsString());
        assertEquals(photo.getName(), sent.getAsJsonObject("files").getAsJsonObject("Answer").get("fileName").getAsString());
        assertTrue(db.getAllAnswerChecklistOne(USER).isEmpty());
        assertTrue(db.getAllEvidenceChecklistOne(USER).isEmpty());
        // A successful upload removes the photo file from the device as well as the rows.
        assertFalse(photo.exists());
        assertEquals(String.valueOf(tick.recommendationId), server.received("nsf6").get(0).get("checkedRecommendations").getAsString());
        // the start stays until its complete is sent, so that a Complete made offline has its row
        assertEquals(1, db.getStartStopListTable(USER).size());

        // the list refreshed after the sync: the lab detail left the device and the download brought it back from the server
        assertEquals(1, db.getAll151LabDetails(USER).size());
        // A new id shows the row was removed after syncing and stored again by the refresh
        // download, with the observation and remark the server now holds.
        assertNotEquals(lab.id, db.getAll151LabDetails(USER).get(0).id);
        assertEquals("Inadequate", db.getAll151LabDetails(USER).get(0).labAssessorObservation);
        assertEquals("Scope is not displayed", db.getAll151LabDetails(USER).get(0).labAssessorRemark);
    }

    @Test
    public void aFileTheServerAnswersWithFailStaysOnTheDevice() throws Exception {
        SecondActivity second = signedIn();
        File pdf = folder.newFile("legal.pdf");
        Files.write(pdf.toPath(), new byte[]{1, 2, 3});
        FileModelNew file = new FileModelNew();
        file.appId = 5001;
        file.assessorId = USER;
        file.assessmentId = 7001;
        file.docId = 1;
        file.sourceId = 1;
        file.fileName = pdf.getName();
        file.filePath = pdf.getPath();
        db.addFileNew(file);
        // set_file is made to answer with a failure while the HTTP status stays 200, so only the
        // reply's content marks the upload as failed; the file row must stay.
        server.fail("set_file", 200);
        sync(second, "Some data could not be synced, please try again");
        assertEquals(1, db.getAllFileNew(USER).size());
    }

    @Test
    public void anAnswerSyncLeavesTheEvidenceOfAnotherApplicationForTheSameQuestion() throws Exception {
        SecondActivity second = signedIn();
        Question answer = new Question();
        answer.assessorId = String.valueOf(USER);
        answer.assessmentId = "7001";
        answer.Id = 10001;
        answer.d_yesNo = "Compliance";
        // Evidence for question 10001 is stored for applications 5001 and 5002, each with its own
        // empty photo file; only 5001 gets an answer row. The loop variable hides the inherited
        // app field inside the loop.
        for (String app : new String[]{"5001", "5002"}) {
            File photo = folder.newFile(app + ".jpg");
            answer.appId = app;
            answer.evidence = photo.getPath();
            db.addEvidenceChecklistOne(answer);
        }
        answer.appId = "5001";
        db.addAnswerChecklistOne(answer);

        sync(second, "Data Synced Successfully");
        assertEquals("5001.jpg", server.received("PreAssessChkList").get(0).getAsJsonObject("files").getAsJsonObject("Answer").get("fileName").getAsString());
        // The sync removes only the 5001 evidence; the 5002 row and its file remain.
        assertEquals("5002", db.getAllEvidenceChecklistOne(USER).get(0).appId);
        assertEquals(1, db.getAllEvidenceChecklistOne(USER).size());
        assertTrue(new File(folder.getRoot(), "5002.jpg").exists());
    }
}
