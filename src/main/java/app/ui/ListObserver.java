/*
 * One LiveData observer shared by three screens, with behaviour chosen by the constructor used.
 * Kinds 0 and 2 replace a list adapter's items with the emitted list and redraw it. Kind 1 turns
 * an emitted Level into 81 grid cells for LevelFragment. It also rebuilds that fragment's letter
 * map and its list of used positions.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.mostore.message.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.CollectionAdapter;
import adapters.CollectionListAdapter;
import adapters.GridAdapter;
import detail.CollectionDetailFragment;
import com.google.gson.Gson;
import level.LevelFragment;
import models.GridCell;
import models.Level;

public final class ListObserver implements Observer {
    /**
     * 0 collection list, 1 level grid, 2 collection detail list; the default branch handles 2.
     */
    public final int kind;
    public final Object target;

    public ListObserver(CollectionFragment collectionFragment) {
        super();
        this.kind = 0;
        this.target = collectionFragment;
    }

    public ListObserver(LevelFragment levelFragment) {
        super();
        this.kind = 1;
        this.target = levelFragment;
    }

    public ListObserver(CollectionDetailFragment collectionDetailFragment) {
        super();
        this.kind = 2;
        this.target = collectionDetailFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                CollectionDetailFragment collectionDetailFragment = (CollectionDetailFragment) this.target;
                List list = (List) object;
                CollectionListAdapter adapter = collectionDetailFragment.adapter;
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                LevelFragment levelFragment = (LevelFragment) this.target;
                Level level = (Level) object;
                // Fresh lists on every emission, so cells and indices from an earlier Level are
                // discarded.
                levelFragment.indices = new ArrayList<>();
                levelFragment.cells = new ArrayList<>();
                // Level's grid JSON becomes a map keyed by position number as a string; positions
                // absent from it are unused.
                levelFragment.letters = new Gson().fromJson(level.grid, HashMap.class);
                HashMap<String, String> solved = level.getRevealedLetters();
                // Build one cell per grid position: solved, still open, or unused
                for (int index = 0; index < 81; index++) {
                    GridCell cell;
                    // Revealed letters win over the grid map; a solved position shows its letter
                    // on the solved background.
                    if (solved != null && solved.containsKey(String.valueOf(index))) {
                        cell = new GridCell();
                        cell.drawableRes = R.drawable.ic_grid_character_solved;
                        cell.text = solved.get(String.valueOf(index));
                    } else {
                        HashMap<String, ArrayList<String>> letters = levelFragment.letters;
                        // A position in neither map adds an unfilled cell to cells but not to
                        // indices. So cells always has 81 entries, while indices lists only used
                        // positions. Example: solved {"3"} and grid {"3","4"} give indices [3, 4].
                        if (letters == null || !letters.containsKey(String.valueOf(index))) {
                            GridCell emptyCell = new GridCell();
                            emptyCell.filled = false;
                            levelFragment.cells.add(emptyCell);
                            continue;
                        }
                        cell = new GridCell();
                        cell.drawableRes = R.drawable.ic_grid_character;
                    }
                    cell.filled = true;
                    levelFragment.cells.add(cell);
                    levelFragment.indices.add(index);
                }
                // The grid adapter gets all 81 cells in position order, including the unfilled
                // ones.
                GridAdapter gridAdapter = levelFragment.gridAdapter;
                ArrayList<GridCell> cells = levelFragment.cells;
                gridAdapter.items.clear();
                gridAdapter.items.addAll(cells);
                gridAdapter.notifyDataSetChanged();
                break;
            }
            case 0: {
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                List list = (List) object;
                CollectionAdapter adapter = collectionFragment.adapter;
                // Same full replace as the detail branch, applied to the collection list.
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
