/*
 * Mutable holder for one API error and the app, assessment, login and page it arose under.
 */
package com.altenor.nabl.entity;

public class ApiErrorModel {

    public int errorId;
    public String errorCode;
    public String apiUrl;
    public String requestParams;
    public int appId;
    public int assessmentId;
    public String dateTime;
    public int loginId;
    public String pageName;
}
