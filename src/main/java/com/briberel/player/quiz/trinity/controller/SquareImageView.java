/*
 * An ImageView that copies the width settled by the normal measure pass into its height, so the
 * view is always as tall as it is wide.
 */
package com.briberel.player.quiz.trinity.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal pass runs first so that its width can be reused. A measured width of 120
        // pixels gives a final size of 120 by 120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Set a square layout.
        setMeasuredDimension(width, width);
    }
}
