/*
 * Writes each emitted Integer into a TextView as its decimal text. Both switch branches do the
 * same, so kind does not change the output.
 */
package app.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class IntTextObserver implements Observer {
    public final int kind;
    public final TextView textView;

    public IntTextObserver(TextView textView, int n) {
        this.kind = n;
        this.textView = textView;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                Integer integer = (Integer) object;
                // This resolves to String.valueOf(Object), so a null value is shown as "null".
                textView.setText(String.valueOf(integer));
                break;
            }
            case 0:
                Integer integer = (Integer) object;
                textView.setText(String.valueOf(integer));
                break;
        }
    }
}
