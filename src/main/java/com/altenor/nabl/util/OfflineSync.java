/*
 * Uploads an assessor's locally stored work to the server in a fixed order on a background thread,
 * blocking on each Volley request through a RequestFuture. Start/stop pairs, checklist answers
 * with their evidence, and uploaded files go one row at a time as form or multipart posts. The
 * forms, the witness tables, the lab-type tables and the API error log go as JSON arrays through
 * upload. A failed step clears the shared complete flag but lets the sync carry on, and a local
 * row is removed only after its own request succeeded; the flag picks the message shown in
 * onPostExecute.
 */
package com.altenor.nabl.util;

import android.content.Context;
import android.text.TextUtils;

import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.constant.ConstantURL;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.NAF6Model;
import com.altenor.nabl.entity.Naf6RecommendationModel;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.entity.SecondRowModel;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends what the assessor stored on the device (the sync icon of a row in SecondActivity): the queued starts and
 * completes, the row's checklist answers with their evidence, the NAF-1A, NAF-6 and witness forms, the uploaded
 * files, the application data of the row's lab type and the API error log. A local row is deleted only after the
 * server accepted it; what failed stays for the next sync. It runs in the background (with MyAsyncTask's progress
 * bar) and waits there for each request; the toast tells how it went.
 */
public class OfflineSync extends MyAsyncTask {
    /** The rows of one upload (java.util.function needs API 24). */
    private interface Rows<T> {
        List<T> get();
    }

    /** Deletes one uploaded row. */
    private interface Delete<T> {
        void accept(T row);
    }

    /**
     * The allotment row the sync was started from; its assessorId scopes the queries, and its
     * appId and labType pick the answers and application tables.
     */
    private final SecondRowModel row;
    private final DatabaseHandler db;
    private final Gson gson = new Gson();
    /**
     * Starts true and is cleared by any failed or refused request in await, send or accepted;
     * nothing sets it back, so one failure anywhere gives the retry message.
     */
    private boolean complete = true;

    public OfflineSync(Context context, SecondRowModel row) {
        super(context);
        this.row = row;
        db = DatabaseHandler.getInstance(context);
    }

