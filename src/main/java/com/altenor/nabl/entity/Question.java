/*
 * Holds one checklist question at one of three levels (main, sub, sub-sub), together with an
 * assessor's answer, remark, position and evidence. A row's level comes from the isSubQuestion and
 * isSubSubQuestion flags and from which text and discipline fields are filled, while parentId is
 * set from the pId argument. A row carries its children and evidence in public List fields, so a
 * main question can hold its whole tree. The constructors differ only in which fields they fill.
 * Every field a constructor does not take keeps its Java default of null, 0 or false.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a row also writes every child list it holds, so any List assigned to these fields
 * must itself be serializable for the whole tree to serialize.
 */
public class Question implements Serializable {

	public int Id;
	public int qCatId;
	
	
	public int qSubCatId;
	public String displayId;
	/**
	 * Set from the disciplineID argument; subQDisId and subSubQDisId take the subQDisciplineID and
	 * subSubQDisciplineID arguments for the two lower levels.
	 */
	public String disId;
	public String subQDisId;
	public String subSubQDisId;
	/**
	 * The level-specific constructors fill only the text field for the row's own level, so the
	 * other two read null.
	 */
	public String question;
	public String subQuestion;
	public String subSubQuestion;
	
	/**
	 * Both values are kept as the strings passed in; no constructor checks or converts them.
	 */
	public String d_yesNo;
	public String i_yesNo;
	
	/**
	 * The date and coordinates stay strings exactly as given, with no parsing or range check here.
	 */
	public String insertDate;
	public String lat;
	public String lng;
	/**
	 * These ids are strings, unlike the int keys Id, qCatId and qSubCatId.
	 */
	public String assessorId;
	public String assessmentId;
	public String appId;
	
	public String remark;
	
	public int parentId;
	/**
	 * This is a String, not a boolean, so callers compare its text rather than test it as a flag.
	 */
	public String isQHeading;
	
	public boolean isOffline;
	/**
	 * Each level-specific constructor sets at most one of these flags. The main-question form sets
	 * neither, so both stay false.
	 */
	public boolean isSubQuestion;
	public boolean isSubSubQuestion;
	
	public String majorMinor;
	
	public String visibleCompliance;
	
	/**
	 * No constructor here assigns mainId, so it stays 0 unless a caller sets it.
	 */
	public int mainId;

	/*
	 * Constructors with different parameters
	 */
	public Question() {
	}

