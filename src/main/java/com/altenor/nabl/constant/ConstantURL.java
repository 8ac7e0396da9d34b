/*
 * Server endpoint URLs are built when the class is initialized, by joining a server root, one of
 * two API base paths and a fixed endpoint name. BaseUrl1 carries the checklist, NAF, file and
 * app-status endpoints. BaseUrl2 carries the per-organization-type detail getters and setters and
 * the error log. Entries ending in '?' or '=' expect the caller to append query values.
 */
package com.altenor.nabl.constant;

public class ConstantURL {
    /* Base URL: the server part comes from the system property nabl.server */
    public static final String Server = System.getProperty("nabl.server", "http://203.0.113.10");
    /**
     * Server has no trailing slash and each base path starts and ends with '/', so names are
     * appended directly: LoginUrl ends in /nablassessorCheckList1/api/Logins. Because Server comes
     * from System.getProperty, it is not a compile-time constant, so every URL here is computed
     * once when ConstantURL is first initialized. Setting nabl.server after that point changes
     * none of them.
     */
    public static final String BaseUrl1 = Server + "/nablassessorCheckList1/api/";
    /**
     * A second API root on the same server; every constant built from BaseUrl2 follows it.
     */
    public static final String BaseUrl2 = Server + "/nablassessorNewApi/api/";

    public static final String LoginUrl = BaseUrl1 + "Logins";
    public static final String LogOutUrl = BaseUrl1 + "Logout";
    public static final String StartInspectionUrl = BaseUrl1 + "StartMain";
    public static final String StopInspectionUrl = BaseUrl1 + "StopMain";
    public static final String CabListUrl = BaseUrl1 + "AppsList";
    public static final String CheckList1CatsUrl = BaseUrl1 + "CheckList1Cats";
    public static final String CheckList1SubCatsUrl = BaseUrl1 + "CheckList1SubCats";
    public static final String CheckList1QuestUrl = BaseUrl1 + "checkList1Quest";

    /**
     * Its path segment is CheckList2SubCats, and the PTP, RMP and medical groups below each have a
     * matching CheckList2SubCats entry carrying their own suffix.
     */
    public static final String CheckListTASubCatsUrl = BaseUrl1 + "CheckList2SubCats";


    /**
     * Answer submission for the base checklist; each variant group below ends with the same
     * PreAssessChkList name plus its suffix.
     */
    public static final String CheckList1AnswerUrl = BaseUrl1 + "PreAssessChkList";
    /*
     * Start checklist 1 PTP
     * */
    public static final String CheckList1CatsPTPUrl = BaseUrl1 + "CheckList1CatsPTP";
    /**
     * The PTP group repeats the base checklist names with a PTP suffix, keeping the lower-case
     * checkList1Quest form for questions.
     */
    public static final String CheckList1SubCatsPTPUrl = BaseUrl1 + "CheckList1SubCatsPTP";
    public static final String CheckList1QuestPTPUrl = BaseUrl1 + "checkList1QuestPTP";
    public static final String CheckListTASubCatsPTPUrl = BaseUrl1 + "CheckList2SubCatsPTP";
    public static final String CheckList1AnswerPTPUrl = BaseUrl1 + "PreAssessChkListPTP";
    /*
     * End checklist 1 PTP
     * */

    /*
     * Start checklist 1 RMP
     * */
    public static final String CheckList1CatsRMPUrl = BaseUrl1 + "CheckList1CatsRMP";
    /**
     * The RMP group follows the same pattern as PTP, with an RMP suffix on every path segment.
     */
    public static final String CheckList1SubCatsRMPUrl = BaseUrl1 + "CheckList1SubCatsRMP";
    public static final String CheckList1QuestRMPUrl = BaseUrl1 + "checkList1QuestRMP";
    public static final String CheckListTASubCatsRMPUrl = BaseUrl1 + "CheckList2SubCatsRMP";

    public static final String CheckList1AnswerRMPUrl = BaseUrl1 + "PreAssessChkListRMP";
    /*
     * End checklist 1 RMP
     * */

