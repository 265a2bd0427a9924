// Stand-in for hjq ShapeView (com.hjq.shape, not served): RecyclerView drawing its background from the
// shape attributes (see ShapeDrawableBuilder).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The builder is dropped, so there is no getShapeDrawableBuilder() as in hjq's view.
        new ShapeDrawableBuilder(this, attrs);
    }
}
