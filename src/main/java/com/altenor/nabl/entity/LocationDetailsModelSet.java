/*
 * Carries one location's values as public fields with no constructor; unset ints read 0 and
 * Strings null.
 */
package com.altenor.nabl.entity;

public class LocationDetailsModelSet {
    public int appId;
    public int LabTypeId;
    public int insertBy;
    public int orgId;
    public int assessmentId;
    public String LocationName;
    public String Address;
    public String District;
    public String city;
    public String PinCode;
    public String ContactNo;
    public String FaxNo;
    public String EmailId;
    public int Sourceid;
    public String assessorObservation, assessorRemark;
}
