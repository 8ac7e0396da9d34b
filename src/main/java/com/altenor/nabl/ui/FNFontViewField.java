package com.altenor.nabl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.altenor.nabl.application.NABLApplicationHelper;

/**
 * A TextView that draws its text with the app's icon font (Constant.ICON_FILE).
 */
public class FNFontViewField extends TextView {

    public FNFontViewField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(NABLApplicationHelper.application().getTypeface());
    }
}
