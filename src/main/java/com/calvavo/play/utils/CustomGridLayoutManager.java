/*
 * A GridLayoutManager that takes over when the default focus search fails. It computes the next
 * cell from the arrow direction and the orientation, and it refuses moves that would wrap into
 * another row or column or leave the list.
 */
package com.calvavo.play.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A delta of ±1 moves within one span, so it is checked against the cell's index inside that
     * span. For example, with spanCount 3, position 5 is at index 2, and +1 gives 3, which is
     * blocked. Larger deltas are checked against the item count.
     */
    private boolean isMoveBlocked(int position, int moveDelta) {
        int spanCount = getSpanCount();
        if (Math.abs(moveDelta) == 1) return (((position % spanCount) + moveDelta) < 0) || (((position % spanCount) + moveDelta) >= spanCount);
        return ((position + moveDelta) < 0) || ((position + moveDelta) >= getItemCount());
    }

    /**
     * In a vertical grid, left and right step one item and up and down step a whole row of
     * spanCount items. A horizontal grid swaps these. Any other direction, such as FOCUS_FORWARD,
     * returns 0, so focus stays in place.
     */
    protected int getDirectionDelta(int direction) {
        int spanCount = getSpanCount();
        int orientation = getOrientation();
        if (orientation == VERTICAL) {
            if (direction == View.FOCUS_LEFT) return -1;
            if (direction == View.FOCUS_UP) return -spanCount;
            if (direction == View.FOCUS_RIGHT) return 1;
            if (direction == View.FOCUS_DOWN) return spanCount;
        }
        else if (orientation == HORIZONTAL) {
            if (direction == View.FOCUS_LEFT) return -spanCount;
            if (direction == View.FOCUS_UP) return -1;
            if (direction == View.FOCUS_RIGHT) return spanCount;
            if (direction == View.FOCUS_DOWN) return 1;
        }
        return 0;
    }

    /**
     * If the move is blocked, the same position is returned, which keeps focus on the current
     * cell.
     */
    protected int getNextPosition(int position, int direction) {
        int moveDelta = getDirectionDelta(direction);
        if (isMoveBlocked(position, moveDelta)) return position;
        return position + moveDelta;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A null from the superclass is passed through. Otherwise its result is discarded in
        // favour of the computed cell. findViewByPosition returns null if that cell is not
        // currently laid out.
        if (super.onFocusSearchFailed(focused, direction, recycler, state) == null)
            return null;
        return findViewByPosition(getNextPosition(getPosition(focused), direction));
    }
}
