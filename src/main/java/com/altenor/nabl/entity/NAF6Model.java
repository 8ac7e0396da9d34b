/*
 * Holds one assessment summary: ids, dates and team as Strings, a summary, four yes/no fields each
 * with a matching remark, and recommendation fields. The yes/no values are Strings, so any text is
 * stored unchecked.
 */
package com.altenor.nabl.entity;

public class NAF6Model {
    public int naf6Id;
    public int orgId;
    public int assessmentId;
    public int assessorId;
    public int appId;
    public String naf6Date;
    public String assessmentTeam;
    public String dateOfSubmission;
    public String assessmentSummary;
    public String nonConformitiesYesNo;
    public String nabl133YesNo;
    public String nabl142YesNo;
    public String nabl143YesNo;
    public String nabl163YesNo;
    public String nabl133Remark;
    public String nabl142Remark;
    public String nabl143Remark;
    public String nabl163Remark;
    public String isLabRecommend;
    public String checkedRecommendations;
    public String notCheckedRecommendations;
    public String recommendationsTeam;
    public String recommendationRemarks;
}
