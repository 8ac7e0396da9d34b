/*
 * Fetches string resources from the application, either directly by integer ID or by first
 * resolving a resource name of type "string" to its ID.
 */
package com.altenor.nabl.util;

import com.altenor.nabl.application.NABLApplicationHelper;

public class FNStringUtil {
	public static String getStringForID(int stringID) {
		return NABLApplicationHelper.application().getResources().getString(stringID);
	}

	public static String getStringForName(String stringName) {
		return getStringForID(getIdForName(stringName));
	}

	public static int getIdForName(String stringName) {
		return NABLApplicationHelper.application().getResourceId(stringName, "string");
	}

}
