/*
 * Turns a list of allotted assessment rows into a queue of download steps, built in the
 * constructor, and runs them strictly one at a time. The next method sends the head of the queue,
 * and every success, failure or saved preview calls next again. JSON answers go through store,
 * which walks the Data value down to arrays and hands each row to storeRow for an insert-if-absent
 * into the matching table. Per-page outcomes collect in the failed and downloaded maps while the
 * queue drains. Once the queue is empty, finish reconciles them with the stored API errors.
 */
package com.altenor.nabl.util;

import android.content.Context;

import com.altenor.nabl.application.NABLApplicationHelper;
import com.altenor.nabl.constant.ConstantURL;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.AllottedAssessorModel;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.Assessor;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.entity.Naf6RecommendationModel;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.PTPOrganizationSteeringAdvModel;
import com.altenor.nabl.entity.PTPProficiencyModel;
import com.altenor.nabl.entity.PTPRMPEquipmentModel;
import com.altenor.nabl.entity.PTPRMPOrganizationModel;
import com.altenor.nabl.entity.PTPRMPQualityControlModel;
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModel;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.entity.ReferenceMaterialsModel;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.entity.SecondRowModel;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.instacart.library.truetime.TrueTimeRx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Downloads what the allotted assessments need into the database, one request after another. For each
 * row, by its lab type: the checklist categories, sub-categories (LA and/or TA, as the user type says) and
 * questions first, then the application data, the assessment team, the NAF-6 recommendations and the
 * application preview file, whose local path goes into the row's previewLink.
 * Rows already stored are left as they are, so local edits wait for the sync. Because the screens read
 * their stored errors per page only, a page that some row downloaded fully has its ApiError rows removed,
 * and any other page that failed gets one ApiError row with the (last) HTTP status.
 */
public class AssessmentDownload {
    /** By lab type 1-5: categories, LA sub-categories, TA sub-categories, questions, lab details, equipment, organization. */
    private static final String[][] URLS = {
            {ConstantURL.CheckList1CatsUrl, ConstantURL.CheckList1SubCatsUrl, ConstantURL.CheckListTASubCatsUrl, ConstantURL.CheckList1QuestUrl,
                    ConstantURL.getTestingApplication, ConstantURL.getTestingEquipment, ConstantURL.getTestingOrganization},
            {ConstantURL.CheckList1CatsUrl, ConstantURL.CheckList1SubCatsUrl, ConstantURL.CheckListTASubCatsUrl, ConstantURL.CheckList1QuestUrl,
                    ConstantURL.getCalibrationApplication, ConstantURL.getCalibrationEquipment, ConstantURL.getCalibrationOrganization},
            {ConstantURL.MedicalCheckListCatsUrl, ConstantURL.MedicalCheckListSubCatsUrl, ConstantURL.MedicalChecklistTASubCatsUrl, ConstantURL.MedicalCheckListQuestionUrl,
                    ConstantURL.getMedicalApplication, ConstantURL.getMedicalEquipment, ConstantURL.getMedicalOrganization},
            {ConstantURL.CheckList1CatsPTPUrl, ConstantURL.CheckList1SubCatsPTPUrl, ConstantURL.CheckListTASubCatsPTPUrl, ConstantURL.CheckList1QuestPTPUrl,
                    ConstantURL.getPTPApplication, ConstantURL.getPTPEquipment, ConstantURL.getPTPOrganization},
            {ConstantURL.CheckList1CatsRMPUrl, ConstantURL.CheckList1SubCatsRMPUrl, ConstantURL.CheckListTASubCatsRMPUrl, ConstantURL.CheckList1QuestRMPUrl,
                    ConstantURL.getRMPApplication, ConstantURL.getRMPEquipment, ConstantURL.getRMPOrganization}};

    /**
     * Used for the database handler and for the external files folder that the preview is written
     * to.
     */
    private final Context context;
    /**
     * Parsed once from the stored user ID, so a value that is not an integer makes the constructor
     * throw before any request is queued. It goes into every query and into each stored JSON row
     * as assessorId.
     */
    private final int userId;
    /**
     * First in, first out: next removes index 0. So all steps of one row run before the first step
     * of the next row, in the order the constructor adds them.
     */
    private final List<Step> steps = new ArrayList<>();
    /** Last failure by page name. */
    private final Map<String, ApiErrorModel> failed = new HashMap<>();
    /** By assessment and page name: true while every request of the page succeeded. */
    private final Map<String, Boolean> downloaded = new HashMap<>();

