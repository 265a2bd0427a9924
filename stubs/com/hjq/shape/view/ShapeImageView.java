// Stand-in for hjq ShapeView (com.hjq.shape, not served): AppCompatImageView drawing its background from the
// shape attributes (see ShapeDrawableBuilder).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeImageView extends androidx.appcompat.widget.AppCompatImageView {

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The builder is dropped, so there is no getShapeDrawableBuilder() as in hjq's view.
        new ShapeDrawableBuilder(this, attrs);
    }
}
