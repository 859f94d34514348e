package com.vellanex.grade12english;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A half-circle item: its label with the round icon above it. */
public class MyView extends TextView {

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Bitmap bitmap) {
        setCompoundDrawablesWithIntrinsicBounds(null,
                new BitmapDrawable(getResources(), bitmap), null, null);
    }
}
