/*
 * Static holder through which code without a Context reaches the NABLApplication set in its
 * onCreate; both getters return the same field, which is null until then.
 */
package com.altenor.nabl.application;

public class NABLApplicationHelper {
    public static NABLApplication NABLApplication;

    public static NABLApplication application() {
        return NABLApplication;
    }

    public static synchronized NABLApplication applicationInstance() {
        return NABLApplication;
    }

    public static void setNABLApplication(NABLApplication NABLApplication) {
        NABLApplicationHelper.NABLApplication = NABLApplication;
    }
}
