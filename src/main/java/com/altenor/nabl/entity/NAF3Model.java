/*
 * Holds per-scope uncertainty and calibration-point text with an observation, remark and file
 * field, all starting at 0 or null.
 */
package com.altenor.nabl.entity;

public class NAF3Model {
    public int naf3Id;
    public int scopeId;
    public int orgId;
    public int assessmentId;
    public int assessorId;
    public int appId;
    public String measurmentUncertainty;
    public String calibrationPointsTaken;
    public String observation;
    public String remark;
    public String file;
}
