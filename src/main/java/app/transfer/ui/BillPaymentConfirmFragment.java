/*
 * Binds the bill-payment confirmation layout to the fields of BillPaymentFragment and hands the
 * confirmed bill to the host activity. onCreate attaches this fragment to its own
 * OnViewChangedNotifier, and onCreateView inflates the layout into both rootView and contentView.
 * onViewCreated triggers onViewChanged, which looks up the text views and the Next button.
 * onDestroyView sets every bound view back to null until the next onViewChanged.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;
import app.prefs.Prefs;
import app.ui.BillPaymentActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillPaymentConfirmFragment extends BillPaymentFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Next sends the bill only when isAmountValid accepts the amount text and the host is a
     * BillPaymentActivity; with any other host the click does nothing. While validated is still
     * false, the user gets a short try_again_later toast instead. The bill is sent only once
     * validated has been set to true.
     */
    private class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (BillPaymentConfirmFragment.this.isAmountValid()) {
                FragmentActivity fragmentActivity = BillPaymentConfirmFragment.this.getActivity();
                if (fragmentActivity instanceof BillPaymentActivity) {
                    if (BillPaymentConfirmFragment.this.validated) {
                        // The amount is passed exactly as displayed, which after a successful
                        // onResume is the localized formatted number followed by the rial label.
                        String obj = BillPaymentConfirmFragment.this.amountText.getText().toString();
                        ((BillPaymentActivity) fragmentActivity).startBill(BillPaymentConfirmFragment.this.billId, obj, BillPaymentConfirmFragment.this.billFrom);
                    } else {
                        Toast.makeText(BillPaymentConfirmFragment.this.getContext(), AppHelper.getLocalizedString(BillPaymentConfirmFragment.this.getContext(), "try_again_later"), 0).show();
                    }
                }
            }
        }
    }

    public BillPaymentConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // These lookups fill the fields that BillPaymentFragment.onResume reads. They run from
        // onViewCreated, which comes before onResume in the fragment lifecycle.
        this.billText = (SpTextView) viewFinder.internalFindViewById(R.id.bill);
        this.fromText = (SpTextView) viewFinder.internalFindViewById(R.id.from);
        this.amountText = (SpTextView) viewFinder.internalFindViewById(R.id.amount);
        this.monthlyLimitText = (SpTextView) viewFinder.internalFindViewById(R.id.lbl_monthlyLimit);
        this.dailyLimitText = (SpTextView) viewFinder.internalFindViewById(R.id.lbl_dailyLimit);
        View findViewById = viewFinder.internalFindViewById(R.id.next);
        if (findViewById != null) {
            findViewById.setOnClickListener(new NextClickListener());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this fragment's viewBinder around registerOnViewChangedListener ties the
        // registration to this instance; the previous notifier is restored afterwards.
        OnViewChangedNotifier notifier = this.viewBinder;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // This override replaces BillPaymentFragment's inflation instead of calling it, and points
        // rootView and contentView at the same view.
        View view = layoutInflater.inflate(R.layout.fragment_bill_4_frg, viewGroup, false);
        this.rootView = view;
        this.contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.billText = null;
        this.fromText = null;
        this.amountText = null;
        this.monthlyLimitText = null;
        this.dailyLimitText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
