/*
 * Mutable record of a clause number, statement text and category, tied to an app, organisation,
 * assessor and assessment.
 */
package com.altenor.nabl.entity;

public class InAdequate {

    public int id;
    public int appId;
    public int orgId;
    public int assessorId;
    public int assessmentId;
    public int aId;
    public String clauseNo;
    public String ncStatement;
    public String category;
}
