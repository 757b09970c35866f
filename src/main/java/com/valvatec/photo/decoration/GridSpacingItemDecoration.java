/*
 * Spaces grid items so each column's left and right insets share the gap evenly, and pushes every
 * row below the first down by a fixed top offset.
 */
package com.valvatec.photo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topOffset;

    public GridSpacingItemDecoration(int spanCount, int top, int spacing) {
        this.spanCount = spanCount;
        this.topOffset = top;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spanCount 3 and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each inner gap adds up to 30.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // every row after the first gets the top offset
        if (parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top = topOffset;
        }
    }

}
