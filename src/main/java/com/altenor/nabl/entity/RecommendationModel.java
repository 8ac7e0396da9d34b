/*
 * Record of one recommendation per discipline and group, whose natural order puts longer group
 * names first.
 */
package com.altenor.nabl.entity;

public class RecommendationModel implements Comparable<RecommendationModel> {
	public int id, appId, orgId, assessorId, assessmentId;
	public String recommendOrNot, remark, disciplineId, groupId, disciplineName,
			groupName;

	@Override
	public int compareTo(RecommendationModel another) {
		// Compares only groupName lengths, so "ABC" sorts before "AB"; equal lengths give 0, and a
		// null groupName throws NullPointerException.
		if (this.groupName.length() < another.groupName.length()) {
			return 1;
		} else if (this.groupName.length() > another.groupName.length()) {
			return -1;
		} else {
			return 0;
		}
	}
}
