/*
 * Gives grid cells even horizontal gaps and a top gap on every row after the first, working out
 * column and row from each item's position.
 */
package tai.mengzhu.circle.c;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {


    private int spanCount;
    private int topSpacing;
    private int spacing;


    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column


        // With spanCount 3 and spacing 30, columns 0, 1, 2 get left/right 0/20, 10/10, 20/0, so
        // neighbours sit 30 apart and outer edges get none; spanCount must be non-zero.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }

}
