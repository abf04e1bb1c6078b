/*
 * Handles taps on the two quiz grids, chosen by mode. Mode 0 serves the answer grid, where a tap
 * returns a placed letter; any other mode serves the letter grid, where a tap places a letter.
 * Both read and change QuizFragment.slotAssignments together with the cells of both grids, hiding
 * a letter cell when a slot takes it and showing it again when the slot is cleared.
 */
package gamedb.tasks;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mostore.message.R;

import java.util.Map;

import helpers.SoundPlayer;
import com.bumptech.glide.Glide;

public final class QuizGridClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final QuizFragment fragment;

    public QuizGridClickListener(QuizFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                try {
                    // Positions with no map entry are ignored, and so are open slots (-1) and
                    // slots marked -2.
                    if (fragment.slotAssignments.get(position) != null) {
                        int gridPosition = fragment.slotAssignments.get(position);
                        if (gridPosition == -1 || gridPosition == -2)
                            return;

                        // The slot is opened first. Then the letter cell it pointed to is shown
                        // again, and the answer cell goes back to the empty image and empty text.
                        fragment.slotAssignments.put(position, -1);
                        if (fragment.soundEnabled)
                            SoundPlayer.getInstance().play(12);

                        fragment.charGrid.getChildAt(gridPosition).setVisibility(View.VISIBLE);
                        View answerSpace = fragment.answerGrid.getChildAt(position);
                        ImageView ansbackground = answerSpace.findViewById(R.id.imgcaracter);
                        Glide.with(fragment.getContext()).load(fragment.getResources().getDrawable(R.drawable.ic_grid_character)).into(ansbackground);
                        TextView textChar = answerSpace.findViewById(R.id.txtcaracter);
                        textChar.setText("");
                    }

                } catch (Exception e) {
                    Log.e("repListClick", e.getMessage());
                }

                break;
            default:
                try {
                    // Fills the first open slot in answer order. The sound played is that slot's
                    // 1-based number, so filling the third slot plays sound 3.
                    int slotCounter = 1;
                    for (Map.Entry<Integer, Integer> entry : fragment.slotAssignments.entrySet()) {
                        int gridPosition = entry.getKey();
                        if (entry.getValue() == -1) {
                            if (fragment.soundEnabled)
                                SoundPlayer.getInstance().play(slotCounter);

                            View answerSpace = fragment.answerGrid.getChildAt(gridPosition);
                            ImageView ansbackground = answerSpace.findViewById(R.id.imgcaracter);
                            Glide.with(fragment.getContext()).load(fragment.getResources().getDrawable(R.drawable.ic_grid_character_solved)).into(ansbackground);
                            TextView textAnswerChar = answerSpace.findViewById(R.id.txtcaracter);
                            textAnswerChar.setText("A");
                            View charSpace = fragment.charGrid.getChildAt(position);
                            TextView textQuestionChar = charSpace.findViewById(R.id.txtcaracter);
                            charSpace.setVisibility(View.INVISIBLE);
                            // The answer cell takes the tapped letter's text. The letter cell is
                            // hidden but keeps its text, which checkAnswer reads through the
                            // slot's value.
                            textAnswerChar.setText(textQuestionChar.getText());

                            fragment.slotAssignments.put(gridPosition, position);
                            // Every placement triggers a check, which does nothing while slots are
                            // still open.
                            fragment.checkAnswer();
                            // Only one slot is filled per tap, and with no open slot the tap
                            // changes nothing.
                            break;
                        }

                        ++slotCounter;
                    }
                } catch (Exception e) {
                    Log.e("charListClick", e.getMessage());
                }

                break;
        }
    }
}
