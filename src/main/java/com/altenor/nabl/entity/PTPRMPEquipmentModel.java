/*
 * Holds one equipment record with calibration, traceability and photo details plus audit fields
 * such as insertDate, isDelete and clientIp, all as public fields. Dates stay Strings, so their
 * format and ordering depend on whoever fills them.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PTPRMPEquipmentModel implements Serializable{

	public int id; public String insertDate; public String isDelete; public int updatedById;
	public String clientIp; public String updateDate;
	
	public String equipmentDetail; public String uId; public String traceability;
	public int appId; public int orgId; public int labType; public String labLocationId;
	public int assessorId; public int assessmentId; 
	public String assessorRemark; public String assessorObservation; public String remark;
	public String groupId; public String groupName; 
	public int disciplineId; public String disciplineName; 
	public String accuracy; public String nameOfEquipment; public String range;
	public String fieldParameter; public String model; public String makeCompany;public String yearOfMake;
	public String serialNo; public String equipmentType;public String propertyCertified;
	/**
	 * photoList starts as an empty ArrayList, so readers can iterate or add without a null check;
	 * assigning another list replaces it for everyone holding this object.
	 */
	public String dateOfLastCalibration; public String calibrationDueOn; public String typeTest; public List<FileModelNew> photoList= new ArrayList<FileModelNew>();	public String calibratedBy;
	public String typeOfTest;public String major;public String standard; public String receiptDate;
	public String receiptDateAndPlaced; public String calibrationAgencyName;public String calibrationAgency;
	public String overAllMeasuement;
	
	
}
