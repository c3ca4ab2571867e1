/*
 * Click handler that opens the drafts list screen, passing the captured list as the trans extra.
 * It starts that screen for a result with request code 999, so the reply comes back under that
 * code.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import ir.lorvilor.www.meb_bank.ui.open_bank.ListDraftsActivity_;

import java.util.ArrayList;

public class OpenDraftsClickListener implements View.OnClickListener {
    public final DraftsScreen owner;
    /**
     * putExtra with an ArrayList uses the Serializable overload, so the elements must be
     * serializable too.
     */
    public final ArrayList draftList;

    public OpenDraftsClickListener(DraftsScreen owner, ArrayList tranList) {
        this.owner = owner;
        draftList = tranList;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, ListDraftsActivity_.class);
        intent.putExtra("trans", draftList);
        owner.startActivityForResult(intent, 999);
    }
}