    /*
     * Start checklist Medical
     * */

    public static final String MedicalCheckListCatsUrl = BaseUrl1 + "CheckList1CatsM";
    /**
     * The medical group uses the single-letter suffix M on the path segments, not the word Medical
     * used in the field names.
     */
    public static final String MedicalCheckListSubCatsUrl = BaseUrl1 + "CheckList1SubCatsM";
    public static final String MedicalCheckListQuestionUrl = BaseUrl1 + "checkList1QuestM";
    public static final String MedicalChecklistTASubCatsUrl = BaseUrl1 + "CheckList2SubCatsM";
    public static final String MedicalAnswerUrl = BaseUrl1 + "PreAssessChkListM";

    /*
     * End checklist Medical
     * */

    public static final String NAF3_Url = BaseUrl1 + "naf3";
    public static final String NAF3A_Url = BaseUrl1 + "naf3a";

    /********************************* NEW API **********************************/
    /**************** Start API For Testing Org Data Set and Get ********************/
    public static final String getNcReportLink = "http://reports.example/nc/ncmobile?";
    /**
     * The NC report link just above is absolute and independent of Server, so nabl.server does not
     * move it. This entry ends in appid=, so the caller appends the id: getAllottedAssessors +
     * "42" ends in AsessorList?appid=42.
     */
    public static final String getAllottedAssessors = BaseUrl2 + "AsessorList?appid=";
    /**
     * Detail getters are grouped by form number: 151, 152, 153, 180 and 190, each with lab
     * details, equipment and organization. Segment endings vary (Form152Org, Form153Equip,
     * Form180LabDetails), so each URL must be copied exactly rather than generated from a pattern.
     */
    public static final String getTestingApplication = BaseUrl2 + "Form151Labdetails";
    public static final String getTestingEquipment = BaseUrl2 + "Form151Equipment";
    public static final String getTestingOrganization = BaseUrl2 + "Form151Organization";

    public static final String getCalibrationApplication = BaseUrl2 + "Form152Labdetails";
    public static final String getCalibrationEquipment = BaseUrl2 + "Form152Equipment";
    public static final String getCalibrationOrganization = BaseUrl2 + "Form152Org";

    public static final String getMedicalApplication = BaseUrl2 + "Form153Labdetails";
    public static final String getMedicalEquipment = BaseUrl2 + "Form153Equip";
    public static final String getMedicalOrganization = BaseUrl2 + "Form153Org";

    public static final String getPTPApplication = BaseUrl2 + "Form180LabDetails";
    public static final String getPTPEquipment = BaseUrl2 + "Form180Equipment";
    public static final String getPTPOrganization = BaseUrl2 + "Form180Organization";

    /**
     * This organization getter exists only for the 180 group and pairs with
     * setPTPOrgSteeringAdvisory below.
     */
    public static final String getPTPOrgSAC = BaseUrl2 + "Form180OrgSAC";

    public static final String getRMPApplication = BaseUrl2 + "Form190LabDetails";
    public static final String getRMPEquipment = BaseUrl2 + "Form190Equipment";
    public static final String getRMPOrganization = BaseUrl2 + "Form190Organization";

    /**
     * The testing setters use unsuffixed Set_ names; Set_Location appears only in this group.
     */
    public static final String setTestingLabDetails = BaseUrl2 + "LabDetails_Set";
    public static final String setTestingReference = BaseUrl2 + "Set_Reference";
    public static final String setTestingOrganization = BaseUrl2 + "Set_Org";
    public static final String setTestingScope = BaseUrl2 + "Set_scope";
    public static final String setTestingEquipment = BaseUrl2 + "Set_Equipment";
    public static final String setTestingLocation = BaseUrl2 + "Set_Location";
    public static final String setTestingQuality = BaseUrl2 + "Set_QualityControl";
/*****************  Api For Testing Org Data Set and Get  End******************************
 ***************  Api For Raw Material Provider Start**************************************/

