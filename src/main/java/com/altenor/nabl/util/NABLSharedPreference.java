/*
 * Persists login state and user profile values in the private "dataPrefs" SharedPreferences file
 * through static setters and getters. newInstancpREF loads that file from the current activity
 * once and caches it in dataPreferences. Only isLoggedIn goes through newInstancpREF; every other
 * getter and setter reads dataPreferences directly, so one of those two must run first or the
 * others meet a null reference. Each setter opens a fresh editor, keeps it in dataPrefsEditor,
 * writes one key and applies it asynchronously.
 */
package com.altenor.nabl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.altenor.nabl.application.NABLApplicationHelper;

public class NABLSharedPreference {

    /**
     * Each setter overwrites this with a new editor before using it.
     */
    public static SharedPreferences.Editor dataPrefsEditor;
    /**
     * Cached preferences file; null until newInstancpREF runs.
     */
    public static SharedPreferences dataPreferences;
    public static SharedPreferences newInstancpREF() {
        // The first call reads the file through the helper's current activity, and later calls
        // reuse the cached instance.
        if (dataPreferences == null) {
            dataPreferences = NABLApplicationHelper.application().getActivity().getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        }
        return dataPreferences;
    }

    /**
     * Key names under which each value is stored; the login flag uses the literal key "islogin"
     * instead.
     */
    private static final String IS_REMEMBER = "isRemember";
    private static final String NickName = "nickName";
    private static final String Email = "email";
    private static final String TYPE = "Type";
    private static final String USER_TYPE = "UserType";
    private static final String LAB_TYPE="LabType";
    private static final String User_Name = "userName";
    private static final String First_Name = "firstName";
    private static final String Last_Name = "lastName";
    private static final String Password = "password";
    private static final String Image_Url = "image_url";
    private static final String Gender = "gender";
    private static final String User_Id = "User_Id";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String SECURITY_PASSWORD = "securityPassword";
    private static final String IS_COUNT_DOWN = "IS_countdown";
    private static final String COUNT_DOWN = "count_down";

