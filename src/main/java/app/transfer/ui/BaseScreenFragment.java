/*
 * Gives the screens of this package their host activity through getMainActivity, and a progress
 * indicator through the shared ProgressHelper tied to this fragment's activity.
 */
package app.transfer.ui;

import app.common.ProgressHelper;
import app.ui.BaseActivity;

/**
 * Base of the list screens of this package (accounts, beneficiary cards, SMS check): a BaseFragment
 * with the host and loading helpers they call.
 */
public class BaseScreenFragment extends BaseFragment {

    public BaseActivity getHostActivity() {
        return getMainActivity();
    }

    public void showLoading() {
        ProgressHelper.show(getActivity());
    }

    public void hideLoading() {
        ProgressHelper.hide();
    }
}