    public static final String setRMPLabDetails = BaseUrl2 + "LabDetailsRMP_Set";
    /**
     * The RMP setters add the suffix after the name, except lab details, where RMP comes before
     * _Set.
     */
    public static final String setRMPReference = BaseUrl2 + "Set_ReferenceRMP";
    public static final String setRMPOrganization = BaseUrl2 + "Set_OrgRMP";
    public static final String setRMPScope = BaseUrl2 + "Set_ScopeRMP";
    public static final String setRMPEquipment = BaseUrl2 + "Set_EquipmentsRMP";
    public static final String setRMPQuality = BaseUrl2 + "Set_QualityControlRMP";
/* Api For Raw Material Provider End
************************************** Api For Proficiency Testing Provider Start *********/

    public static final String setPTPLabDetails = BaseUrl2 + "LabDetailsPTP_Set";
    /**
     * The PTP setters mirror the RMP ones with a PTP suffix, plus three extra endpoints.
     */
    public static final String setPTPReference = BaseUrl2 + "Set_ReferencePTP";
    public static final String setPTPOrganization = BaseUrl2 + "Set_OrgPTP";
    public static final String setPTPScope = BaseUrl2 + "Set_ScopePTP";
    public static final String setPTPEquipment = BaseUrl2 + "Set_EquipmentsPTP";
    public static final String setPTPQuality = BaseUrl2 + "Set_QualityControlPTP";
    public static final String setPTPOrgSteeringAdvisory = BaseUrl2 + "Set_OrgSACPTP";
    /**
     * Its path segment Set_SubContractors carries no suffix, unlike its PTP neighbours.
     */
    public static final String setPTPRMPSubContractor = BaseUrl2 + "Set_SubContractors";
    public static final String setPTPProficiencyScheme = BaseUrl2 + "Set_PTPScheme";

    /**
     * Both check URLs sit on BaseUrl1 and end in '?', so callers concatenate the full query string
     * themselves.
     */
    public static final String URL_GET_NOT_ATTEMPTED_SCOPES = ConstantURL.BaseUrl1 + "CheckScope?";
    public static final String URL_GET_NOT_ATTEMPTED_ORGANIZATIONS = ConstantURL.BaseUrl1 + "CheckOrganization?";

/*********************** Api For Proficiency Testing Provider End *************************/
/*******************************End Of API******************************************************/

    public static final String NAF1A_Url = BaseUrl1 + "Naf1a";
    /**
     * The file upload endpoints also live on BaseUrl1, not the newer BaseUrl2.
     */
    public static final String NAF_FILE_Url = BaseUrl1 + "FileUploader";
    public static final String SET_FILE_Url = BaseUrl1 + "set_file";
    public static final String URL_GET_NAF6_RECOMMENDATIONS = BaseUrl1 + "nfs6Recommend";
    /**
     * The NAF6 recommendation getter and the NAF6 endpoint use different segments, nfs6Recommend
     * and nsf6, which must be used exactly as written.
     */
    public static final String NAF6_Url = BaseUrl1 + "nsf6";
    /**
     * These witness endpoints are on BaseUrl1, although the other set-prefixed constants point at
     * BaseUrl2.
     */
    public static final String setPTPWitness = BaseUrl1 + "naf3PTP";
    public static final String setRMPWitness3 = BaseUrl1 + "naf3RMP";
    public static final String setRMPWitness3A = BaseUrl1 + "naf3aRMP";



    /**
     * ConstantURL.BaseUrl1 is the same field as BaseUrl1, so the qualified form builds an
     * identical URL.
     */
    public static final String URL_GET_APP_EXPIRY_DATE = ConstantURL.BaseUrl1 + "completeDate";
    public static final String URL_GET_APP_UPDATED_VERSION = ConstantURL.BaseUrl1 + "version";

    /**
     * Error reports go to BaseUrl2, so they follow that root along with the detail getters and
     * setters.
     */
    public static final String setApiError = BaseUrl2 + "APIErrorLog";

}
