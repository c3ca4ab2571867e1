/*
 * Builds the concrete account-list screen. onCreate puts this fragment's own OnViewChangedNotifier
 * in place around the superclass call, so that registration lands on it. onViewCreated then fires
 * it, and onViewChanged looks up R.id.content through internalFindViewById. onDestroyView clears
 * the references, so accountsContainer stays null until a new view exists.
 */
package app.cheque.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds the account list layout and notifies listeners once its views exist.
public final class AccountsTabFragment extends AccountListFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AccountsTabFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        accountsContainer = hasViews.internalFindViewById(R.id.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier so registerOnViewChangedListener attaches to it. The notifier
        // that was active before is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(notifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_digital_chq_recive_accounts, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        accountsContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before inflation and after the view is destroyed.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
