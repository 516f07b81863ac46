/*
 * Extends TextView so that a layout attribute can name a font file, which is loaded from the
 * assets "fonts/" folder and set as the view's typeface.
 */
package com.melneNix.gallery.customclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import res.CustomStyleables;

public class CustomTextview extends TextView {


    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    CustomStyleables.CustomTextView);
            // Index 0 is the first attribute in the styleable array. If the layout leaves it out,
            // getString returns null and the default typeface stays.
            String fontName = a.getString(0);
            if (fontName != null) {
                try {
                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            a.recycle();
        }
    }
}
