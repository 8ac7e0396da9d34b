/*
 * Resolves a drawable id with the application context from NABLApplicationHelper; an unknown id
 * throws Resources.NotFoundException.
 */
package com.altenor.nabl.ui.View;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.altenor.nabl.application.NABLApplicationHelper;

public class FNUIUtil {
    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(NABLApplicationHelper.application(), id);
    }
}
