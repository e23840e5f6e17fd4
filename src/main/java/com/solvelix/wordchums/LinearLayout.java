/*
 * Measures each child that is not GONE to the size in its LayoutParams, then places it at the
 * params' x and y. The layout itself always takes the full size it is offered, whatever its
 * children measure. Params of other classes are converted by generateLayoutParams, and
 * checkLayoutParams keeps the cast in onLayout valid.
 */
package com.solvelix.wordchums;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layout that holds the native nodes' views (labels, inputs, images, web pages) and their clip
 * areas: each child sits at the x, y, width and height of its LayoutParams, in pixels relative to
 * this layout, and is clipped to it.
 */
class LinearLayout extends ViewGroup {
    LinearLayout(Context context) {
        super(context);
    }

    static class LayoutParams extends ViewGroup.LayoutParams {
        int x;
        int y;

        LayoutParams(int x, int y, int width, int height) {
            super(width, height);
            this.x = x;
            this.y = y;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A size of 0 or more is measured exactly. MATCH_PARENT gets exactly the layout's
            // width, and WRAP_CONTENT gets at most that width. For example, a width of 300 yields
            // EXACTLY 300, whatever this layout's own width is.
            int childWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(width, lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int childHeight = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(height, lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            child.measure(childWidth, childHeight);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only the params' x and y set the position. The right and bottom edges add the
            // measured size, so a child at x 50 with width 100 spans 50 to 150.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params from another class keep their width and height but start at 0, 0.
        return new LayoutParams(0, 0, p.width, p.height);
    }
}
