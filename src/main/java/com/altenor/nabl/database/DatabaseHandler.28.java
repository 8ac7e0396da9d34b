package com.altenor.nabl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.PTPRMPOrganizationModel;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModelSet;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the RMP scope, discipline and organization tables. Every query and delete
 * here is limited to one AssessorId, so one assessor's rows never show up in another's lists.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Loads all RMP scope rows of one assessor, one model set per row. Returns an empty list when
     * the assessor has none.
     */
    public List<PTPRMPScopeOfAccreditationModelSet> getAllRMPScopesSet(Integer assessorId, boolean hasLimit) {

        List<PTPRMPScopeOfAccreditationModelSet> PTPScopeOfAccreditationList = new ArrayList<>();
        // Select All Query
        String selectQuery;
        // With hasLimit the result is capped at 1000 rows. The query has no ORDER BY, so SQLite
        // decides which rows are kept.
        if (hasLimit)
            selectQuery = "SELECT * FROM ScopeOfAccreditationRMP WHERE AssessorId = " + assessorId + " LIMIT 1000";
        else
            selectQuery = "SELECT * FROM ScopeOfAccreditationRMP WHERE AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // An empty result makes moveToFirst return false, so the empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    PTPRMPScopeOfAccreditationModelSet PTPRMPScopeOfAccreditationModelSet = new PTPRMPScopeOfAccreditationModelSet();
                    // Sourceid carries the table's row Id, which updateRMPScope and
                    // deleteRMPScope(AssessorId, id) use to find the row again.
                    PTPRMPScopeOfAccreditationModelSet.Sourceid = cursor.getInt(cursor.getColumnIndex("Id"));
                    PTPRMPScopeOfAccreditationModelSet.LabTypeId = cursor.getInt(cursor.getColumnIndex("LabType"));
                    PTPRMPScopeOfAccreditationModelSet.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    PTPRMPScopeOfAccreditationModelSet.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    PTPRMPScopeOfAccreditationModelSet.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    // labLocationName receives the LabLocationId column as stored, the same values
                    // getRMPScopeLocations lists.
                    PTPRMPScopeOfAccreditationModelSet.labLocationName = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    PTPRMPScopeOfAccreditationModelSet.MainCategoryId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    PTPRMPScopeOfAccreditationModelSet.MainCategory = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    PTPRMPScopeOfAccreditationModelSet.SubCategoryId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    PTPRMPScopeOfAccreditationModelSet.SubCategory = cursor.getString(cursor.getColumnIndex("GroupName"));
                    PTPRMPScopeOfAccreditationModelSet.Sub_Sub_CategoryId = cursor.getString(cursor.getColumnIndex("SubGroupId"));
                    PTPRMPScopeOfAccreditationModelSet.Sub_Sub_Category = cursor.getString(cursor.getColumnIndex("SubGroupName"));
                    PTPRMPScopeOfAccreditationModelSet.productMaterials = cursor.getString(cursor.getColumnIndex("GroupTested"));
                    PTPRMPScopeOfAccreditationModelSet.TypeofTest = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    PTPRMPScopeOfAccreditationModelSet.ScopeStandard = cursor.getString(cursor.getColumnIndex("ScopeStandard"));
                    PTPRMPScopeOfAccreditationModelSet.scopeYear = cursor.getString(cursor.getColumnIndex("ScopeYear"));
                    PTPRMPScopeOfAccreditationModelSet.rangeType = cursor.getString(cursor.getColumnIndex("TypeOfTest"));
                    PTPRMPScopeOfAccreditationModelSet.LL = cursor.getString(cursor.getColumnIndex("RangeLL"));
                    // String.valueOf turns a NULL unit column into the four-letter text "null". So
                    // the unit fields here are never null, while the fields next to them can be.
                    PTPRMPScopeOfAccreditationModelSet.LLUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeLLUnit")));
                    PTPRMPScopeOfAccreditationModelSet.UL = cursor.getString(cursor.getColumnIndex("RangeUL"));
                    PTPRMPScopeOfAccreditationModelSet.ULUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("RangeULUnit")));
                    PTPRMPScopeOfAccreditationModelSet.MU = cursor.getString(cursor.getColumnIndex("MU"));
                    PTPRMPScopeOfAccreditationModelSet.MV = cursor.getString(cursor.getColumnIndex("MV"));
                    PTPRMPScopeOfAccreditationModelSet.testPerformedAt = cursor.getString(cursor.getColumnIndex("TestPerformedAt"));
                    PTPRMPScopeOfAccreditationModelSet.MUUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MUUnit")));
                    PTPRMPScopeOfAccreditationModelSet.MVUnit = String.valueOf(cursor.getString(cursor.getColumnIndex("MVUnit")));
                    PTPRMPScopeOfAccreditationModelSet.ScopeParameter = cursor.getString(cursor.getColumnIndex("RMP_Property_Certified"));
                    PTPRMPScopeOfAccreditationModelSet.RefMaterial = cursor.getString(cursor.getColumnIndex("RMP_ReferenceMaterial"));
                    PTPRMPScopeOfAccreditationModelSet.TypesOfMaterial = cursor.getString(cursor.getColumnIndex("TypeOfMaterial"));
                    PTPRMPScopeOfAccreditationModelSet.MUC = cursor.getString(cursor.getColumnIndex("RMP_BestReference"));
                    PTPRMPScopeOfAccreditationModelSet.rangeremark = cursor.getString(cursor.getColumnIndex("RangeRemark"));
                    PTPRMPScopeOfAccreditationModelSet.AV = cursor.getString(cursor.getColumnIndex("RMP_AV"));
                    PTPRMPScopeOfAccreditationModelSet.MUCtxt = cursor.getString(cursor.getColumnIndex("RMP_MUCtxt"));
                    PTPRMPScopeOfAccreditationModelSet.AVtxt = cursor.getString(cursor.getColumnIndex("RMP_AVtxt"));

                    // Only the text "true", in any letter case, counts as witnessed. Null, empty
                    // or any other value keeps the stored observation as it is, which may be null.
                    PTPRMPScopeOfAccreditationModelSet.isTestWitness = cursor.getString(cursor.getColumnIndex("isTestWitness"));
                    // Witnessed tests get a marker prepended to the assessor observation
                    if (StringUtil.isNonEmptyStr(PTPRMPScopeOfAccreditationModelSet.isTestWitness) && PTPRMPScopeOfAccreditationModelSet.isTestWitness.equalsIgnoreCase("true")) {
                        // Example: an observation "Checked" becomes "Test/Calibration
                        // Witness,Checked", with no space after the comma. A null or empty
                        // observation leaves the marker alone.
                        if (StringUtil.isNonEmptyStr(cursor.getString(cursor.getColumnIndex("AssessorObservation"))))
                            PTPRMPScopeOfAccreditationModelSet.assessorObservation = "Test/Calibration Witness," + cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                        else
                            PTPRMPScopeOfAccreditationModelSet.assessorObservation = "Test/Calibration Witness";
                    } else {
                        PTPRMPScopeOfAccreditationModelSet.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    }
                    PTPRMPScopeOfAccreditationModelSet.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));

                    // Adding scope to list
                    PTPScopeOfAccreditationList.add(PTPRMPScopeOfAccreditationModelSet);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            // Runs also when reading a column throws, so the cursor is released on every path.
            if (cursor != null) {
                cursor.close();
            }
        }

        // return scope list
        return PTPScopeOfAccreditationList;
    }

    /**
     * Lists each distinct LabLocationId of the assessor's scope rows once. Rows with a NULL
     * location give a single null entry, and there is no set order.
     */
    public List<String> getRMPScopeLocations(int assessorId) {
        List<String> locationList = new ArrayList<>();
        String selectQuery = " Select distinct LabLocationId From ScopeOfAccreditationRMP Where AssessorId = " + assessorId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                locationList.add(cursor.getString(cursor.getColumnIndex("LabLocationId")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationList;
    }

    public int updateRMPScope(PTPRMPScopeOfAccreditationModel scopeOfAccreditationModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        // DisciplineName, GroupName and SubGroupName are read back by getAllRMPScopesSet but are
        // not among these columns. An update leaves their stored values as they were.
        ContentValues values = new ContentValues();
        values.put("Id", scopeOfAccreditationModel.id);
        values.put("LabType", scopeOfAccreditationModel.labType);
        values.put("AppId", scopeOfAccreditationModel.appId);
        values.put("OrgId", scopeOfAccreditationModel.orgId);
        values.put("AssessorId", scopeOfAccreditationModel.assessorId);
        values.put("AssessmentId", scopeOfAccreditationModel.assessmentId);
        values.put("LabLocationId", scopeOfAccreditationModel.labLocationId);
        values.put("DisciplineId", scopeOfAccreditationModel.disciplineId);
        values.put("GroupId", scopeOfAccreditationModel.groupId);
        values.put("SubGroupId", scopeOfAccreditationModel.subGroupId);
        values.put("GroupTested", scopeOfAccreditationModel.groupTested);
        values.put("TypeOfTest", scopeOfAccreditationModel.typeOfTest);
        values.put("ScopeStandard", scopeOfAccreditationModel.scopeStandard);
        values.put("ScopeYear", scopeOfAccreditationModel.scopeYear);
        values.put("RangeType", scopeOfAccreditationModel.rangeType);
        values.put("RangeRemark", scopeOfAccreditationModel.rangeRemark);
        values.put("RangeLL", scopeOfAccreditationModel.rangeLL);
        values.put("RangeLLUnit", scopeOfAccreditationModel.rangeLLUnit);
        values.put("RangeUL", scopeOfAccreditationModel.rangeUL);
        values.put("RangeULUnit", scopeOfAccreditationModel.rangeULUnit);
        values.put("MU", scopeOfAccreditationModel.mu);
        values.put("MV", scopeOfAccreditationModel.mv);
        values.put("InsertDate", scopeOfAccreditationModel.insertDate);
        values.put("UpdateDate", scopeOfAccreditationModel.updateDate);
        values.put("CreatedById", scopeOfAccreditationModel.createdById);
        values.put("UpdatedById", scopeOfAccreditationModel.updatedById);
        values.put("ClientIp", scopeOfAccreditationModel.clientIp);
        values.put("IsDelete", scopeOfAccreditationModel.isDelete);
        values.put("TestPerformedAt", scopeOfAccreditationModel.testPerformedAt);
        values.put("MUUnit", scopeOfAccreditationModel.muUnit);
        values.put("MVUnit", scopeOfAccreditationModel.mvUnit);
        values.put("isTestWitness", scopeOfAccreditationModel.isTestWitness);
        values.put("AssessorObservation", scopeOfAccreditationModel.assessorObservation);
        values.put("AssessorRemark", scopeOfAccreditationModel.assessorRemark);
        values.put("SubSubSubCategory", scopeOfAccreditationModel.subSubSubCategory);
        values.put("TypeOfMaterial", scopeOfAccreditationModel.typeOfMaterial);
        values.put("RMP_Property_Certified", scopeOfAccreditationModel.propertiesCertified);
        values.put("RMP_ReferenceMaterial", scopeOfAccreditationModel.referenceMaterial);
        values.put("RMP_BestReference", scopeOfAccreditationModel.bestReference);
        values.put("RMP_AV", scopeOfAccreditationModel.av);
        values.put("RMP_MUCtxt", scopeOfAccreditationModel.mucTxt);
        values.put("RMP_AVtxt", scopeOfAccreditationModel.avTxt);

        // Returns the number of rows changed. 0 means no row has this Id for this assessor, and
        // nothing is inserted in that case.
        return db.update("ScopeOfAccreditationRMP", values, "Id = ? AND AssessorId = ?",
                new String[]{String.valueOf(scopeOfAccreditationModel.id),
                        String.valueOf(scopeOfAccreditationModel.assessorId)});
    }

    /**
     * Removes every scope row of this assessor. The overload below removes a single row.
     */
    public void deleteRMPScope(Integer AssessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditationRMP", "AssessorId = ?", new String[]{String.valueOf(AssessorId)});
    }

    /**
     * Removes at most the one row with this Id, and only when it belongs to the given assessor.
     */
    public void deleteRMPScope(Integer AssessorId, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ScopeOfAccreditationRMP", "AssessorId = ? AND Id = " + id,
                new String[]{String.valueOf(AssessorId)});
    }

    //***** Discipline *****//
    public boolean isRMPDisciplineExists(int assessorId, int disciplineId) {
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Compares the row's Id column, not DisciplineId, so the row id must be passed here.
            String selectQuery = "SELECT  *  FROM DisciplineRMP WHERE AssessorId = " + assessorId + " and Id = "
                    + disciplineId + ";";
            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                // The finally block still closes the cursor on this early return.
                return true;
            }
            cursor.close();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert. Id is written explicitly, so
     * the stored row keeps the caller's id.
     */
    public long addRMPDiscipline(DisciplineModel disciplineModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", disciplineModel.id);
        values.put("AppId", disciplineModel.appId);
        values.put("OrgId", disciplineModel.orgId);
        values.put("AssessorId", disciplineModel.assessorId);
        values.put("AssessmentId", disciplineModel.assessmentId);
        values.put("DisciplineId", disciplineModel.disciplineId);
        values.put("DisciplineName", disciplineModel.disciplineName);
        values.put("GroupId", disciplineModel.groupId);
        values.put("GroupName", disciplineModel.groupName);
        values.put("SharedCount", disciplineModel.shareCount);

        // Inserting Row
        return db.insert("DisciplineRMP", null, values);
    }

    /**
     * Removes all discipline rows of this assessor at once.
     */
    public void deleteRMPDiscipline(int assessorId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("DisciplineRMP", "AssessorId = ?",
                new String[]{String.valueOf(assessorId)});
    }

    /**
     * Returns an empty list when the assessor has no discipline rows.
     */
    public ArrayList<DisciplineModel> getAllRMPDiscipline(int assessorId) {
        ArrayList<DisciplineModel> disciplineModels = new ArrayList<>();
        String selectQuery = " Select * From DisciplineRMP Where AssessorId = " + assessorId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DisciplineModel disciplineModel = new DisciplineModel();
                // Integer.parseInt throws NumberFormatException when these columns are NULL or
                // hold non-numeric text. That ends the whole read and returns no list.
                disciplineModel.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id")));
                disciplineModel.appId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("AppId")));
                disciplineModel.orgId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("OrgId")));
                disciplineModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                disciplineModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                disciplineModel.disciplineId = cursor.getInt(cursor.getColumnIndex("DisciplineId"));
                disciplineModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                disciplineModel.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
                disciplineModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                disciplineModel.shareCount = cursor.getInt(cursor.getColumnIndex("SharedCount"));

                disciplineModels.add(disciplineModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return disciplineModels;
    }

    //***** RMP Organization *****//
    public boolean isRMPOrganizationExists(int assessorId, int organizationId) {
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Compares the row's Id column, so organizationId must be the row id that
            // addRMPOrganization wrote.
            String selectQuery = "SELECT  *  FROM OrganizationRMP WHERE AssessorId = " + assessorId + " and Id = "
                    + organizationId + ";";
            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            cursor.close();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert. The row keeps the caller's Id,
     * which getRMPOrganization later matches on.
     */
    public long addRMPOrganization(PTPRMPOrganizationModel organizationModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Id", organizationModel.id);
        values.put("LabType", organizationModel.labType);
        values.put("AppId", organizationModel.appId);
        values.put("OrgId", organizationModel.orgId);
        values.put("AssessorId", organizationModel.assessorId);
        values.put("AssessmentId", organizationModel.assessmentId);
        values.put("LabLocationId", organizationModel.labLocationId);
        values.put("EmployeeType", organizationModel.employeeType);
        values.put("Name", organizationModel.name);
        values.put("Designation", organizationModel.designation);
        values.put("Qualification", organizationModel.qualification);
        values.put("Specialization", organizationModel.specialization);
        values.put("RelevantExperience", organizationModel.relevantExperience);
        values.put("RelevantTraining", organizationModel.relevantTraining);
        values.put("ContactNo", organizationModel.contactNo);
        values.put("FaxNo", organizationModel.faxNo);
        values.put("EmailId", organizationModel.emailId);
        values.put("IsAuthorisedSignatory", organizationModel.isAuthorisedSignatory);
        values.put("DisciplineId", organizationModel.disciplineId);
        values.put("DisciplineName", organizationModel.disciplineName);
        values.put("GroupId", organizationModel.groupId);
        values.put("GroupName", organizationModel.groupName);
        values.put("SignatorySign", organizationModel.signatorySign);
        values.put("InsertDate", organizationModel.insertDate);
        values.put("CreatedById", organizationModel.createdById);
        values.put("UpdateDate", organizationModel.updateDate);
        values.put("UpdatedById", organizationModel.updatedById);
        values.put("ClientIp", organizationModel.clientIp);
        values.put("Done17025Training", organizationModel.done17025Training);
        values.put("Remark", organizationModel.remark);
        values.put("Done17025FileName", organizationModel.done17025FileName);
        values.put("IsDelete", organizationModel.isDelete);
        values.put("RecommendedOrNot", organizationModel.recommendedOrNot);
        values.put("AssessorObservation", organizationModel.assessorObservation);
        values.put("AssessorRemark", organizationModel.assessorRemark);
        values.put("OthersEmployeeTypeRemarks", organizationModel.otherEmployeeTypeRemark);
        values.put("RMP_no_of_emp_org", organizationModel.noOfEmpOrganization);
        values.put("RMP_no_of_emp_involved", organizationModel.noOfEmpInvolved);
        values.put("RMP_RoleAndResponsibility", organizationModel.roleAndResponsibility);

        // Inserting Row
        return db.insert("OrganizationRMP", null, values);
    }

    public PTPRMPOrganizationModel getRMPOrganization(int assessorId, int organizationId) {
        // With no matching row the caller gets this empty model rather than null, so test its
        // fields, not the reference.
        PTPRMPOrganizationModel organizationModel = new PTPRMPOrganizationModel();
        String selectQuery = "SELECT  * FROM OrganizationRMP WHERE AssessorId = " + assessorId
                + " AND Id = " + organizationId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                // Every matching row is written into the same object, so when several rows match,
                // the last one read wins.
                do {

                    organizationModel.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    organizationModel.labType = cursor.getInt(cursor.getColumnIndex("LabType"));
                    organizationModel.appId = cursor.getInt(cursor.getColumnIndex("AppId"));
                    organizationModel.orgId = cursor.getInt(cursor.getColumnIndex("OrgId"));
                    organizationModel.assessorId = cursor.getInt(cursor.getColumnIndex("AssessorId"));
                    organizationModel.assessmentId = cursor.getInt(cursor.getColumnIndex("AssessmentId"));
                    organizationModel.labLocationId = cursor.getString(cursor.getColumnIndex("LabLocationId"));
                    organizationModel.employeeType = cursor.getString(cursor.getColumnIndex("EmployeeType"));
                    organizationModel.name = cursor.getString(cursor.getColumnIndex("Name"));
                    organizationModel.designation = cursor.getString(cursor.getColumnIndex("Designation"));
                    organizationModel.qualification = cursor.getString(cursor.getColumnIndex("Qualification"));
                    organizationModel.specialization = cursor.getString(cursor.getColumnIndex("Specialization"));
                    organizationModel.relevantExperience = cursor.getString(cursor.getColumnIndex("RelevantExperience"));
                    organizationModel.relevantTraining = cursor.getString(cursor.getColumnIndex("RelevantTraining"));
                    organizationModel.contactNo = cursor.getString(cursor.getColumnIndex("ContactNo"));
                    organizationModel.faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                    organizationModel.emailId = cursor.getString(cursor.getColumnIndex("EmailId"));
                    organizationModel.isAuthorisedSignatory = cursor.getString(cursor.getColumnIndex("IsAuthorisedSignatory"));
                    organizationModel.disciplineId = cursor.getString(cursor.getColumnIndex("DisciplineId"));
                    organizationModel.disciplineName = cursor.getString(cursor.getColumnIndex("DisciplineName"));
                    organizationModel.groupId = cursor.getString(cursor.getColumnIndex("GroupId"));
                    organizationModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                    organizationModel.signatorySign = cursor.getString(cursor.getColumnIndex("SignatorySign"));
                    organizationModel.insertDate = cursor.getString(cursor.getColumnIndex("InsertDate"));
                    organizationModel.createdById = cursor.getInt(cursor.getColumnIndex("CreatedById"));
                    organizationModel.updateDate = cursor.getString(cursor.getColumnIndex("UpdateDate"));
                    organizationModel.updatedById = cursor.getInt(cursor.getColumnIndex("UpdatedById"));
                    organizationModel.clientIp = cursor.getString(cursor.getColumnIndex("ClientIp"));
                    organizationModel.done17025Training = cursor.getString(cursor.getColumnIndex("Done17025Training"));
                    organizationModel.remark = cursor.getString(cursor.getColumnIndex("Remark"));
                    organizationModel.done17025FileName = cursor.getString(cursor.getColumnIndex("Done17025FileName"));
                    organizationModel.isDelete = cursor.getString(cursor.getColumnIndex("IsDelete"));
                    organizationModel.recommendedOrNot = cursor.getString(cursor.getColumnIndex("RecommendedOrNot"));
                    organizationModel.assessorObservation = cursor.getString(cursor.getColumnIndex("AssessorObservation"));
                    organizationModel.assessorRemark = cursor.getString(cursor.getColumnIndex("AssessorRemark"));
                    organizationModel.otherEmployeeTypeRemark = cursor.getString(cursor.getColumnIndex("OthersEmployeeTypeRemarks"));
                    organizationModel.noOfEmpOrganization = cursor.getString(cursor.getColumnIndex("RMP_no_of_emp_org"));
                    organizationModel.noOfEmpInvolved = cursor.getString(cursor.getColumnIndex("RMP_no_of_emp_involved"));
                    organizationModel.roleAndResponsibility = cursor.getString(cursor.getColumnIndex("RMP_RoleAndResponsibility"));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return organizationModel;
    }
}
