/*
 * Mutable bean for one assessor entry, with private fields behind getters and setters and a public
 * subList that can nest further Assessor objects to form a tree. Six constructors, the empty one
 * included, each fill a different subset of fields, and anything a constructor skips keeps 0,
 * false or null. appId, labId and assessmentId are Strings here, while the other entity classes
 * hold them as ints, so values moving between them need converting.
 */
package com.altenor.nabl.entity;

import java.util.List;

public class Assessor {
    /**
     * No constructor sets this, so it is null on every new instance until setAssessorSubId is
     * called.
     */
    private String assessorSubId;
    private int id;
    private int catId;
    private String sn;
    private String organization;
    private String management;
    private String appId;
    private String labId;
    /**
     * Because the field is named isOffline, the accessors are isOffline() and setOffline(), so
     * under JavaBeans rules the property is called offline; isAttempt follows the same pattern.
     */
    private boolean isOffline;
    private String lat;
    private String lng;
    private String assessmentId;
    private boolean isAttempt;
    private int assessorId;
    /**
     * The only field without accessors; it is null unless the list-taking constructor or a direct
     * assignment fills it, so code that iterates it needs a null check.
     */
    public List<Assessor> subList;

    public Assessor() {
    }

    /**
     * Summary form: only assessorId, sn, organization and management are set; id and catId stay 0
     * and both flags false.
     */
    public Assessor(int assessorId, String sn, String organization, String management) {
        this.assessorId = assessorId;
        this.sn = sn;
        this.organization = organization;
        this.management = management;
    }

    /**
     * Leaves assessorId at 0 and lat, lng, assessmentId and isAttempt unset; the twelve-argument
     * form is needed when those matter.
     */
    public Assessor(int id, int catId, String sn, String organization, String appId, String labId, boolean isOffline) {
        this.id = id;
        this.catId = catId;
        this.sn = sn;
        this.organization = organization;
        this.appId = appId;
        this.labId = labId;
        this.isOffline = isOffline;
    }

    /**
     * Sets every private field except management and assessorSubId, and leaves subList null.
     */
    public Assessor(int id, int catId, String sn, String organization, String appId,
                    String labId, boolean isOffline, String lat, String lng, String assessmentId,
                    boolean isAttempt, int assessorId) {
        this.id = id;
        this.catId = catId;
        this.sn = sn;
        this.organization = organization;
        this.appId = appId;
        this.labId = labId;
        this.isOffline = isOffline;
        this.lat = lat;
        this.lng = lng;
        this.assessmentId = assessmentId;
        this.isAttempt = isAttempt;
        this.assessorId = assessorId;
    }

    public Assessor(String sn, String management) {
        this.sn = sn;
        this.management = management;
    }

    /**
     * The only constructor that attaches children; the list reference is stored directly, so later
     * changes to the caller's list show up through subList.
     */
    public Assessor(int assessorId, String sn, String management, List<Assessor> subList) {
        this.assessorId = assessorId;
        this.sn = sn;
        this.management = management;
        this.subList = subList;
    }

    public String getAssessorSubId() {
        return assessorSubId;
    }

    public void setAssessorSubId(String assessorSubId) {
        this.assessorSubId = assessorSubId;
    }

    public int getAssessorId() {
        return assessorId;
    }

    public void setAssessorId(int assessorId) {
        this.assessorId = assessorId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getManagement() {
        return management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLabId() {
        return labId;
    }

    public void setLabId(String labId) {
        this.labId = labId;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public boolean isAttempt() {
        return isAttempt;
    }

    public void setAttempt(boolean attempt) {
        isAttempt = attempt;
    }
}