    /**
     * One request. pageName groups requests into a screen page for error reporting and is null for
     * the assessor list, NAF-6 and preview steps, so their failures are never recorded. table
     * names the database table for a Data array. It is null for the application-data steps, and
     * store then takes the table names from the keys of their Data object.
     */
    private static class Step {
        SecondRowModel row;
        String url, pageName, table;
    }

    /**
     * Downloads for the rows of the list; a row without a preview file gets it from its URL in previews (by
     * assessment id), and the file's local path goes into the given row too.
     */
    public static void download(Context context, List<SecondRowModel> rows, Map<String, String> previews) {
        // The instance is held only by the listeners of its pending request, so it lives until the
        // last step's callback runs finish; this method returns right after the first request is
        // queued.
        new AssessmentDownload(context, rows, previews).next();
    }

    private AssessmentDownload(Context context, List<SecondRowModel> rows, Map<String, String> previews) {
        this.context = context;
        this.userId = Integer.parseInt(NABLSharedPreference.getUserID());
        for (SecondRowModel row : rows) {
            // labType must be 1 to 5 to index URLS. Any other value throws
            // ArrayIndexOutOfBoundsException, and nothing is sent, because the first request only
            // goes out from next after the constructor returns.
            String[] urls = URLS[row.labType - 1];
            // With user 7, app 12 and assessment 34 this is
            // ?AssessorId=7&AppId=12&AssessmentId=34, appended to each URL of the row's lab type.
            String query = "?AssessorId=" + userId + "&AppId=" + row.appId + "&AssessmentId=" + row.assessmentId;
            // Categories and sub-categories share the page name ChecklistCat, so one failed
            // request among them marks that page as failed for this assessment.
            add(row, urls[0] + query, "ChecklistCat", "Cats");
            // User type 1 gets only the LA sub-categories, 2 and 4 only the TA ones, and 3 both;
            // both go into the SubCats table. Any other user type gets no sub-category step.
            if (row.userType == 1 || row.userType == 3)
                add(row, urls[1] + query, "ChecklistCat", "SubCats");
            if (row.userType == 2 || row.userType == 3 || row.userType == 4)
                add(row, urls[2] + query, "ChecklistCat", "SubCats");
            add(row, urls[3] + query, "ChecklistQuestion", "Questions");
            // These three steps pass no table, so store takes the table names, such as
            // LabDetails151 or EquipmentPTP, from the keys of the Data object.
            add(row, urls[4] + query, "LabDetail", null);
            add(row, urls[5] + query, "Equipment", null);
            add(row, urls[6] + query, "Organization", null);
            // Only lab type 4 has this extra step, reported under its own page name PTPOrgSAC.
            if (row.labType == 4)
                add(row, ConstantURL.getPTPOrgSAC + query, "PTPOrgSAC", null);
            // This URL gets the app id appended directly, followed by the assessor and assessment
            // ids, instead of using query. Its pageName is null, so its failures leave no error
            // row.
            add(row, ConstantURL.getAllottedAssessors + row.appId + "&AssessorId=" + userId + "&AssessmentId=" + row.assessmentId, null, "AsessorList");
            add(row, ConstantURL.URL_GET_NAF6_RECOMMENDATIONS + query, null, "Naf6");
            // A preview is fetched only when the row has no stored previewLink and previews holds
            // a non-empty URL for its assessment id. Once savePreview has written a path, later
            // runs skip it.
            if (StringUtil.isEmptyStr(row.previewLink) && StringUtil.isNonEmptyStr(previews.get(row.assessmentId)))
                add(row, previews.get(row.assessmentId), null, "Preview");
        }
    }

    private void add(SecondRowModel row, String url, String pageName, String table) {
        Step step = new Step();
        step.row = row;
        step.url = url;
        step.pageName = pageName;
        step.table = table;
        steps.add(step);
    }

