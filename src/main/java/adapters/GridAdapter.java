/*
 * BaseAdapter over a shared list of GridCells for a GridView. The position serves as the item id,
 * and every cell view is inflated afresh and given the one width and height in cellLayoutParams,
 * which the owning fragment computes.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mostore.message.R;

import java.util.ArrayList;

import models.GridCell;

/**
 * Shows GridCells in a GridView, each as its image (where one is set) under its letter, all of
 * one size. A cell takes taps only when its flag is set.
 */
public class GridAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Held by reference, so callers that change it must call notifyDataSetChanged for the GridView
     * to redraw.
     */
    public final ArrayList<GridCell> items;
    public final RelativeLayout.LayoutParams cellLayoutParams;

    public GridAdapter(Context context, ArrayList<GridCell> items, RelativeLayout.LayoutParams cellLayoutParams) {
        this.context = context;
        this.items = items;
        this.cellLayoutParams = cellLayoutParams;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows the slot and not the cell when the list
        // changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // GridView fires item clicks only for enabled positions, so only cells with the flag set
        // respond to taps.
        return items.get(position).filled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView = LayoutInflater.from(context).inflate(R.layout.item_grid_cell, parent, false);
        GridCell cell = items.get(position);
        ImageView image = cellView.findViewById(R.id.imgcaracter);
        TextView letter = cellView.findViewById(R.id.txtcaracter);
        // Each view gets its own copy of the shared size, so both the image and the letter take
        // exactly the configured width and height.
        image.setLayoutParams(new RelativeLayout.LayoutParams(cellLayoutParams));
        letter.setLayoutParams(new RelativeLayout.LayoutParams(cellLayoutParams));
        // Zero means no image, and the layout's default stays; any other value is used as a
        // drawable resource id.
        if (cell.drawableRes != 0) {
            image.setImageResource(cell.drawableRes);
        }
        letter.setText(cell.text);
        return cellView;
    }
}
