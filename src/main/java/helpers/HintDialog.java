/*
 * Builds a two-button alert from a title and a message. The positive button forwards to a listener
 * assigned after construction, and the negative button only dismisses the dialog.
 */
package helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mostore.message.R;

/**
 * Asks whether to watch an ad for a hint. The listener runs when the player accepts.
 */
public class HintDialog extends AlertDialog {
    public DialogInterface.OnClickListener listener;

    public HintDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.watch), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time, so it may be set after the dialog is built;
                // if it is left null, accepting only closes the dialog.
                if (listener != null) listener.onClick(dialog, which);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
