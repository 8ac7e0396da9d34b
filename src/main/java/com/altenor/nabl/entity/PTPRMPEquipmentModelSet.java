/*
 * Holds one equipment record with calibration, make and model details, assessor notes, and ids for
 * application, organisation, discipline and assessment as public fields.
 */
package com.altenor.nabl.entity;

public class PTPRMPEquipmentModelSet {

	public String Accuracy; public String make; public String rangeAndAccuracy; public String receiptDate;
	public String model; public String CalibrationByDetails; public String assessorObservation; public String calibratedBy;
	public String typeOfEquip; public String equipDetail; public String yearOfMake; public String assessorRemark; public String calibrarionDate;
	public String serialNo; public String nameEquipment; public String typeOfTest; public String calibrationDue;public String OverallMeasurement;
	/**
	 * discipline is a String and disciplineId an int, set separately, and nothing here keeps them
	 * consistent.
	 */
	public int appId; public int orgId; public String discipline;  public String UID; public String typeTest;
	public int Sourceid; public int LabTypeId; public int insertBy; public int assessmentId;
	public String LocationName; public int disciplineId; public String groupId; public String groupName; 
}
