/*
 * Sizes the image view from the height it is offered, deriving the width from the drawable's
 * intrinsic aspect ratio, and falls back to a square when no drawable is set.
 */
package com.sg.zenviria.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioHeightImageView extends ImageView {

    public AspectRatioHeightImageView(Context context) {
        super(context);
    }

    public AspectRatioHeightImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public AspectRatioHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the height spec is used; its mode and the whole width spec are
        // ignored.
        int height = MeasureSpec.getSize(heightMeasureSpec);


        if (getDrawable() == null) { // no drawable set yet, use a square
            setMeasuredDimension(height, height);
        } else {
            // Multiplying before dividing keeps integer precision; for example a 200x100 drawable
            // offered height 300 gets width 200*300/100 = 600.
            int width = getDrawable().getIntrinsicWidth() *  height / getDrawable().getIntrinsicHeight();
            setMeasuredDimension(width, height);
        }

    }

    @Override
    public boolean isInEditMode () {
    	return super.isInEditMode();
    }
    
    
}
