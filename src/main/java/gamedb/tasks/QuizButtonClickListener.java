/*
 * Turns taps on the quiz screen's back, hide-letter and show-letter buttons into actions.
 * QuizFragment creates one listener for each button, and the mode fixed at construction picks the
 * action.
 */
package gamedb.tasks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.mostore.message.MainActivity;
import com.mostore.message.R;

public final class QuizButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final QuizFragment fragment;

    public QuizButtonClickListener(QuizFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes back through the host MainActivity, mode 1 asks for the hide hint and any
        // other value asks for the show hint. The last argument becomes the fragment's
        // pendingAction.
        switch (mode) {
            case 0:
                ((MainActivity) fragment.getContext()).onBackPressed();
                break;
            case 1:
                fragment.showHintDialog(fragment.getString(R.string.hide_char), fragment.getString(R.string.hide_char_msg), "hide");
                break;
            default:
                fragment.showHintDialog(fragment.getString(R.string.show_char), fragment.getString(R.string.show_char_msg), "show");
                break;
        }
    }
}
