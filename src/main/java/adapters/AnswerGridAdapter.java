/*
 * Adapter for the answer row. It reuses GridAdapter's cell views and sizing and changes only which
 * positions accept taps.
 */
package adapters;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import models.GridCell;

/**
 * The answer slots: the same cells as GridAdapter, but a slot whose letter was revealed (flag set)
 * takes no taps, and every other slot does.
 */
public class AnswerGridAdapter extends GridAdapter {

    public AnswerGridAdapter(Context context, ArrayList<GridCell> items, RelativeLayout.LayoutParams cellLayoutParams) {
        super(context, items, cellLayoutParams);
    }

    @Override
    public boolean isEnabled(int position) {
        // Inverse of GridAdapter.isEnabled, so a filled slot stays in place: filled = true makes
        // the slot ignore clicks.
        return !items.get(position).filled;
    }
}
