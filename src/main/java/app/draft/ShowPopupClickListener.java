/*
 * Forwards a click to the activity's showPopup, passing along the view that was clicked.
 */
package app.draft;

import android.view.View;

public class ShowPopupClickListener implements View.OnClickListener {
    public final DraftDetailActivity fragment;

    public ShowPopupClickListener(DraftDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPopup(view);
    }
}
