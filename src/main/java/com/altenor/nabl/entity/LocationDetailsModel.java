/*
 * Holds one location entry: ids, name, address parts, contact details, a correspondence-address
 * flag, audit fields, a delete flag and one assessor observation/remark pair. It is built either
 * empty and then filled by assignment, or through the positional constructor, which sets all 23
 * fields.
 */
package com.altenor.nabl.entity;

public class LocationDetailsModel {

    /**
     * Field names mix capitalised and lower-case styles (Id, AppId versus labType, assessorId),
     * and code must use each spelling exactly.
     */
    public int Id;
    public int labType;
    public int AppId;
    public int OrgId;
    public int assessorId;
    public int assessmentId;
    public String LocationName;
    public String Address;
    public String District;
    public String PinCode;
    public String ContactNo;
    public String FaxNo;
    public String EmailId;
    public String IsCorrespondenceAddress;
    public String InsertDate;
    public int CreatedById;
    public String UpdateDate;
    public int UpdatedById;
    public String ClientIP;
    public String City;
    /**
     * IsDelete and IsCorrespondenceAddress are Strings, not booleans; nothing here interprets
     * them, so any flag text is kept.
     */
    public String IsDelete;
    public String assessorObservation, assessorRemark;

    public LocationDetailsModel() {
    }

    /**
     * Parameter order does not follow field order: labType comes before id, and city follows
     * clientIP instead of sitting with the address. Both leading parameters are ints, so passing
     * id first compiles and swaps them silently. For example, (5, 2, …) stores labType 5 and Id 2.
     */
    public LocationDetailsModel(int labType,
                                int id,
                                int appId,
                                int orgId,
                                int assessorId,
                                int assessmentId,
                                String locationName,
                                String address,
                                String district,
                                String pinCode,
                                String contactNo,
                                String faxNo,
                                String emailId,
                                String isCorrespondenceAddress,
                                String insertDate,
                                int createdById,
                                String updateDate,
                                int updatedById,
                                String clientIP,
                                String city,
                                String isDelete,
                                String assessorObservation,
                                String assessorRemark) {
        this.labType = labType;
        this.Id = id;
        this.AppId = appId;
        this.OrgId = orgId;
        this.assessorId = assessorId;
        this.assessmentId = assessmentId;
        this.LocationName = locationName;
        this.Address = address;
        this.District = district;
        this.PinCode = pinCode;
        this.ContactNo = contactNo;
        this.FaxNo = faxNo;
        this.EmailId = emailId;
        this.IsCorrespondenceAddress = isCorrespondenceAddress;
        this.InsertDate = insertDate;
        this.CreatedById = createdById;
        this.UpdateDate = updateDate;
        this.UpdatedById = updatedById;
        this.ClientIP = clientIP;
        this.City = city;
        this.IsDelete = isDelete;
        this.assessorObservation = assessorObservation;
        this.assessorRemark = assessorRemark;
    }
}