    @Override
    protected String doInBackground(String... strings) {
        // a is the assessor id for the integer-keyed queries, and s is the same id as text for the
        // string-keyed ones and the form params.
        final Integer a = row.assessorId;
        final String s = String.valueOf(a);

        for (SecondRowModel start : db.getStartStopListTable(a)) {
            Map<String, String> params = new HashMap<>();
            params.put("AppId", start.appId);
            params.put("AssessorId", s);
            params.put("Lat", start.startLat);
            params.put("Long", start.startLng);
            params.put("StartDate", start.startDate);
            params.put("IsExEmployee", start.isExEmployee);
            params.put("IsCabRelation", start.isCabRelation);
            // The row stays until the complete is sent too, so that a later Complete still has it to update
            if (!post(ConstantURL.StartInspectionUrl, params) || !StringUtil.isNonEmptyStr(start.stopDate)) continue;
            // Reached only when the start was accepted and a stop date exists; the record is
            // deleted by keyId only if this second post is accepted too, so a refused stop resends
            // both next time.
            Map<String, String> stop = new HashMap<>();
            stop.put("AppId", start.appId);
            stop.put("AssessorId", s);
            stop.put("Lat", start.stopLat);
            stop.put("Long", start.stopLng);
            stop.put("StopDate", start.stopDate);
            if (post(ConstantURL.StopInspectionUrl, stop))
                db.deleteStartStopRecord(start.keyId, a);
        }

        // the answers of the row's application, to the answer URL of its lab type
        String answerUrl = row.labType == 3 ? ConstantURL.MedicalAnswerUrl : row.labType == 4 ? ConstantURL.CheckList1AnswerPTPUrl
                : row.labType == 5 ? ConstantURL.CheckList1AnswerRMPUrl : ConstantURL.CheckList1AnswerUrl;
        // Evidence rows are read once and matched to each answer by question Id and appId; the
        // file name becomes the part's file name and the path the file to read. Two evidence files
        // with the same name for one question leave only the later path in the map.
        List<Question> evidenceList = db.getAllEvidenceChecklistOne(a);
        for (Question question : db.getAllAnswerChecklistOne(a)) {
            // Answers of other applications stay in the table for their own row's sync.
            if (!row.appId.equals(question.appId)) continue;
            Map<String, String> imageParams = new HashMap<>();
            for (Question evidence : evidenceList)
                if (question.Id == evidence.Id && question.appId.equals(evidence.appId))
                    imageParams.put(new File(evidence.evidence).getName(), evidence.evidence);
            Map<String, String> param = new HashMap<>();
            param.put("AppId", question.appId);
            param.put("AssessorId", question.assessorId);
            param.put("QuestId", String.valueOf(question.Id));
            param.put("CatId", String.valueOf(question.qCatId));
            param.put("SubCatId", String.valueOf(question.qSubCatId));
            // Values that StringUtil.isNonEmptyStr rejects go as empty strings, so every key is
            // present in the form.
            param.put("AnsDocYesNo", (!StringUtil.isNonEmptyStr(question.d_yesNo)) ? "" : question.d_yesNo);
            param.put("AnsDocRemark", "");
            param.put("AnsImplYesNo", (!StringUtil.isNonEmptyStr(question.i_yesNo)) ? "" : question.i_yesNo);
            param.put("AnsImplRemark", "");
            param.put("AnsRemarks", (!StringUtil.isNonEmptyStr(question.remark)) ? "" : question.remark);
            param.put("Lat", question.lat);
            param.put("Long", question.lng);
            param.put("InsertDate", question.insertDate);
            param.put("NC_Classification", (!StringUtil.isNonEmptyStr(question.majorMinor)) ? "" : question.majorMinor);
            param.put("assessmentId", question.assessmentId);
            // A refused answer stays with its evidence for the next sync; on success the answer
            // row, its image rows and the evidence files on disk are removed.
            if (!send(answerUrl, param, imageParams, "Answer")) continue;
            db.deleteAnswerTableOneRecord(question.mainId, a);
            db.deleteMultipleImages(question);
            for (String path : imageParams.values())
                if (new File(path).exists())
                    new File(path).delete();
        }

        for (FileModelNew file : db.getAllFileNew(a)) {
            Map<String, String> params = new HashMap<>();
            params.put("AppId", String.valueOf(file.appId));
            params.put("AssessorId", s);
            params.put("AssessmentId", String.valueOf(file.assessmentId));
            params.put("DocId", String.valueOf(file.docId));
            params.put("SourceId", String.valueOf(file.sourceId));
            Map<String, String> files = new HashMap<>();
            files.put(file.fileName, file.filePath);
            // Each stored upload goes alone as a multipart post with its one file under the field
            // "File"; the row is deleted only when send reports it stored.
            if (send(ConstantURL.SET_FILE_Url, params, files, "File"))
                db.deleteFileNew(file.fileId, a);
        }

        // NAF-1A forms and their opening/closing rows share one URL; the opening/closing delete
        // ignores the row and clears by the assessor id text, so it runs once per uploaded row.
        upload(ConstantURL.NAF1A_Url, () -> db.getAllNAf1(a), r -> db.deleteNAF1(r.naf1Id, a));
        upload(ConstantURL.NAF1A_Url, () -> db.getAllNaf1AOpeningClosing(s), r -> db.deleteNaf1AOpeningClosing(s));
        // NAF-6 rows are filled in before posting: each form gets the ids of its assessment's
        // recommendations, split by status into two comma lists. Example: for form assessment 40,
        // recommendations 7 "Checked", 9 "unchecked" and 12 with no status give
        // checkedRecommendations "7" and notCheckedRecommendations "9,12".
        upload(ConstantURL.NAF6_Url, () -> {
            List<NAF6Model> forms = db.getAllNAf6(a);
            List<Naf6RecommendationModel> recommendations = db.getAllNaf6Recommendations(a);
            for (NAF6Model form : forms) {
                List<String> checked = new ArrayList<>(), notChecked = new ArrayList<>();
                for (Naf6RecommendationModel r : recommendations)
                    if (r.assessmentId == form.assessmentId)
                        ("checked".equalsIgnoreCase(r.recommendationStatus) ? checked : notChecked).add(String.valueOf(r.recommendationId));
                form.checkedRecommendations = TextUtils.join(",", checked);
                form.notCheckedRecommendations = TextUtils.join(",", notChecked);
            }
            return forms;
        }, r -> db.deleteNAF6(r.naf6Id, a));
        upload(ConstantURL.NAF3_Url, () -> db.getAllNAf3(a), r -> db.deleteNaf3(r.naf3Id, a));
        upload(ConstantURL.NAF3A_Url, () -> db.getAllNAf3A(a), r -> db.deleteNaf3A(r.naf3AId, a));
        upload(ConstantURL.setPTPWitness, () -> db.getAllPTPWitness(a), r -> db.deletePTPWitness(r.pId, a));
        upload(ConstantURL.setRMPWitness3, () -> db.getAllRMPWitnessThree(a), r -> db.deleteRMPWitnessThree(r.rId, a));
        upload(ConstantURL.setRMPWitness3A, () -> db.getAllRMPWitnessThreeA(a), r -> db.deleteRMPWitnessThreeA(r.rId, a));

        // The application tables sent depend on the row's lab type. Lab details are deleted by
        // assessor alone, and the other tables by assessor and each row's Sourceid. Lab type 2
        // sends no reference materials, and a type outside 1 to 5 sends none of these tables.
        switch (row.labType) {
            case 1:
                upload(ConstantURL.setTestingLabDetails, () -> db.getAll151LabDetailsSet(a), r -> db.delete151LabDetail(a));
                upload(ConstantURL.setTestingLocation, () -> db.getAllTestingLocationsSet(a, true), r -> db.delete151Location(a, r.Sourceid));
                upload(ConstantURL.setTestingScope, () -> db.getAllTestingScopesSet(a, true), r -> db.delete151Scope(a, r.Sourceid));
                upload(ConstantURL.setTestingReference, () -> db.getAll151ReferenceMaterialSet(a, true), r -> db.delete151Reference(a, r.Sourceid));
                upload(ConstantURL.setTestingQuality, () -> db.getAll151QualityControlSet(a, true), r -> db.delete151Quality(a, r.Sourceid));
                upload(ConstantURL.setTestingOrganization, () -> db.getAllTestingOrganizationsSet(a, true), r -> db.delete151Organization(a, r.Sourceid));
                upload(ConstantURL.setTestingEquipment, () -> db.getAll151EquipmentSet(a, true), r -> db.delete151Equipment(a, r.Sourceid));
                break;
            case 2:
                upload(ConstantURL.setTestingLabDetails, () -> db.getAll152LabDetailsSet(a), r -> db.delete152LabDetail(a));
                upload(ConstantURL.setTestingLocation, () -> db.getAllCalibrationLocationsSet(a, true), r -> db.delete152Location(a, r.Sourceid));
                upload(ConstantURL.setTestingScope, () -> db.getAllCalibrationScopesSet(a, true), r -> db.delete152Scope(a, r.Sourceid));
                upload(ConstantURL.setTestingQuality, () -> db.getAll152QualityControlSet(a, true), r -> db.delete152Quality(a, r.Sourceid));
                upload(ConstantURL.setTestingOrganization, () -> db.getAllCalibrationOrganizationsSet(a, true), r -> db.delete152Organization(a, r.Sourceid));
                upload(ConstantURL.setTestingEquipment, () -> db.getAll152EquipmentSet(a, true), r -> db.delete152Equipment(a, r.Sourceid));
                break;
            case 3:
                upload(ConstantURL.setTestingLabDetails, () -> db.getAll153LabDetailsSet(a), r -> db.delete153LabDetail(a));
                upload(ConstantURL.setTestingLocation, () -> db.getAllMedicalLocationsSet(a, true), r -> db.delete153Location(a, r.Sourceid));
                upload(ConstantURL.setTestingScope, () -> db.getAllMedicalScopesSet(a, true), r -> db.delete153Scope(a, r.Sourceid));
                upload(ConstantURL.setTestingReference, () -> db.getAll153ReferenceMaterialSet(a, true), r -> db.delete153Reference(a, r.Sourceid));
                upload(ConstantURL.setTestingQuality, () -> db.getAll153QualityControlSet(a, true), r -> db.delete153Quality(a, r.Sourceid));
                upload(ConstantURL.setTestingOrganization, () -> db.getAllMedicalOrganizationsSet(a, true), r -> db.delete153Organization(a, r.Sourceid));
                upload(ConstantURL.setTestingEquipment, () -> db.getAll153EquipmentSet(a, true), r -> db.delete153Equipment(a, r.Sourceid));
                break;
            // PTP and RMP reuse setTestingLocation for locations while their other tables have
            // their own URLs; the steering advisory, sub-contractor and proficiency lists are
            // keyed by the assessor id as text.
            case 4:
                upload(ConstantURL.setPTPLabDetails, () -> db.getAllPTPLabDetailsSet(a), r -> db.deletePTPLabDetail(a));
                upload(ConstantURL.setTestingLocation, () -> db.getAllPTPLocationsSet(a, true), r -> db.deletePTPLocation(a, r.Sourceid));
                upload(ConstantURL.setPTPScope, () -> db.getAllPTPScopesSet(a, true), r -> db.deletePTPScope(a, r.Sourceid));
                upload(ConstantURL.setPTPReference, () -> db.getAllPTPReferenceMaterialSet(a, true), r -> db.deletePTPReference(a, r.Sourceid));
                upload(ConstantURL.setPTPQuality, () -> db.getAllPTPQualityControlSet(a, true), r -> db.deletePTPQuality(a, r.Sourceid));
                upload(ConstantURL.setPTPOrganization, () -> db.getAllPTPOrganizationsSet(a, true), r -> db.deletePTPOrganization(a, r.Sourceid));
                upload(ConstantURL.setPTPEquipment, () -> db.getAllPTPEquipmentSet(a, true), r -> db.deletePTPEquipment(a, r.Sourceid));
                upload(ConstantURL.setPTPOrgSteeringAdvisory, () -> db.getAllPTPORGSteeringAdvisoryListSet(s, true), r -> db.deletePTPORGSteeringAdvisory(s, r.Sourceid));
                upload(ConstantURL.setPTPRMPSubContractor, () -> db.getAllPTPSubContractorListSet(s), r -> db.deletePTPSubContractor(s, r.Sourceid));
                upload(ConstantURL.setPTPProficiencyScheme, () -> db.getAllPTPProficiencyListSet(s), r -> db.deletePTPProficiency(s, r.Sourceid));
                break;
            case 5:
                upload(ConstantURL.setRMPLabDetails, () -> db.getAllRMPLabDetailsSet(a), r -> db.deleteRMPLabDetail(a));
                upload(ConstantURL.setTestingLocation, () -> db.getAllRMPLocationsSet(a, true), r -> db.deleteRMPLocation(a, r.Sourceid));
                upload(ConstantURL.setRMPScope, () -> db.getAllRMPScopesSet(a, true), r -> db.deleteRMPScope(a, r.Sourceid));
                upload(ConstantURL.setRMPReference, () -> db.getAllRMPReferenceMaterialSet(a, true), r -> db.deleteRMPReference(a, r.Sourceid));
                upload(ConstantURL.setRMPQuality, () -> db.getAllRMPQualityControlSet(a, true), r -> db.deleteRMPQuality(a, r.Sourceid));
                upload(ConstantURL.setRMPOrganization, () -> db.getAllRMPOrganizationsSet(a, true), r -> db.deleteRMPOrganization(a, r.Sourceid));
                upload(ConstantURL.setRMPEquipment, () -> db.getAllRMPEquipmentSet(a, true), r -> db.deleteRMPEquipment(a, r.Sourceid));
                upload(ConstantURL.setPTPRMPSubContractor, () -> db.getAllRMPSubContractorListSet(s), r -> db.deleteRMPSubContractor(s, r.Sourceid));
                break;
        }

        // The API error log goes last, after every other upload of this run.
        upload(ConstantURL.setApiError, () -> db.getAllApiErrors1(a), r -> db.deleteApiError(r));
        return complete ? "Data Synced Successfully" : "Some data could not be synced, please try again";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        AppUtil.showToast(result);
    }

