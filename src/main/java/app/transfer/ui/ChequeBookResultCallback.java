/*
 * Handles the cheque-book response for a ChequeBookFragment. It calls refreshHost before any
 * check, then either fills the list or shows the empty state on success, and hides the progress
 * dialog and reports the error on failure. Whatever the outcome, the host activity's pending count
 * is decremented once, provided the fragment is still attached.
 */
package app.transfer.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.model.output.OutChequeBook;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ChequeBookResultCallback implements ICallBack {
    public final ChequeBookFragment fragment;

    public ChequeBookResultCallback(ChequeBookFragment chequeBookFragment) {
        this.fragment = chequeBookFragment;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutChequeBook chequeBook = (OutChequeBook) obj;
        fragment.refreshHost();
        if (!errorInfo.hasException()) {
            // A fragment that has been removed or has no root view is left untouched, but the
            // pending count is still decremented below.
            if (fragment.isAdded() && fragment.rootView != null) {
                if (chequeBook != null && chequeBook.getResult() != null && chequeBook.getResult().length > 0) {
                    try {
                        // reloadList runs before populateBooks; an exception from either is only
                        // printed.
                        ChequeBookFragment.reloadList(fragment);
                        ChequeBookFragment.populateBooks(fragment, chequeBook);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null response, a null result and a zero-length array all lead to the empty
                    // state.
                    ChequeBookFragment.showEmptyState(fragment);
                }
            }
        } else {
            try {
                ProgressHelper.hide();
                ProgressHelper.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertTemplate.handleException(fragment.getContext(), errorInfo.exception);
        }
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).decrementPending();
        }
    }
}
