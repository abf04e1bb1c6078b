/*
 * Lists one collection's levels with CollectionAdapter's row holder and layout, so both lists look
 * alike. A click on an open level builds a LevelFragment with the collection and level ids and
 * pushes it through MainActivity.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mostore.message.MainActivity;
import com.mostore.message.R;

import java.util.ArrayList;

import level.LevelFragment;
import models.Level;

/**
 * A collection's levels. A row shows the level's stars, or that it is locked; tapping an open level
 * (locked = 1) shows its crossword under the "CROSS" entry.
 */
public class CollectionListAdapter extends RecyclerView.Adapter<CollectionAdapter.RowHolder> {
    public final Context context;
    public final ArrayList<Level> items;

    public CollectionListAdapter(Context context, ArrayList<Level> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public CollectionAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionAdapter.RowHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionAdapter.RowHolder holder, int position) {
        final Level level = items.get(position);
        // Same convention as CollectionItem: locked == 1 means the level can be played, and any
        // other value, such as 0, shows the locked string at half opacity.
        final boolean open = level.locked == 1;
        // The row name is built from the id, so id 4 gives "Level 4"; no name column is read.
        holder.bind("Level " + level.id, open ? String.valueOf(level.stars) : context.getString(R.string.locked), open);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!open) return;
                LevelFragment fragment = new LevelFragment();
                Bundle args = new Bundle();
                // LevelFragment needs both keys, because its DAO query looks a level up by
                // collection id and level id together.
                args.putInt("COLLECTION_ID", level.collection_id);
                args.putInt("LEVEL_ID", level.id);
                fragment.setArguments(args);
                ((MainActivity) context).showScreen(fragment, "CROSS");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
