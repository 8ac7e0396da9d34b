/*
 * Five text fields for one row, fees included, all stored as strings.
 */
package com.altenor.nabl.entity;

public class TestingDisciplineDetail {

	
	public String srNo, labType, discipline, group, fees;
}
