// Stand-in for hjq ShapeView (com.hjq.shape, not served): draws a view's background as a shape with
// a solid colour, stroke and corner radius (XML attributes app:shape_solidColor, shape_strokeColor,
// shape_strokeWidth, shape_radius).
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivalio.v.show.R;

public class ShapeDrawableBuilder {

    private final View view;
    private int solidColor = Color.TRANSPARENT;
    private int strokeColor;
    private int strokeWidth;
    private float radius;

    /** Reads the shape attributes and, when any is given, draws the background at once. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        // Only these four attributes are read; hjq's builder also handles state colours, gradients
        // and shadows.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        boolean given = a.getIndexCount() > 0;
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, solidColor);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, strokeColor);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, strokeWidth);
        radius = a.getDimension(R.styleable.ShapeView_shape_radius, radius);
        a.recycle();
        if (given) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
