/*
 * A RelativeLayout that makes itself square by measuring itself and its children against the
 * smaller of the two offered sizes, so the square fits within both bounds.
 */
package com.briberel.player.quiz.trinity.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareView extends RelativeLayout {
    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs from this first pass are replaced by the branch below, which measures again
        // and sets the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Create square view
        // Sizes are compared without the mode bits that the packed specs carry.
        if (MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec)) {
            // Height is the smaller bound here, so the height spec, mode included, is used for
            // both sides. If 400 wide by 300 high is offered, both sides are measured against 300.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            // When the two sizes are equal the layout is already square, so the original specs are
            // passed through.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
