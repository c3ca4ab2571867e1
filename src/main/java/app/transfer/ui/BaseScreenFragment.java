package app.transfer.ui;

/**
 * Base of the list screens of this package (accounts, beneficiary cards, SMS check): a BaseFragment
 * with the host and loading helpers they call.
 */
public class BaseScreenFragment extends BaseFragment {
}
