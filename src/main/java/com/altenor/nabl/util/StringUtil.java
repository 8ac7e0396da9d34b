/*
 * Static helpers that read and check text in views, validate email, phone and password input, load
 * asset files into a single string, and turn an object's string form into a typed object with
 * Gson.
 */
package com.altenor.nabl.util;

import android.content.res.AssetManager;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altenor.nabl.application.NABLApplicationHelper;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static String getString(int id) {
        return NABLApplicationHelper.application().getResources().getString(id);
    }

    public static boolean isNonEmpty(View v)
    {
        return !isEmptyView(v);
    }
    public static boolean isEqual(String  value,String value2)
    {
         // value must not be null; value2 may be.
         return value.equals(value2);
    }

    public static boolean isEmptyStr(String str) {
        // Empty means null, blank after trimming, or the word "null" in any case. The "null" check
        // uses the untrimmed string, so " null " counts as non-empty.
        return (str == null) || str.trim().length() == 0 || str.equalsIgnoreCase("null");
    }

    public static boolean isNonEmptyStr(String str) {
        return !isEmptyStr(str);
    }

    public static boolean isEmptyView(View v) {
        return isEmptyStr(getTextFromView(v));
    }

    public static String getTextFromView(View v) {
        String result = "";
        if (v != null) {
            // EditText is tested before TextView because it is a subclass. Text from both is
            // trimmed, and a null view or any other view type gives "".
            if (v instanceof EditText)
                result = ((EditText) v).getText().toString().trim();
            else if (v instanceof TextView)
                result = ((TextView) v).getText().toString().trim();
            else
                return result;
        }
        return result;
    }

    /**
     * Returns the stored unit when the field still shows it as rendered, so its markup is kept,
     * and the typed text otherwise.
     */
    public static String unitFromView(String storedUnit, View view) {
        String text = getTextFromView(view);
        // Html.fromHtml strips markup before comparing, so a stored "m<sup>2</sup>" matches a
        // field showing "m2" and is returned unchanged.
        return storedUnit != null && text.trim().equals(Html.fromHtml(storedUnit).toString().trim()) ? storedUnit : text;
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static final boolean isNonValidEmail(CharSequence target) {
        return !isValidEmail(target);
    }

    public static final boolean isNonValidPass(CharSequence password) {
        // True outside 8 to 32 characters inclusive, for example at length 7 or 33; a null
        // password throws.
        if (password.length() < 8 || password.length() > 32) {
            return true;
        }
        return false;
    }

    public static final boolean isNonAlphaNumeric(String password) {
        Pattern pattern;
        Matcher matcher;
        final String PASSWORD_PATTERN = "[A-Za-z0-9]+";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        // The + quantifier needs at least one character, so an empty string counts as
        // non-alphanumeric.
        return !matcher.matches();
    }

    public static final boolean isValidPhone(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.PHONE.matcher(target).matches();

    }

    public static String getFileContent(String filename) {
        return streamToString(getFileFromAsset(filename));
    }

    public static InputStream getFileFromAsset(String path) {
        InputStream result = null;
        try {
            // Returns null for an empty path or when the asset cannot be opened.
            if (StringUtil.isNonEmptyStr(path)) {
                AssetManager mgr = NABLApplicationHelper.application().getActivity().getAssets();
                result = mgr.open(path);
            }
        } catch (Exception e) {e.printStackTrace();}
        return result;
    }

    public static String streamToString(InputStream stream) {
        if (stream == null) return null;
        try {
            InputStreamReader isr = new InputStreamReader(stream);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder json = new StringBuilder();
            String line;
            // Lines are trimmed and joined with no separator, so "a\n  b" becomes "ab". The stream
            // is closed in every case, and null is returned on a read error.
            while ((line = reader.readLine()) != null)
                json.append(line.trim());
            return json.toString();
        } catch (Exception e) {e.printStackTrace(); } finally {
            try { stream.close(); } catch (Exception e) { e.printStackTrace(); }
        }
        return null;
    }

    public static <T> T getObject(Class<T> type, Object object) {
        T t = null;
        if (object == null) {
            return null;
        }
        try {
            // The object's toString is parsed as JSON. A null object, empty or "null" text, or a
            // parse failure all give null.
            String response = object.toString();
            if (StringUtil.isNonEmptyStr(response)) {
                t = new Gson().fromJson(response, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