    /**
     * Posts the rows as a JSON array and deletes each one when the server accepted them; the getters with a limit
     * give 1000 rows at a time, so a full batch is followed by the next.
     */
    private <T> void upload(String url, Rows<T> rows, Delete<T> delete) {
        // Each pass re-reads the rows, so rows deleted in the previous pass are not sent again. An
        // empty list or a refused post ends the loop and leaves that batch on the device. For
        // example, 2300 rows go as 1000, 1000 and 300, and the 300 ends the loop.
        List<T> list;
        do {
            list = rows.get();
            if (list.isEmpty()) return;
            // The JSON text and URL go to AjexUtil.update, and its result is judged by accepted,
            // which also clears complete on a refusal.
            if (!accepted(AjexUtil.update(gson.toJson(list), url))) return;
            for (T r : list) delete.accept(r);
        } while (list.size() >= 1000);
    }

    /** Form post; true when the server answers hpStatus Success. */
    private boolean post(String url, Map<String, String> params) {
        // The RequestFuture serves as both success and error listener, so await returns either the
        // parsed JSON or null after an error.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JSONObject answer = await(new CustomObjectRequest(Request.Method.POST, url, params, future, future), future);
        // A null answer has already cleared complete in await; accepted re-parses the JSON text to
        // read hpStatus.
        return answer != null && accepted(answer.toString());
    }

