/*
 * Holds one proficiency programme entry, its assessor remark and observation, and ids for
 * application, organisation and assessment, as unchecked public fields.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String or int.
 */
public class PTPProficiencyModel implements Serializable {

	public String totalNoOfParticipants; public String standardUsed;
	public String statisticalTechniqueAdopted; public String status;
	public String remark; public String reportFile;
	public int appId; public int orgId;  public int pId;
	public int assessorId; public int assessmentId; public int labType;
	public String assessorRemark;public String assessorObservation;
	public String nameAndProgram;
}