    private void next() {
        // An empty queue, including one from an empty rows list, goes straight to finish, which
        // then has nothing to reconcile.
        if (steps.isEmpty()) {
            finish();
            return;
        }
        // Each callback below ends by calling next, which keeps one request in flight at a time
        // and lets finish run after the last step.
        final Step step = steps.remove(0);
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is kept per page name only, so a later failure of the same page for
                // another assessment replaces this one. The downloaded key, for example 34
                // ChecklistCat, is set to false whatever it held before.
                if (step.pageName != null) {
                    failed.put(step.pageName, apiError(step, error));
                    downloaded.put(step.row.assessmentId + " " + step.pageName, false);
                }
                next();
            }
        };
        Request<?> request;
        // The preview answer is not JSON: its raw bytes are passed on as they are, with no cache
        // entry.
        if ("Preview".equals(step.table)) {
            request = new Request<byte[]>(Request.Method.GET, step.url, errorListener) {
                @Override
                protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                    return Response.success(response.data, null);
                }

                @Override
                protected void deliverResponse(byte[] data) {
                    savePreview(step, data);
                    next();
                }
            };
        } else {
            // The query already sits in the URL, so the params map is empty.
            request = new CustomObjectRequest(Request.Method.GET, step.url, new HashMap<String, String>(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A missing hpStatus or Data throws JSONException and is handled below as
                        // a failed page. A status other than Success marks the page as not
                        // downloaded but adds nothing to failed, so it leaves no error row of its
                        // own.
                        if (response.getString("hpStatus").equalsIgnoreCase("Success")) {
                            store(step.table, response.get("Data"));
                            // True is written only when the key is absent, so a false from an
                            // earlier request of the same page and assessment stays. Example: for
                            // user type 3, Cats of assessment 34 succeeds and sets 34 ChecklistCat
                            // to true, then the LA sub-categories fail and set it to false. The TA
                            // sub-categories succeeding afterwards leave it false.
                            if (step.pageName != null && !downloaded.containsKey(step.row.assessmentId + " " + step.pageName))
                                downloaded.put(step.row.assessmentId + " " + step.pageName, true);
                        } else if (step.pageName != null) {
                            downloaded.put(step.row.assessmentId + " " + step.pageName, false);
                        }
                    } catch (JSONException e) {
                        // Rows stored before the exception stay in the database, because store
                        // writes each row as it reads it.
                        e.printStackTrace();
                        if (step.pageName != null)
                            downloaded.put(step.row.assessmentId + " " + step.pageName, false);
                    }
                    next();
                }
            }, errorListener);
        }
        // Caching is off, so each run reads the server's current data.
        request.setShouldCache(false);
        // Each attempt waits up to 30 seconds, with Volley's default retry count and backoff. The
        // error listener runs only once the retries are used up.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NABLApplicationHelper.application().addToRequestQueue(request, "Download");
    }

    /** Data is an array of rows for the step's table, or an object of arrays named after their tables. */
    private void store(String table, Object data) throws JSONException {
        // An object recurses per key, and each key becomes the table for its value; nested objects
        // recurse again. Example: {"LabDetails152":[a],"Equipment152":[b,c]} stores a under
        // LabDetails152, and b and c under Equipment152. Values that are neither object nor array,
        // such as JSON null, are ignored.
        if (data instanceof JSONObject) {
            JSONObject tables = (JSONObject) data;
            for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
                String name = names.next();
                store(name, tables.get(name));
            }
        } else if (data instanceof JSONArray) {
            JSONArray rows = (JSONArray) data;
            // Each row gets assessorId set to the user id in place before it is mapped.
            // getJSONObject throws JSONException for an element that is not an object, which ends
            // the step as a failed page.
            for (int i = 0; i < rows.length(); i++)
                storeRow(table, rows.getJSONObject(i).put("assessorId", userId));
        }
    }

    private void storeRow(String table, JSONObject o) {
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        // Every case maps the row to its model, asks the database whether it is already there and
        // inserts it only if not. Rows that exist are never updated, and a table name with no case
        // stores nothing.
        switch (table) {
            // Categories and sub-categories use the same model but separate existence checks and
            // tables.
            case "Cats": {
                Assessor m = StringUtil.getObject(Assessor.class, o);
                if (!db.isCheckListCatsOne(m)) {
                    db.addCheckListCatsOne(m);
                }
                break;
            }
            case "SubCats": {
                Assessor m = StringUtil.getObject(Assessor.class, o);
                if (!db.isCheckListSubCatsOne(m)) {
                    db.addCheckListSubCatsOne(m);
                }
                break;
            }
            case "Questions": {
                Question m = StringUtil.getObject(Question.class, o);
                if (!db.isExistsQuestionId(m)) {
                    db.addQuestionChecklistOne(m);
                }
                break;
            }
            // This label must match the table name the constructor gives the assessor-list step,
            // spelling included.
            case "AsessorList": {
                AllottedAssessorModel m = StringUtil.getObject(AllottedAssessorModel.class, o);
                if (!db.isAllottedAssessorExists(m.allottedAssessorId, m.appId, m.assessorId, m.assessmentId, m.orgId)) {
                    db.addAllottedAssessor(m);
                }
                break;
            }
            case "Naf6": {
                Naf6RecommendationModel m = StringUtil.getObject(Naf6RecommendationModel.class, o);
                if (!db.isNaf6RecommendationExists(m)) {
                    db.addNaf6Recommendation(m);
                }
                break;
            }

            // Lab details are checked by user and application id, so each application gets one
            // row. The other 151 tables below are checked by user and row id.
            case "LabDetails151": {
                LabDetails151Model m = StringUtil.getObject(LabDetails151Model.class, o);
                if (!db.is151Exists(userId, m.appId)) {
                    db.add151LabDetails(m);
                }
                break;
            }
            // Location rows use the model's Id field, not id.
            case "LocationDetails151": {
                LocationDetailsModel m = StringUtil.getObject(LocationDetailsModel.class, o);
                if (!db.is151Location(userId, m.Id)) {
                    db.add151LocationDetails(m);
                }
                break;
            }
            case "ScopeOfAccreditation151": {
                ScopeOfAccreditationModel m = StringUtil.getObject(ScopeOfAccreditationModel.class, o);
                if (!db.is151ScopeExists(userId, m.id)) {
                    db.add151ScopeOfAccreditation(m);
                }
                break;
            }
            case "ReferenceMaterials151": {
                ReferenceMaterialsModel m = StringUtil.getObject(ReferenceMaterialsModel.class, o);
                if (!db.is151ReferenceExists(userId, m.id)) {
                    db.add151ReferenceMaterials(m);
                }
                break;
            }
            case "QualityControl151": {
                QualityControlModel m = StringUtil.getObject(QualityControlModel.class, o);
                if (!db.is151QualityExists(userId, m.id)) {
                    db.add151QualityControl(m);
                }
                break;
            }
            case "Discipline151": {
                DisciplineModel m = StringUtil.getObject(DisciplineModel.class, o);
                if (!db.is151DisciplineExists(userId, m.id)) {
                    db.add151Discipline(m);
                }
                break;
            }
            case "Equipment151": {
                EquipmentModel m = StringUtil.getObject(EquipmentModel.class, o);
                if (!db.is151EquipmentExists(userId, m.id)) {
                    db.add151Equipment(m);
                }
                break;
            }
            case "Organization151": {
                OrganizationModel m = StringUtil.getObject(OrganizationModel.class, o);
                if (!db.is151OrganizationExists(userId, m.id)) {
                    db.add151Organization(m);
                }
                break;
            }

            // The 152 and 153 lab details reuse LabDetails151Model.
            case "LabDetails152": {
                LabDetails151Model m = StringUtil.getObject(LabDetails151Model.class, o);
                if (!db.is152Exists(userId, m.appId)) {
                    db.add152LabDetails(m);
                }
                break;
            }
            case "LocationDetails152": {
                LocationDetailsModel m = StringUtil.getObject(LocationDetailsModel.class, o);
                if (!db.is152Location(userId, m.Id)) {
                    db.add152LocationDetails(m);
                }
                break;
            }
            case "ScopeOfAccreditation152": {
                ScopeOfAccreditationModel m = StringUtil.getObject(ScopeOfAccreditationModel.class, o);
                if (!db.is152ScopeExists(userId, m.id)) {
                    db.add152ScopeOfAccreditation(m);
                }
                break;
            }
            case "QualityControl152": {
                QualityControlModel m = StringUtil.getObject(QualityControlModel.class, o);
                if (!db.is152QualityExists(userId, m.id)) {
                    db.add152QualityControl(m);
                }
                break;
            }
            case "Discipline152": {
                DisciplineModel m = StringUtil.getObject(DisciplineModel.class, o);
                if (!db.is152DisciplineExists(userId, m.id)) {
                    db.add152Discipline(m);
                }
                break;
            }
            case "Equipment152": {
                EquipmentModel m = StringUtil.getObject(EquipmentModel.class, o);
                if (!db.is152EquipmentExists(userId, m.id)) {
                    db.add152Equipment(m);
                }
                break;
            }
            case "Organization152": {
                OrganizationModel m = StringUtil.getObject(OrganizationModel.class, o);
                if (!db.is152OrganizationExists(userId, m.id)) {
                    db.add152Organization(m);
                }
                break;
            }

            case "LabDetails153": {
                LabDetails151Model m = StringUtil.getObject(LabDetails151Model.class, o);
                if (!db.is153Exists(userId, m.appId)) {
                    db.add153LabDetails(m);
                }
                break;
            }
            case "LocationDetails153": {
                LocationDetailsModel m = StringUtil.getObject(LocationDetailsModel.class, o);
                if (!db.is153Location(userId, m.Id)) {
                    db.add153LocationDetails(m);
                }
                break;
            }
            case "ScopeOfAccreditation153": {
                ScopeOfAccreditationModel m = StringUtil.getObject(ScopeOfAccreditationModel.class, o);
                if (!db.is153ScopeExists(userId, m.id)) {
                    db.add153ScopeOfAccreditation(m);
                }
                break;
            }
            case "ReferenceMaterials153": {
                ReferenceMaterialsModel m = StringUtil.getObject(ReferenceMaterialsModel.class, o);
                if (!db.is153ReferenceExists(userId, m.id)) {
                    db.add153ReferenceMaterials(m);
                }
                break;
            }
            case "QualityControl153": {
                QualityControlModel m = StringUtil.getObject(QualityControlModel.class, o);
                if (!db.is153QualityExists(userId, m.id)) {
                    db.add153QualityControl(m);
                }
                break;
            }
            case "Discipline153": {
                DisciplineModel m = StringUtil.getObject(DisciplineModel.class, o);
                if (!db.is153DisciplineExists(userId, m.id)) {
                    db.add153Discipline(m);
                }
                break;
            }
            case "Equipment153": {
                EquipmentModel m = StringUtil.getObject(EquipmentModel.class, o);
                if (!db.is153EquipmentExists(userId, m.id)) {
                    db.add153Equipment(m);
                }
                break;
            }
            case "Organization153": {
                OrganizationModel m = StringUtil.getObject(OrganizationModel.class, o);
                if (!db.is153OrganizationExists(userId, m.id)) {
                    db.add153Organization(m);
                }
                break;
            }

            // PTP and RMP rows use the PTPRMP models for lab details, scope, reference materials,
            // quality control, equipment and organization.
            case "LabDetailsPTP": {
                LabDetailPTPRMPModel m = StringUtil.getObject(LabDetailPTPRMPModel.class, o);
                if (!db.isPTPExists(userId, m.appId)) {
                    db.addPTPLabDetails(m);
                }
                break;
            }
            case "LocationDetailsPTP": {
                LocationDetailsModel m = StringUtil.getObject(LocationDetailsModel.class, o);
                if (!db.isPTPLocation(userId, m.Id)) {
                    db.addPTPLocationDetails(m);
                }
                break;
            }
            case "ScopeOfAccreditationPTP": {
                PTPRMPScopeOfAccreditationModel m = StringUtil.getObject(PTPRMPScopeOfAccreditationModel.class, o);
                if (!db.isPTPScopeExists(userId, m.id)) {
                    db.addPTPScopeOfAccreditation(m);
                }
                break;
            }
            case "ReferenceMaterialsPTP": {
                PTPRMPReferenceMaterialModel m = StringUtil.getObject(PTPRMPReferenceMaterialModel.class, o);
                if (!db.isPTPReferenceExists(userId, m.id)) {
                    db.addPTPReferenceMaterials(m);
                }
                break;
            }
            case "QualityControlPTP": {
                PTPRMPQualityControlModel m = StringUtil.getObject(PTPRMPQualityControlModel.class, o);
                if (!db.isPTPQualityExists(userId, m.id)) {
                    db.addPTPQualityControl(m);
                }
                break;
            }
            case "DisciplinePTP": {
                DisciplineModel m = StringUtil.getObject(DisciplineModel.class, o);
                if (!db.isPTPDisciplineExists(userId, m.id)) {
                    db.addPTPDiscipline(m);
                }
                break;
            }
            // Sub-contractor, proficiency and steering advisory rows are checked by the whole
            // model rather than by user and id.
            case "SubContractorPTP": {
                PTPRMPSubContractorModel m = StringUtil.getObject(PTPRMPSubContractorModel.class, o);
                if (!db.isExistPTPSubContractor(m)) {
                    db.addPTPSubContractor(m);
                }
                break;
            }
            case "ProficiencyPTP": {
                PTPProficiencyModel m = StringUtil.getObject(PTPProficiencyModel.class, o);
                if (!db.isExistPTPProficiency(m)) {
                    db.addPTPProficiency(m);
                }
                break;
            }
            case "EquipmentPTP": {
                PTPRMPEquipmentModel m = StringUtil.getObject(PTPRMPEquipmentModel.class, o);
                if (!db.isPTPEquipmentExists(userId, m.id)) {
                    db.addPTPEquipment(m);
                }
                break;
            }
            case "OrganizationPTP": {
                PTPRMPOrganizationModel m = StringUtil.getObject(PTPRMPOrganizationModel.class, o);
                if (!db.isPTPOrganizationExists(userId, m.id)) {
                    db.addPTPOrganization(m);
                }
                break;
            }
            case "OrgSteeringAdvisoryPTP": {
                PTPOrganizationSteeringAdvModel m = StringUtil.getObject(PTPOrganizationSteeringAdvModel.class, o);
                if (!db.isExistPTPORGSteeringAdvisory(m)) {
                    db.addPTPORGSteeringAdvisory(m);
                }
                break;
            }

            // RMP mirrors PTP except that it has no proficiency or steering advisory case.
            case "LabDetailsRMP": {
                LabDetailPTPRMPModel m = StringUtil.getObject(LabDetailPTPRMPModel.class, o);
                if (!db.isRMPExists(userId, m.appId)) {
                    db.addRMPLabDetails(m);
                }
                break;
            }
            case "LocationDetailsRMP": {
                LocationDetailsModel m = StringUtil.getObject(LocationDetailsModel.class, o);
                if (!db.isRMPLocation(userId, m.Id)) {
                    db.addRMPLocationDetails(m);
                }
                break;
            }
            case "ScopeOfAccreditationRMP": {
                PTPRMPScopeOfAccreditationModel m = StringUtil.getObject(PTPRMPScopeOfAccreditationModel.class, o);
                if (!db.isRMPScopeExists(userId, m.id)) {
                    db.addRMPScopeOfAccreditation(m);
                }
                break;
            }
            case "ReferenceMaterialsRMP": {
                PTPRMPReferenceMaterialModel m = StringUtil.getObject(PTPRMPReferenceMaterialModel.class, o);
                if (!db.isRMPReferenceExists(userId, m.id)) {
                    db.addRMPReferenceMaterials(m);
                }
                break;
            }
            case "QualityControlRMP": {
                PTPRMPQualityControlModel m = StringUtil.getObject(PTPRMPQualityControlModel.class, o);
                if (!db.isRMPQualityExists(userId, m.id)) {
                    db.addRMPQualityControl(m);
                }
                break;
            }
            case "DisciplineRMP": {
                DisciplineModel m = StringUtil.getObject(DisciplineModel.class, o);
                if (!db.isRMPDisciplineExists(userId, m.id)) {
                    db.addRMPDiscipline(m);
                }
                break;
            }
            case "SubContractorRMP": {
                PTPRMPSubContractorModel m = StringUtil.getObject(PTPRMPSubContractorModel.class, o);
                if (!db.isExistRMPSubContractor(m)) {
                    db.addRMPSubContractor(m);
                }
                break;
            }
            case "EquipmentRMP": {
                PTPRMPEquipmentModel m = StringUtil.getObject(PTPRMPEquipmentModel.class, o);
                if (!db.isRMPEquipmentExists(userId, m.id)) {
                    db.addRMPEquipment(m);
                }
                break;
            }
            case "OrganizationRMP": {
                PTPRMPOrganizationModel m = StringUtil.getObject(PTPRMPOrganizationModel.class, o);
                if (!db.isRMPOrganizationExists(userId, m.id)) {
                    db.addRMPOrganization(m);
                }
                break;
            }
        }
    }

    /** The file goes into the app's external files folder, which the list opens through its FileProvider. */
    private void savePreview(Step step, byte[] data) {
        // The file name is the URL's last path segment with spaces turned into underscores. For
        // example, .../docs/App Preview 34.pdf becomes App_Preview_34.pdf, and an existing file of
        // that name is overwritten.
        File file = new File(context.getExternalFilesDir(null), step.url.substring(step.url.lastIndexOf('/') + 1).replace(" ", "_"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the path is not stored, so previewLink stays empty and the next
            // download tries the file again.
            return;
        }
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        // The stored row is read again by user and assessment id, so only its previewLink changes.
        // The caller's row gets the same path, so an open list can use it without reloading.
        SecondRowModel stored = db.getSingleAllottedCabList(userId, Integer.parseInt(step.row.assessmentId));
        stored.previewLink = step.row.previewLink = file.getAbsolutePath();
        db.updateStart(stored);
    }

    /**
     * Builds the error row for a failed page from the step's row and URL. appId and assessmentId
     * must be integer strings, or parseInt throws.
     */
    private ApiErrorModel apiError(Step step, VolleyError error) {
        ApiErrorModel model = new ApiErrorModel();
        model.loginId = userId;
        model.appId = Integer.parseInt(step.row.appId);
        model.assessmentId = Integer.parseInt(step.row.assessmentId);
        model.apiUrl = step.url;
        // Everything after the first ?, for example AssessorId=7&AppId=12&AssessmentId=34. A URL
        // without ? yields the whole URL, because indexOf returns -1 and the substring starts at
        // 0.
        model.requestParams = step.url.substring(step.url.indexOf('?') + 1);
        // 598 and 599 are the read and connect timeouts the screens name.
        model.errorCode = String.valueOf(error.networkResponse != null ? error.networkResponse.statusCode : error instanceof TimeoutError ? 598 : 599);
        // The timestamp is written as MM-dd-yyyy HH:mm:ss at UTC+05:30 and read from TrueTimeRx
        // instead of the device clock. For example, 14:30 UTC is written as 20:00:00 on the same
        // day.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        model.dateTime = format.format(TrueTimeRx.now());
        // Never null here, since only steps with a page name reach apiError.
        model.pageName = step.pageName;
        return model;
    }

    private void finish() {
        // A page counts as succeeded when any assessment has a true entry for it. The page name is
        // the key after its first space, so 34 Equipment and 35 Equipment both give Equipment.
        // With 34 Equipment true and 35 Equipment false, Equipment counts as succeeded and its
        // failure for 35 gets no error row.
        Set<String> succeeded = new HashSet<>();
        for (Map.Entry<String, Boolean> page : downloaded.entrySet())
            if (page.getValue())
                succeeded.add(page.getKey().substring(page.getKey().indexOf(' ') + 1));
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        // Each failed page's old error row is deleted before the new one is added, leaving one row
        // per page. A page that also succeeded for another assessment is only deleted.
        for (ApiErrorModel error : failed.values()) {
            db.deleteApiError(error);
            if (!succeeded.contains(error.pageName))
                db.addApiError(error);
        }
        // The delete gets a model with only the login id and page name set. This also clears
        // errors left by earlier runs for pages that did not fail this time.
        for (String pageName : succeeded) {
            ApiErrorModel model = new ApiErrorModel();
            model.loginId = userId;
            model.pageName = pageName;
            db.deleteApiError(model);
        }
    }
}
