/*
 * Holds one scope record with category levels, range limits and units, scheme, material, witness
 * and design-document flags and assessor notes, all as public String or int fields.
 */
package com.altenor.nabl.entity;

public class PTPRMPScopeOfAccreditationModelSet {


	public String productMaterials; public String TypeofTest; public String testPerformedAt; public String ScopeParameter; public String RefMaterial;
	public String TypesOfMaterial; public String Rmtype; public String MainCategoryId; public String MainCategory; public String SubCategoryId; 
	public String MUC; public String MU; public String SubCategory; public String Sub_Sub_CategoryId; public String Sub_Sub_Category; 
	public String AVtxt; public String AV; public String MV; public String MVUnit; public String MUUnit; public String LL; 
	public String LLUnit;  public String UL; public String ULUnit; public String isPTPConducted; public String isDesignDocument;
	public String scopeYear; public String assessorObservation; public String assessorRemark;  
	public String labLocationName;  public String disciplineName; public String groupName; public String subGroupName;
	/**
	 * range_remark and rangeremark are two separate fields, so a value written to one is not seen
	 * through the other.
	 */
	public String range_remark;  public String isTestWitness;  public String SelectedScheme; public String rangeremark; 
	public int appId; public int disciplineId; public int insertBy; public int assessmentId; public int orgId;
	/**
	 * subGroupId, groupId and the category ids are Strings here, unlike disciplineId, an int that
	 * reads 0 when unset.
	 */
	public String subGroupId; public String isHomogeinity; public String groupId; public String rangeType; 
	public String NoScheme; public String SchemeName; public String Grouptested; public String MUCtxt; public String ScopeStandard;
	public int Sourceid; 
	public int LabTypeId; 
}
