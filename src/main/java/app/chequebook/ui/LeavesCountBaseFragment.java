/*
 * Holds the leaves-per-book choice for the selection step. onLeavesSelected maps a picker index
 * into leavesOptions, and showLeavesCount writes the chosen number, with localized digits, into
 * the "info_digital_cheque_leaves" format string.
 */
package app.chequebook.ui;

import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;

public class LeavesCountBaseFragment extends BaseFragment {
    public int selectedLeaves = 0;
    public SpTextView leavesCountView;
    public ChequeBookActivity chequeActivity;
    public int[] leavesOptions;

    public void onLeavesSelected(int which) {
        // which must be a valid index into leavesOptions; for example, options {25, 50} with which
        // = 1 gives 50.
        selectedLeaves = leavesOptions[which];
        showLeavesCount();
    }

    public final void showLeavesCount() {
        leavesCountView.setText(String.format(AppHelper.getLocalizedString(requireContext(), "info_digital_cheque_leaves"),
                AppHelper.localizeNumbers(getContext(), Integer.toString(selectedLeaves))));
    }
}
