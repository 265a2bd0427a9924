// Stand-in for hjq ShapeView (com.hjq.shape, not served): LinearLayout drawing its background from the
// shape attributes (see ShapeDrawableBuilder).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeLinearLayout extends android.widget.LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The builder is dropped, so there is no getShapeDrawableBuilder() as in hjq's view.
        new ShapeDrawableBuilder(this, attrs);
    }
}
