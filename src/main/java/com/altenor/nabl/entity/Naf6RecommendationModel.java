/*
 * Links one recommendation id to an assessment and assessor, with its type and status held as free
 * Strings.
 */
package com.altenor.nabl.entity;

public class Naf6RecommendationModel {
    public int id;
    public int assessmentId;
    public int recommendationId;
    public int assessorId;
    public int appId;
    public String recommendationType;
    public String recommendationStatus;
}