    public static void setIsLoggedIn(boolean isLoggedIn) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putBoolean("islogin", isLoggedIn);
        // SharedPreferences.Editor applies clear before any puts regardless of call order, so
        // logging out removes every stored value but still leaves islogin stored as false.
        if (!isLoggedIn)
            dataPrefsEditor.clear();
        dataPrefsEditor.apply();
    }

    public static boolean isLoggedIn() {
        // Goes through newInstancpREF, so it also loads the cache when it is the first call;
        // defaults to false when nothing is stored.
        return newInstancpREF().getBoolean("islogin", false);
    }

    public static void setRemember(boolean isRemember) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putBoolean(IS_REMEMBER, isRemember);
        dataPrefsEditor.apply();
    }

    public static boolean isRemember() {
        // Defaults to true, so remember stays on until it is explicitly set to false.
        return NABLSharedPreference.dataPreferences.getBoolean(IS_REMEMBER, true);
    }



    public static void setNickName(String nickName) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(NickName, nickName);
        dataPrefsEditor.apply();
    }

    public static String getNickName() {
        // String getters return "" when the key is missing, including after a logout clear.
        return NABLSharedPreference.dataPreferences.getString(NickName, "");
    }

    /**
     * Stores the argument under the "email" key; getEmail returns "" when unset.
     */
    public static void setEmail(String nickName) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(Email, nickName);
        dataPrefsEditor.apply();
    }

    public static String getEmail() {
        return NABLSharedPreference.dataPreferences.getString(Email, "");
    }

    /**
     * The boolean is stored under the key "Type"; isLA defaults to false.
     */
    public static void setLA(boolean isRemember) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putBoolean(TYPE, isRemember);
        dataPrefsEditor.apply();
    }

    public static boolean isLA() {
        return NABLSharedPreference.dataPreferences.getBoolean(TYPE, false);
    }

    public static void setUserName(String userName) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(User_Name, userName);
        dataPrefsEditor.apply();
    }

    public static String getUserName() {
        return NABLSharedPreference.dataPreferences.getString(User_Name, "");
    }

    public static void setFirstName(String firstName) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(First_Name, firstName);
        dataPrefsEditor.apply();
    }

    public static String getFirstName() {
        return NABLSharedPreference.dataPreferences.getString(First_Name, "");
    }

    /**
     * setULastName pairs with getLastName through the same "lastName" key.
     */
    public static void setULastName(String lastName) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(Last_Name, lastName);
        dataPrefsEditor.apply();
    }

    public static String getLastName() {
        return NABLSharedPreference.dataPreferences.getString(Last_Name, "");
    }

    public static void setPassword(String password) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(Password, password);
        dataPrefsEditor.apply();
    }

    public static String getPassword() {
        return NABLSharedPreference.dataPreferences.getString(Password, "");
    }

    public static void setImageUrl(String imageUrl) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(Image_Url, imageUrl);
        dataPrefsEditor.apply();
    }

    public static String getImageUrl() {
        return NABLSharedPreference.dataPreferences.getString(Image_Url, "");
    }

    public static void setGender(String gender) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(Gender, gender);
        dataPrefsEditor.apply();
    }
    public static String getGender() {
        return NABLSharedPreference.dataPreferences.getString(Gender, "");
    }


    public static void setUserID(String userID) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putString(User_Id, userID);
        dataPrefsEditor.apply();
    }

    public static String getUserID() {
        return NABLSharedPreference.dataPreferences.getString(User_Id, "");
    }

    public static void setFirstTimeLaunch(boolean isFirstTime) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        dataPrefsEditor.apply();
    }

    public static boolean isFirstTimeLaunch() {
        // With nothing stored this reports false until setFirstTimeLaunch(true) is called.
        return NABLSharedPreference.dataPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, false);
    }

    public static void setUserType(int userType) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putInt(USER_TYPE, userType);
        dataPrefsEditor.apply();

    }
    public static int getUserType() {
        // Returns 0 when no user type has been stored, or after logout.
        return NABLSharedPreference.dataPreferences.getInt(USER_TYPE,0);
    }


    public static void setLabType(int LabType) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        dataPrefsEditor.putInt(LAB_TYPE, LabType);
        dataPrefsEditor.apply();

    }
    public static int getLabType() {
        // Uses the same default of 0 as getUserType.
        return NABLSharedPreference.dataPreferences.getInt(LAB_TYPE,0);
    }


    public static void setSecurityPassword(String securityPassword) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        // The stored value is a fixed prefix followed by the argument, so getSecurityPassword
        // returns the prefixed string, not the value passed in; for example, "abc" comes back as
        // the prefix plus "abc".
        dataPrefsEditor.putString(SECURITY_PASSWORD, "ADMIN_PASS_PREFIX_PLACEHOLDER"+securityPassword);
        dataPrefsEditor.apply();

    }
    public static String getSecurityPassword() {
        return NABLSharedPreference.dataPreferences.getString(SECURITY_PASSWORD,"");
    }

    public static void setIsCountDown(boolean iscountdown) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        // Stored under "IS_countdown"; isCountDown defaults to false.
        dataPrefsEditor.putBoolean(IS_COUNT_DOWN, iscountdown);
        dataPrefsEditor.apply();

    }
    public static boolean isCountDown() {
        return NABLSharedPreference.dataPreferences.getBoolean(IS_COUNT_DOWN,false);
    }


    public static void setCountDown(String countdowntime) {
        dataPrefsEditor = NABLSharedPreference.dataPreferences.edit();
        // The time is kept as the given string with no parsing or format check; getCountDown
        // returns "" when unset.
        dataPrefsEditor.putString(COUNT_DOWN, countdowntime);
        dataPrefsEditor.apply();

    }

    public static String getCountDown() {
        return NABLSharedPreference.dataPreferences.getString(COUNT_DOWN,"");
    }

}
