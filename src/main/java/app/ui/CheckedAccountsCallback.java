/*
 * Deletes the checked rows of the host's drag list. It gathers the tags of the rows whose
 * isvisible CheckBox is checked, sends one deleteBenCard request per tag, and counts the replies
 * so that the done dialog appears only after all of them succeed. With no checked rows, or no
 * dragLayout, the dialog is shown at once.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import app.common.net.BankApi;
import app.common.AlertTemplate;
import app.common.ItemCallback;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;

public class CheckedAccountsCallback implements ItemCallback {

    public final AccountManagementActivity host;

    public CheckedAccountsCallback(AccountManagementActivity host) {
        this.host = host;
    }

    @Override
    public void onSelect(Object record, int position) {
        ArrayList<String> list = new ArrayList<String>();

        // A null dragLayout ends the loop at once and leaves the list empty. Every child must hold
        // a CheckBox with id isvisible, because the lookup result is cast and read without a
        // check.
        for (int i = 0; host.dragLayout != null && i < host.dragLayout.getChildCount(); i++) {
            View itemv = host.dragLayout.getChildAt(i);
            CheckBox cb = (CheckBox) itemv.findViewById(R.id.isvisible);
            if (cb.isChecked()) {
                list.add((String) itemv.getTag());
            }
        }
        // The done dialog follows once every request has responded without error. record and
        // position are not used.
        if (list.isEmpty()) {
            AlertTemplate.showDoneDialog(host, new FinishOnResultCallback2(host));
            return;
        }
        // One-element arrays let the lambda change the counter and flag while the captured
        // references stay final. For three tags that all succeed, pending goes 2, 1, 0 and the
        // dialog shows on the last reply. If any reply fails, only the first failure is reported
        // and no dialog follows.
        final int[] pending = {list.size()};
        final boolean[] failed = {false};
        for (String s : list) {
            BankApi.deleteBenCard(host, s , (result, error) -> {
                // DeleteCardCallback handles every reply, error or not, before the shared counters
                // change.
                new DeleteCardCallback(host).onResult(result, error);
                pending[0]--;
                if (error.hasException()) {
                    if (!failed[0]) {
                        failed[0] = true;
                        AlertTemplate.handleException(host, error.getException());
                    }
                } else if (pending[0] == 0 && !failed[0]) {
                    AlertTemplate.showDoneDialog(host, new FinishOnResultCallback2(host));
                }
            });
        }
    }
}
