package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.PTPOrganizationSteeringAdvModel;
import com.altenor.nabl.entity.PTPOrganizationSteeringAdvModelSet;
import com.altenor.nabl.entity.PTPWitnessModel;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the OrgSteeringAdvisoryPTP and PTP_Witness tables. Every query is scoped by
 * AssessorId, and updates and deletes match on AssessorId together with the row id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public ArrayList<PTPOrganizationSteeringAdvModel> getAllPTPORGSteeringAdvisoryList(String assessorId){
        ArrayList<PTPOrganizationSteeringAdvModel> list = new ArrayList<>();
        // assessorId goes into the SQL unquoted, so it must be numeric text; for example "42"
        // gives "Where AssessorId = 42".
        String selectQuery = " Select * From OrgSteeringAdvisoryPTP Where AssessorId = "+assessorId;
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                PTPOrganizationSteeringAdvModel model = new PTPOrganizationSteeringAdvModel();
                // getColumnIndex returns -1 for a column the table lacks, and the getter then
                // throws, so each name here must match the schema exactly.
                model.pId = cursor.getInt(cursor.getColumnIndex("Id"));
                model.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                // LabLocationId is not read in this overload; use the two-argument overload when
                // the lab location is needed.
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));

                model.name = cursor.getString(cursor.getColumnIndex("Name"));
                model.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                model.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                model.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                model.experienceInYear = cursor.getString(cursor.getColumnIndex("PTP_ExperienceInYear"));
                model.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                model.affiliation = cursor.getString(cursor.getColumnIndex("PTP_Affiliation"));
                model.specifyOrganization = cursor.getString(cursor.getColumnIndex("PTP_Specify_Organization"));
                model.areaOfResponsibility = cursor.getString(cursor.getColumnIndex("PTP_Area_Responsibility"));

                model.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                model.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns each LabLocationId once for the assessor, as text. A NULL location yields a null
     * entry, and there is no ORDER BY, so the order is not fixed.
     */
    public List<String> getPTPORGSteeringAdvisory(int assessorId){
        List<String> contactList = new ArrayList<String>();
        String selectQuery = " Select distinct LabLocationId From OrgSteeringAdvisoryPTP Where AssessorId = " + assessorId ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                contactList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }



    /**
     * Same mapping as the one-argument overload, plus LabLocationId, optionally filtered to one
     * lab location.
     */
    public ArrayList<PTPOrganizationSteeringAdvModel> getAllPTPORGSteeringAdvisoryList(String assessorId, String labLocId){
        ArrayList<PTPOrganizationSteeringAdvModel> list = new ArrayList<>();

        String selectQuery ="";
        String[] selectionArgs = null;
        // When isEmptyStr reports labLocId as empty, the location filter is dropped and every row
        // of the assessor is returned.
        if(StringUtil.isEmptyStr(labLocId)){
            selectQuery = " Select * From OrgSteeringAdvisoryPTP Where AssessorId = "+assessorId;

        } else{
            // lab location is bound as an argument instead of being quoted into the query
            selectQuery = " Select * From OrgSteeringAdvisoryPTP Where AssessorId = "+assessorId + " AND LabLocationId = ?";
            // selectionArgs must hold exactly one value per "?" in the query. It stays null in the
            // unfiltered branch, which has no placeholder.
            selectionArgs = new String[]{labLocId};

        }
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, selectionArgs);

        if (cursor.moveToFirst()) {
            do {
                PTPOrganizationSteeringAdvModel model = new PTPOrganizationSteeringAdvModel();
                model.pId = cursor.getInt(cursor.getColumnIndex("Id"));
                model.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                model.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                model.labType = cursor.getInt(cursor.getColumnIndex("LabType"));

                model.name = cursor.getString(cursor.getColumnIndex("Name"));
                model.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                model.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                model.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                model.experienceInYear = cursor.getString(cursor.getColumnIndex("PTP_ExperienceInYear"));
                model.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                model.affiliation = cursor.getString(cursor.getColumnIndex("PTP_Affiliation"));
                model.specifyOrganization = cursor.getString(cursor.getColumnIndex("PTP_Specify_Organization"));
                model.areaOfResponsibility = cursor.getString(cursor.getColumnIndex("PTP_Area_Responsibility"));

                model.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                model.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Builds the Set variant of the model. Note the renamed fields: Id goes to Sourceid, LabType
     * to LabTypeId, PTP_ExperienceInYear to RelevantExperience, PTP_Specify_Organization to
     * OrgNameAddress and PTP_Area_Responsibility to RolesResponsibility.
     */
    public ArrayList<PTPOrganizationSteeringAdvModelSet> getAllPTPORGSteeringAdvisoryListSet(String assessorId, boolean isLimit){
        ArrayList<PTPOrganizationSteeringAdvModelSet> list = new ArrayList<>();
        String selectQuery = " Select * From OrgSteeringAdvisoryPTP Where AssessorId = "+assessorId;

        if(isLimit) {
            // LIMIT must stay the last clause, so any further condition has to be added before
            // this line. With no ORDER BY, SQLite decides which rows fall inside the 1000-row cap.
            selectQuery = selectQuery + " LIMIT 1000" ;
        }

        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                PTPOrganizationSteeringAdvModelSet model = new PTPOrganizationSteeringAdvModelSet();
                model.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                model.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                model.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                model.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                model.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                model.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));

                model.Name = cursor.getString(cursor.getColumnIndex("Name"));
                model.Designation = cursor.getString(cursor.getColumnIndex("Designation"));
                model.Qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                model.Specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                model.RelevantExperience = cursor.getString(cursor.getColumnIndex("PTP_ExperienceInYear"));
                model.RelevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                model.Affiliation = cursor.getString(cursor.getColumnIndex("PTP_Affiliation"));
                model.OrgNameAddress = cursor.getString(cursor.getColumnIndex("PTP_Specify_Organization"));
                model.RolesResponsibility = cursor.getString(cursor.getColumnIndex("PTP_Area_Responsibility"));

                model.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                model.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the number of rows changed, 0 if none match. The WHERE uses the model's own
     * assessorId, so a model whose assessorId differs from the stored row matches nothing and
     * cannot move a row to another assessor.
     */
    public int updatePTPORGSteeringAdvisory(PTPOrganizationSteeringAdvModel man){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", man.appId);
        values.put("AssessorId", man.assessorId);
        values.put("AssessmentId", man.assessmentId);
        values.put("OrgId", man.orgId);
        values.put("LabType", man.labType);

        values.put("Name", man.name);
        values.put("Designation", man.designation);
        values.put("Qualification", man.qualification);
        values.put("Specialization", man.specialization);
        values.put("PTP_ExperienceInYear", man.experienceInYear);
        values.put("RelevantTraining", man.relevantTraining);
        values.put("PTP_Affiliation", man.affiliation);
        values.put("PTP_Specify_Organization", man.specifyOrganization);
        values.put("PTP_Area_Responsibility", man.areaOfResponsibility);

        values.put("AssessorObservation", man.assessorObservation);
        values.put("AssessorRemark", man.assessorRemark);
        // updating row
        return db.update("OrgSteeringAdvisoryPTP", values, "Id = ?  AND AssessorId = ?",
                new String[]{String.valueOf(man.pId), String.valueOf(man.assessorId)});

    }



    /**
     * Reports only whether the insert succeeded. The new row id that insert returns is not passed
     * back, and PTP_Id is not set from the model.
     */
    public boolean addPTPWitness(PTPWitnessModel man) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", man.appId);
        values.put("AssessorId", man.assessorId);
        values.put("OrgId", man.orgId);
        values.put("AssessmentId", man.assessmentId);
        values.put("ScopeId", man.scopeId);

        values.put("PTP_SchemeVerified", man.schemeVerified);
        values.put("PTP_AspectVerified", man.aspectsVerified);
        values.put("PTP_Remarks", man.remarks);

        // Inserting Row
        long rowInserted = db.insert("PTP_Witness", null, values);
        // SQLiteDatabase.insert returns -1 on failure and otherwise the new row id, so any other
        // value counts as success.
        if(rowInserted != -1)
            return true;
        else
            return false;

    }

    /**
     * Despite the name, this returns every witness row for the assessor and scope pair, or an
     * empty list when none exist.
     */
    public ArrayList<PTPWitnessModel> getSinglePTPWitness(Integer assId, Integer scopeId){
        ArrayList<PTPWitnessModel> list = new ArrayList<>();
        String selectQuery = " Select * From PTP_Witness Where AssessorId = "+assId
                + " AND ScopeId = "+scopeId;
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                PTPWitnessModel model = new PTPWitnessModel();
                // The id columns are read as text and parsed. A NULL or non-numeric value in any
                // of them throws NumberFormatException and stops the whole read.
                model.pId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("PTP_Id")));
                model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                model.scopeId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ScopeId")));
                model.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));

                model.schemeVerified = cursor.getString(cursor.getColumnIndex("PTP_SchemeVerified"));
                model.aspectsVerified = cursor.getString(cursor.getColumnIndex("PTP_AspectVerified"));
                model.remarks = cursor.getString(cursor.getColumnIndex("PTP_Remarks"));
                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Returns every witness row of the assessor, using the same column rules as
     * getSinglePTPWitness.
     */
    public ArrayList<PTPWitnessModel> getAllPTPWitness(Integer assId){
        ArrayList<PTPWitnessModel> list = new ArrayList<>();
        String selectQuery = " Select * From PTP_Witness Where AssessorId = "+assId;
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                PTPWitnessModel model = new PTPWitnessModel();
                model.pId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("PTP_Id")));
                model.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                model.assessorId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessorId")));
                model.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                model.scopeId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ScopeId")));
                model.assessmentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AssessmentId")));

                model.schemeVerified = cursor.getString(cursor.getColumnIndex("PTP_SchemeVerified"));
                model.aspectsVerified = cursor.getString(cursor.getColumnIndex("PTP_AspectVerified"));
                model.remarks = cursor.getString(cursor.getColumnIndex("PTP_Remarks"));

                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the number of rows changed. The row is found by PTP_Id and the model's assessorId,
     * so 0 means no row of that assessor carries that id.
     */
    public int updatePTPWitness(PTPWitnessModel man){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppId", man.appId);
        values.put("AssessorId", man.assessorId);
        values.put("OrgId", man.orgId);
        values.put("AssessmentId", man.assessmentId);
        values.put("ScopeId", man.scopeId);

        values.put("PTP_SchemeVerified", man.schemeVerified);
        values.put("PTP_AspectVerified", man.aspectsVerified);
        values.put("PTP_Remarks", man.remarks);

        // updating row
        return db.update("PTP_Witness", values, "PTP_Id = ?  AND AssessorId = ?",
                new String[]{String.valueOf(man.pId), String.valueOf(man.assessorId)});

    }

    /**
     * Checks only that a row with this PTP_Id exists for this assessor; the other fields of man
     * are not compared.
     */
    public boolean isExistPTPWitness(PTPWitnessModel man) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        // The finally block closes the cursor on every path, including the early return true.
        try {
            cursor = database.rawQuery("SELECT  *  FROM PTP_Witness WHERE AssessorId = "+
                    man.assessorId+" and PTP_Id = "+
                    man.pId+";", null);

            if (cursor!=null && cursor.getCount()>0) {
                return true;
            }
            cursor.close();
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
        return false;

    }

    /**
     * Removes the row only if it belongs to the given assessor; a mismatched pair deletes nothing
     * and reports nothing.
     */
    public void deletePTPWitness(Integer Wid, Integer assId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PTP_Witness", "PTP_Id = ? AND AssessorId = ?", new String[] {String.valueOf(Wid),String.valueOf(assId)});
    }

    /**
     * Deletes every witness row of the assessor, whatever the scope.
     */
    public void deletePTPWitnessByAssessor(Integer assId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("PTP_Witness",
                "AssessorId = ?", new String[] {String.valueOf(assId)});
    }

}
