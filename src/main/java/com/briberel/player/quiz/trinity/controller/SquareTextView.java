/*
 * A TextView that is measured as usual and then grown into a square whose side is the larger of
 * its two measured sides, so no side is shrunk.
 */
package com.briberel.player.quiz.trinity.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For example, 80 wide by 40 high becomes 80 by 80, and 30 wide by 50 high becomes 50 by
        // 50.
        int dimensions = Math.max(width, height);
        // Set a square layout.
        setMeasuredDimension(dimensions, dimensions);
    }

}