	/**
	 * Basic form. It fills the ids, the text and discipline of all three levels and the level
	 * flags. The assessor, answer, location and list fields stay null or false.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String displayID, String disciplineID, String subQDisciplineID,
			String subSubQDisciplineID, String q, String subq,
			String subSubQuestion, int pId, boolean isSub, boolean isSubSub,
			String isHeading) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.displayId = displayID;
		this.disId = disciplineID;
		this.subQDisId = subQDisciplineID;
		this.subSubQDisId = subSubQDisciplineID;
		this.question = q;
		this.subQuestion = subq;
		this.subSubQuestion = subSubQuestion;

		this.parentId = pId;
		this.isSubQuestion = isSub;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
	}

	/**
	 * Same as the basic form plus subList. The field keeps the caller's own list object, so later
	 * changes to that list show in this row.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String displayID, String disciplineID, String subQDisciplineID,
			String subSubQDisciplineID, String q, String subq,
			String subSubQuestion, int pId, boolean isSub, boolean isSubSub,
			String isHeading, List<Question> list) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.displayId = displayID;
		this.disId = disciplineID;
		this.subQDisId = subQDisciplineID;
		this.subSubQDisId = subSubQDisciplineID;
		this.question = q;
		this.subQuestion = subq;
		this.subSubQuestion = subSubQuestion;

		this.parentId = pId;
		this.isSubQuestion = isSub;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
		this.subList = list;
	}

	/**
	 * Basic form plus appId, assessorId and isOffline; all lists stay null.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String displayID, String disciplineID, String subQDisciplineID,
			String subSubQDisciplineID, String q, String subq,
			String subSubQuestion, int pId, boolean isSub, boolean isSubSub,
			String isHeading, String appId, String assessor, boolean isOffline) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.displayId = displayID;
		this.disId = disciplineID;
		this.subQDisId = subQDisciplineID;
		this.subSubQDisId = subSubQDisciplineID;
		this.question = q;
		this.subQuestion = subq;
		this.subSubQuestion = subSubQuestion;
		this.parentId = pId;
		this.isSubQuestion = isSub;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
	}

	/**
	 * Basic form plus appId, assessorId, isOffline and subList together.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String displayID, String disciplineID, String subQDisciplineID,
			String subSubQDisciplineID, String q, String subq,
			String subSubQuestion, int pId, boolean isSub, boolean isSubSub,
			String isHeading, String appId, String assessor, boolean isOffline,
			List<Question> list) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.displayId = displayID;
		this.disId = disciplineID;
		this.subQDisId = subQDisciplineID;
		this.subSubQDisId = subSubQDisciplineID;
		this.question = q;
		this.subQuestion = subq;
		this.subSubQuestion = subSubQuestion;
		this.parentId = pId;
		this.isSubQuestion = isSub;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
		this.subList = list;
	}


	
	/**
	 * Builds a sub-sub-question row with its answer. Only the sub-sub text, its discipline and
	 * isSubSubQuestion are set for the level, and the list goes to subSubEvidenceList. question,
	 * subQuestion, displayId and isSubQuestion stay at their defaults.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String subSubQDisciplineID,
			 String subSubQuestion, int pId, boolean isSubSub,
			String isHeading, String appId, String assessor, boolean isOffline,
			String d_yesNo,String i_yesNo,String assessmentId,String majorMinor,String remark,String lat,String lng,String insertDate,List<Question> list,String visibleCompliance) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.subSubQDisId = subSubQDisciplineID;
		this.subSubQuestion = subSubQuestion;
		this.parentId = pId;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
		this.d_yesNo=d_yesNo;
		this.i_yesNo=i_yesNo;
		this.assessmentId=assessmentId;
		this.majorMinor=majorMinor;
		this.remark=remark;
		this.lat=lat;
		this.lng=lng;
		this.insertDate=insertDate;
		this.subSubEvidenceList=list;
		this.visibleCompliance=visibleCompliance;
	}

	
	
	/**
	 * Builds a sub-question row with its answer. list1 becomes subSubList and list2 becomes
	 * subEvidenceList, so passing them in the other order swaps those two lists.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String subQDisciplineID,
			 String subQuestion, int pId, boolean isSub,
			String isHeading, String appId, String assessor, boolean isOffline,
			String d_yesNo,String i_yesNo,String assessmentId,String majorMinor,String remark,String lat,String lng,String insertDate,List<Question> list1,List<Question> list2,String visibleCompliance) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.subQDisId = subQDisciplineID;
		this.subQuestion = subQuestion;
		this.parentId = pId;
		this.isSubQuestion = isSub;
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
		this.d_yesNo=d_yesNo;
		this.i_yesNo=i_yesNo;
		this.assessmentId=assessmentId;
		this.majorMinor=majorMinor;
		this.remark=remark;
		this.lat=lat;
		this.lng=lng;
		this.insertDate=insertDate;
		this.subSubList=list1;
		this.subEvidenceList=list2;
		this.visibleCompliance=visibleCompliance;
	}
	
	
	

	/**
	 * Builds a main-question row with its answer. list1 becomes subList and list2 becomes
	 * mainEvidenceList; neither level flag is set, so both stay false.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String disciplineID,
			 String q, int pId, 
			String isHeading, String appId, String assessor, boolean isOffline,
			String d_yesNo,String i_yesNo,String assessmentId,String majorMinor,String remark,String lat,String lng,String insertDate,List<Question> list1,List<Question> list2,String visibleCompliance) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.disId = disciplineID;
		this.question = q;
		this.parentId = pId;
		
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
		this.d_yesNo=d_yesNo;
		this.i_yesNo=i_yesNo;
		this.assessmentId=assessmentId;
		this.majorMinor=majorMinor;
		this.remark=remark;
		this.lat=lat;
		this.lng=lng;
		this.insertDate=insertDate;
		this.subList=list1;
		this.mainEvidenceList=list2;
		this.visibleCompliance=visibleCompliance;
	}

	
	
	/**
	 * Takes the same fields as the sub-sub form with a list, but gets one evidence string instead
	 * of an evidence list. visibleCompliance is not taken and stays null.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String subSubQDisciplineID,
			 String subSubQuestion, int pId, boolean isSubSub,
			String isHeading, String appId, String assessor, boolean isOffline,
			String d_yesNo,String i_yesNo,String assessmentId,String majorMinor,String remark,String lat,String lng,String insertDate,String evidence) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		this.subSubQDisId = subSubQDisciplineID;
		this.subSubQuestion = subSubQuestion;
		this.parentId = pId;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
		this.d_yesNo=d_yesNo;
		this.i_yesNo=i_yesNo;
		this.assessmentId=assessmentId;
		this.majorMinor=majorMinor;
		this.remark=remark;
		this.lat=lat;
		this.lng=lng;
		this.insertDate=insertDate;
		this.evidence=evidence;
	}

	
	


	
	/**
	 * Fills all three levels and the answer data at once, but sets no list and no evidence.
	 */
	public Question(int ID, int qcategoryID, int qsubcategoryID,
			String disciplineID, String subQDisciplineID,
			String subSubQDisciplineID, String q, String subq,
			String subSubQuestion, int pId, boolean isSub, boolean isSubSub,
			String isHeading, String appId, String assessor, boolean isOffline,
			String d_yesNo,String i_yesNo,String assessmentId,String majorMinor,String remark,String lat,String lng,String insertDate) {
		super();
		this.Id = ID;
		this.qCatId = qcategoryID;
		this.qSubCatId = qsubcategoryID;
		
		this.disId = disciplineID;
		this.subQDisId = subQDisciplineID;
		this.subSubQDisId = subSubQDisciplineID;
		this.question = q;
		this.subQuestion = subq;
		this.subSubQuestion = subSubQuestion;
		this.parentId = pId;
		this.isSubQuestion = isSub;
		this.isSubSubQuestion = isSubSub;
		this.isQHeading = isHeading;
		this.assessorId = assessor;
		this.appId = appId;
		this.isOffline = isOffline;
		this.d_yesNo=d_yesNo;
		this.i_yesNo=i_yesNo;
		this.assessmentId=assessmentId;
		this.majorMinor=majorMinor;
		this.remark=remark;
		this.lat=lat;
		this.lng=lng;
		this.insertDate=insertDate;
	}


	/*
	 * List containing list of sub-question against a question Id if question is
	 * parent one
	 */
	public List<Question> subList = null;
	/*
	 * List containing list of sub-sub-question against a question Id if
	 * question is parent one
	 */
	public List<Question> subSubList = null;
	
	/**
	 * Field initializers run before each constructor body, so these null defaults never overwrite
	 * a list a constructor sets. Only the sub-sub form with a list fills this field.
	 */
	public List<Question> subSubEvidenceList=null;
	
	/**
	 * Filled only by the main-question form, from its list2 argument.
	 */
	public List<Question> mainEvidenceList=null;
	
	/**
	 * Filled only by the sub-question form, from its list2 argument.
	 */
	public List<Question> subEvidenceList=null;
	
	/**
	 * Filled only by the form that takes a single evidence string.
	 */
	public String evidence=null;

}
