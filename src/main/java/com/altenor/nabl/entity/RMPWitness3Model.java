/*
 * Public-field record of six int keys plus remark, satisfactory and verifiedScope text, with no
 * logic.
 */
package com.altenor.nabl.entity;

public class RMPWitness3Model {
	public int appId, orgId, assessorId, assessmentId, scopeId, rId;
	public String remark,satisfactory,verifiedScope;

}
