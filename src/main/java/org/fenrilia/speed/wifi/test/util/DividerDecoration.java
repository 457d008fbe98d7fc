/*
 * RecyclerView decoration that paints one divider drawable along the bottom edge of each attached
 * child, spanning the list's width inside its left and right padding.
 */
package org.fenrilia.speed.wifi.test.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider under every row but the last. A null divider means the theme's list divider.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerDecoration(Context context, Drawable divider) {
        if (divider == null) {
            // Reads the theme's listDivider attribute; the TypedArray is recycled as soon as the
            // drawable has been read.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stopping one short leaves the last attached child without a divider.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The divider is at least one pixel tall, because getIntrinsicHeight returns -1 for a
            // drawable that has no size of its own.
            divider.setBounds(left, top, right, top + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(c);
        }
    }
}
