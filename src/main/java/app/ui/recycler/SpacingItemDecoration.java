/*
 * Offsets each RecyclerView item by fixed margins plus gaps between rows and columns, working out
 * an item's row and column from its adapter position and the span count.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the left, top, right and bottom offsets, plus rowSpacing above each row but the
 * first and columnSpacing before each column but the first.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int rowSpacing;
    private final int columnSpacing;

    public SpacingItemDecoration(int left, int top, int right, int bottom, int rowSpacing, int columnSpacing) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gives -1, which adds neither gap.
        int position = parent.getChildAdapterPosition(view);
        // Any other layout manager counts as one column, so no item gets columnSpacing and every
        // item after the first gets rowSpacing.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // Example with spanCount 3: position 4 sits in column 1 of row 1, so it gets left plus
        // columnSpacing and top plus rowSpacing; position 2 gets only columnSpacing.
        outRect.set(left + (position % spanCount > 0 ? columnSpacing : 0),
                top + (position >= spanCount ? rowSpacing : 0), right, bottom);
    }
}
