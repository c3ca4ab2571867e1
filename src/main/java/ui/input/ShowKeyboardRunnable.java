/*
 * Only forwards the input view to the shared runnable, so this package can use it under its own
 * name.
 */
package ui.input;

import android.view.View;

/** Shows the soft keyboard for a view and focuses it. */
public class ShowKeyboardRunnable extends app.codeinput.ShowKeyboardRunnable {
    public ShowKeyboardRunnable(View input) {
        super(input);
    }
}
