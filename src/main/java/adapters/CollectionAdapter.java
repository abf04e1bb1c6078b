/*
 * Binds collection rows from an in-memory list into the item_list row layout. Each bind attaches a
 * click listener that builds a CollectionDetailFragment with the collection id and pushes it
 * through MainActivity, so opening a collection adds one back-stack entry.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mostore.message.MainActivity;
import com.mostore.message.R;

import java.util.ArrayList;

import detail.CollectionDetailFragment;
import models.CollectionItem;

/**
 * The collections list. A row shows the collection's name and stars, or that it is locked;
 * tapping an open collection shows its levels under the "LEVEL" entry.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.RowHolder> {
    public final Context context;
    /**
     * Held by reference, not copied, so whoever changes this list must notify the adapter for rows
     * to refresh.
     */
    public final ArrayList<CollectionItem> items;

    public CollectionAdapter(Context context, ArrayList<CollectionItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final CollectionItem item = items.get(position);
        // A locked row shows the locked string instead of the score, and open is the inverse of
        // isLocked, so locked = 0 gives a dimmed "locked" row.
        holder.bind(item.name, item.isLocked() ? context.getString(R.string.locked) : String.valueOf(item.score), !item.isLocked());
        // Set on every bind because holders are recycled across positions; item is final, so the
        // click sees this row's item and not a later one's.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, so a locked row ignores taps even though its view
                // is still clickable.
                if (item.isLocked()) return;
                CollectionDetailFragment fragment = new CollectionDetailFragment();
                Bundle args = new Bundle();
                // CollectionDetailFragment reads this key in onCreateView, so the two names must
                // match. The context must be the MainActivity, because the cast below fails for
                // any other context.
                args.putInt("COLLECTION_ID", item.id);
                fragment.setArguments(args);
                ((MainActivity) context).showScreen(fragment, "LEVEL");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row of a list: a name and a score; a closed row is dimmed. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView score;

        public RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
            score = itemView.findViewById(R.id.item_score);
        }

        public void bind(String nameText, String scoreText, boolean open) {
            name.setText(nameText);
            score.setText(scoreText);
            // Half opacity marks a closed row, and open rows are reset to full opacity, so a
            // recycled holder never keeps a previous row's dimming.
            itemView.setAlpha(open ? 1f : 0.5f);
        }
    }
}
