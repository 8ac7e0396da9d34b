/*
 * Serializable public-field record for one assessment row, with start and stop date, position and
 * image strings. isOffline and showNcReportButton default to false.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

public class SecondRowModel implements Serializable {

	public int keyId, userType, labType, assessorId;
	public String appId, labId, isExEmployee, isCabRelation, cabName,
			assessmentId, date, standard, address, previewLink, isStart,
			startDate, startLat, startLng, startImage, stopDate, stopLat,
			stopLng, stopImage;

	public String dateFromStr;

	public boolean isOffline;
	public boolean showNcReportButton;
}