    /**
     * Multipart post of params and files (name -> path); true when the server answers 2xx and the answer is stored
     * by the rule the checklist adapters use (the answer URLs answer plain text, which the adapters show as it is).
     */
    private boolean send(String url, Map<String, String> params, Map<String, String> files, String fileField) {
        RequestFuture<String> future = RequestFuture.newFuture();
        String answer = await(new MultipartMultipleEvidence(Request.Method.POST, url, params, files, fileField, future, future), future);
        if (answer != null && MultipartMultipleEvidence.isStored(answer)) return true;
        // Clearing complete here covers answers that arrived but were refused; await already
        // covers errors.
        complete = false;
        return false;
    }

    private <T> T await(Request<T> request, RequestFuture<T> future) {
        // Caching is off so each sync request reaches the server; the 30-second timeout uses
        // Volley's default retry count and backoff.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request joins the shared application queue tagged "Sync", and future.get blocks this
        // background thread until the listener or error listener fires, with no wait limit beyond
        // the retry policy.
        NABLApplicationHelper.application().addToRequestQueue(request, "Sync");
        try {
            return future.get();
        } catch (Exception e) {
            complete = false;
            return null;
        }
    }

    /** True when the JSON answer says hpStatus Success. */
    private boolean accepted(String answer) {
        try {
            // Non-JSON text, or JSON without hpStatus, throws JSONException and falls through to
            // the failure path.
            if (answer != null && new JSONObject(answer).getString("hpStatus").equalsIgnoreCase("Success")) return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        complete = false;
        return false;
    }
}
