package com.dranenix.dranenix.others;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view: the circle-cropped image of de.hdodenhof's CircleImageView, whose border
 * colour the lists set by gender (setBorderColor).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
