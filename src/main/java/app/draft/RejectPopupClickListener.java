/*
 * Forwards a click to the activity's showPopupReject, passing along the view that was clicked.
 */
package app.draft;

import android.view.View;

public class RejectPopupClickListener implements View.OnClickListener {
    public final DraftDetailActivity fragment;

    public RejectPopupClickListener(DraftDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPopupReject(view);
    }
}
