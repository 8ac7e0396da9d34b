/*
 * Holds one opening item per assessment. Every field, ids included, is a String, so numeric use
 * needs parsing.
 */
package com.altenor.nabl.entity;

public class OpeningClosingModel {
    public String id;
    public String assessmentId;
    public String orgId;
    public String assessorId;
    public String appId;
    public String openingId;
    public String opening;
    public String openingStatus;
    public String isCategory;
}
