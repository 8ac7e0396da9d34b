/*
 * Drives SubActivity, the question list of one checklist sub-category, under Robolectric. Each
 * test first stores its questions, answers or observations through db, then builds the activity,
 * because the list is filled while the activity is set up. The helpers click on real views: the
 * evidence button with a faked camera result, the filter dialog with its OK button, and the save,
 * submit and pull-NC controls. Tests then check toasts, the rows shown and what db holds
 * afterwards. The last test makes the server refuse a checklist upload and checks that the local
 * evidence survives.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.util.NABLSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest extends ScreenTest {
    /**
     * Set by start(), or directly in the last test; takePhoto and filter read it, so the activity
     * must be built before they run.
     */
    private SubActivity activity;

    @Before
    public void locate() throws Exception {
        giveLocation();
        forgetFileProviderRoots();
        // Granted before any activity is built, because takePhoto expects the first activity
        // started after the addEvidence click to be the camera capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Pictures folder lies in external storage (the FileProvider root)
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
    }

    /** The intent FirstChecklistTableTwoAdapter sends for sub-category 5. */
    private RecyclerView start() {
        // selectedId 5 matches the sub-category used by every storeQuestion call here, so the
        // stored questions are the ones listed.
        Intent intent = new Intent(app, SubActivity.class)
                .putExtra("org", "Document control").putExtra("AppId", "A1").putExtra("isOffline", true)
                .putExtra("selectedId", 5).putExtra("AssessmentId", "S1").putExtra("AssessorId", ASSESSOR);
        // setup() runs create, start and resume, so the list reflects only what was stored before
        // this call.
        activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        return activity.findViewById(R.id.subRecyclerView);
    }

    /** Takes a photo for the first row shown, as the camera app would, and waits until the row shows it. */
    private void takePhoto(RecyclerView questions) throws Exception {
        // The same Pictures folder that locate() made the root of external storage.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        questions.getChildAt(0).findViewById(R.id.addEvidence).performClick();
        // the camera app writes its photo where the capture intent says
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(pictures, "NABL"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small real JPEG, so the activity has a decodable image at the expected path.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; as with a real capture, the image is only in the file
        // named by EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The image list may update later than the result, so this polls; layout(questions) runs
        // on every check so the row and its nested image list are rebound to current data.
        waitFor(() -> {
            RecyclerView images = layout(questions).getChildAt(0).findViewById(R.id.imageRecyclerView);
            return images.getAdapter().getItemCount() == 1;
        });
    }

    /**
     * A choice of 0 presses OK with no option ticked, which the screen refuses with a toast; any
     * other id is ticked first.
     */
    private void filter(int choice) {
        activity.findViewById(R.id.filterLayout).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        if (choice != 0) filter.findViewById(choice).performClick();
        filter.findViewById(R.id.ok).performClick();
    }

    /** A compliant answer to 4.1 and a non-compliant one to 4.2. */
    private void storeTwoAnswers() {
        // Both questions are under sub-category 5. Question 11 is read back as index 0 of
        // getAllQuestionList and question 12 as index 1, which later assertions rely on.
        storeAnswer(storeQuestion(11, 5, "4.1", "Is the quality policy documented?"), "Compliance", "Compliance", "seen");
        storeAnswer(storeQuestion(12, 5, "4.2", "Are documents approved?"), "Non compliance", "Non compliance", "unsigned");
    }

    /** An assessor observation naming clause 4.1. */
    private void observeClause41() {
        // Only the clause number ties this observation to a question, here question 11 (4.1); the
        // statement is what pull-NC copies into its remark.
        InAdequate observation = new InAdequate();
        observation.assessorId = ASSESSOR;
        observation.clauseNo = "4.1";
        observation.ncStatement = "Policy not signed";
        db.addAssessorObservation(observation);
    }

    @Test
    public void savesAnAnswerWithItsRemarkAndPhotoEvidence() throws Exception {
        storeQuestion(11, 5, "4.1", "Is the quality policy documented?");
        RecyclerView questions = start();
        assertEquals("Document control", ((TextView) activity.findViewById(R.id.header_text)).getText().toString());
        View row = questions.getChildAt(0);
        assertEquals("Is the quality policy documented?", text(row, R.id.laboratory));

        // Both documentation and implementation are compliant; the save stores each as
        // "Compliance" in d_yesNo and i_yesNo.
        row.findViewById(R.id.radioDocComp).performClick();
        row.findViewById(R.id.radioImpComp).performClick();
        ((EditText) row.findViewById(R.id.remarks)).setText("Policy seen");
        // The photo is taken before the save, so the save also writes the evidence row checked
        // below.
        takePhoto(questions);

        activity.findViewById(R.id.saveLayout).performClick();

        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        Question saved = db.getAllQuestionList(ASSESSOR).get(0);
        assertEquals("Compliance", saved.d_yesNo);
        assertEquals("Compliance", saved.i_yesNo);
        assertEquals("Policy seen", saved.remark);
        List<Question> evidence = db.getAllEvidenceChecklistOne(ASSESSOR);
        assertEquals(1, evidence.size());
        // The evidence row takes the question's id, 11, and its path points at the JPEG written in
        // takePhoto.
        assertEquals(11, evidence.get(0).Id);
        assertTrue(new File(evidence.get(0).evidence).isFile());
    }

    @Test
    public void refusesAnAnswerWithAMissingChoice() {
        storeQuestion(11, 5, "4.1", "Is the quality policy documented?");
        View row = start().getChildAt(0);

        // Submitting with nothing chosen is refused first on the documentation choice.
        row.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Documentation", ShadowToast.getTextOfLatestToast());

        // With documentation non-compliant the submit is still refused, asking for Major or Minor,
        // so a non-compliant answer needs that grade before it is accepted.
        row.findViewById(R.id.radioDocNonComp).performClick();
        row.findViewById(R.id.radioImpComp).performClick();
        row.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Major & Minor", ShadowToast.getTextOfLatestToast());
        // Neither refused submit stored an answer.
        assertTrue(db.getAllAnswerChecklistOne(ASSESSOR).isEmpty());
    }

    @Test
    public void filtersTheQuestionsByTheirAnswer() {
        storeTwoAnswers();
        RecyclerView questions = start();

        activity.findViewById(R.id.filterLayout).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.nonCompliance).performClick();
        filter.findViewById(R.id.ok).performClick();
        // A measure spec of 0 is UNSPECIFIED; laying out on a 2000-pixel-tall area attaches the
        // filtered rows, so getChildAt(0) returns a view.
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 2000);
        // Of the two stored answers, 4.1 is compliant and 4.2 non-compliant, so only 4.2 passes
        // the non-compliance filter.
        assertEquals(1, questions.getAdapter().getItemCount());
        assertEquals("Are documents approved?", text(questions.getChildAt(0), R.id.laboratory));

        activity.findViewById(R.id.filterLayout).performClick();
        filter = ShadowDialog.getLatestDialog();
        // Neither answer is N/A, so the list is hidden and the empty message is shown instead.
        filter.findViewById(R.id.na).performClick();
        filter.findViewById(R.id.ok).performClick();
        assertEquals(View.GONE, questions.getVisibility());
        assertEquals("No Result Found", ((TextView) activity.findViewById(R.id.errorMessage)).getText().toString());
    }

    @Test
    public void pullNcMarksTheObservedClauseNonCompliant() {
        // Question 4.1 starts fully compliant, with remark "seen".
        storeAnswer(storeQuestion(11, 5, "4.1", "Is the quality policy documented?"), "Compliance", "Compliance", "seen");
        observeClause41();
        RecyclerView questions = start();

        // Pull-NC sets both radios of the observed clause to non-compliant and replaces the remark
        // with the observation statement followed by a comma.
        activity.findViewById(R.id.tvPullNc).performClick();
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 2000);

        View row = questions.getChildAt(0);
        assertTrue(((RadioButton) row.findViewById(R.id.radioDocNonComp)).isChecked());
        assertTrue(((RadioButton) row.findViewById(R.id.radioImpNonComp)).isChecked());
        assertEquals("Policy not signed,", text(row, R.id.remarks));
    }

    @Test
    public void aPhotoTakenAndRemovedUnderAFilterBelongsToTheRowShown() throws Exception {
        storeTwoAnswers();
        RecyclerView questions = start();
        // Under this filter, position 0 holds question 12 (4.2), while in the full list it holds
        // question 11.
        filter(R.id.nonCompliance);
        layout(questions);

        takePhoto(questions);
        activity.findViewById(R.id.saveLayout).performClick();
        // The hidden question 11 keeps its remark "seen" through the save.
        assertEquals("seen", db.getAllQuestionList(ASSESSOR).get(0).remark);
        // The photo taken on the filtered row belongs to question 12, not to question 11 at the
        // same position in the full list.
        assertEquals(12, db.getAllEvidenceChecklistOne(ASSESSOR).get(0).Id);

        RecyclerView images = layout(questions).getChildAt(0).findViewById(R.id.imageRecyclerView);
        // Deletes the only image and confirms in the dialog; the shown row's image list must then
        // be empty.
        layout(images).getChildAt(0).findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(0, layout(questions).getChildAt(0).<RecyclerView>findViewById(R.id.imageRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void answersEditedUnderAFilterAreKeptWhenTheFilterChanges() {
        storeTwoAnswers();
        RecyclerView questions = start();
        filter(R.id.nonCompliance);
        ((EditText) layout(questions).getChildAt(0).findViewById(R.id.remarks)).setText("signed later");

        // OK with no option ticked is refused with this toast, and the filter is left unchanged.
        filter(0);
        assertEquals("Select compliance/nonCompliance/na/reset", ShadowToast.getTextOfLatestToast());
        // Reset shows both questions again.
        filter(R.id.reset);
        assertEquals(2, questions.getAdapter().getItemCount());
        activity.findViewById(R.id.saveLayout).performClick();
        // Index 1 is question 12, so the remark typed under the filter survived both filter
        // changes and was saved.
        assertEquals("signed later", db.getAllQuestionList(ASSESSOR).get(1).remark);
    }

    @Test
    public void pullNcUnderAFilterShowsAndSavesTheWholeRebuiltList() {
        storeTwoAnswers();
        observeClause41();
        RecyclerView questions = start();
        filter(R.id.nonCompliance);

        // Pull-NC rebuilds the full list even while a filter is set, so both questions are shown.
        activity.findViewById(R.id.tvPullNc).performClick();
        assertEquals(2, questions.getAdapter().getItemCount());
        activity.findViewById(R.id.saveLayout).performClick();
        // After the rebuild, question 12, which no observation names, is saved with an empty
        // remark instead of its stored "unsigned".
        assertEquals("", db.getAllQuestionList(ASSESSOR).get(1).remark);
    }

    @Test
    public void evidenceOfAnAnswerTheServerRefusesStaysOnTheDevice() throws Exception {
        Question question = storeQuestion(11, 5, "4.1", "Is the quality policy documented?");
        // A real file stands in the evidence row, so its survival can be checked after the
        // refusal.
        File photo = File.createTempFile("IMG_", ".jpg");
        question.appId = "A1";
        question.evidence = photo.getPath();
        db.addEvidenceChecklistOne(question);
        server().fail("PreAssessChkList", 200);
        // The finally block restores the server for the tests that follow, even when the wait
        // below times out.
        try {
            // isOffline is false here, so the submit goes to the server, which has been set to
            // refuse PreAssessChkList.
            Intent intent = new Intent(app, SubActivity.class).putExtra("AppId", "A1").putExtra("isOffline", false)
                    .putExtra("selectedId", 5).putExtra("AssessmentId", "S1").putExtra("AssessorId", ASSESSOR);
            activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
            NABLApplicationHelper.application().setActivity(activity);
            NABLSharedPreference.setUserID(String.valueOf(ASSESSOR));
            View row = layout(activity.findViewById(R.id.subRecyclerView)).getChildAt(0);
            row.findViewById(R.id.radioDocComp).performClick();
            row.findViewById(R.id.radioImpComp).performClick();
            ((EditText) row.findViewById(R.id.remarks)).setText("Policy seen");
            row.findViewById(R.id.submit).performClick();
            // The refusal arrives asynchronously, so this waits for its toast.
            waitFor(() -> "Answer not saved, please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server().fail("PreAssessChkList", 0);
        }
        // After the refused upload, both the evidence row and its file are still on the device.
        assertEquals(1, db.getAllEvidenceChecklistOne(ASSESSOR).size());
        assertTrue(photo.exists());
    }
}
