/*
 * Card-expiry screen: it shows the card number, lets the user pick the expiry year and month on
 * two wheels, and hands the choice to applyExpiry from the next button. The card comes from the
 * "p1" argument. The wheels are preset from the "p4" argument when it is present; otherwise they
 * come from a DES-encrypted value stored for the card, when the saved-card setting is on. View
 * binding follows the notifier order: onCreate registers, onViewCreated notifies, and
 * onViewChanged binds and fills.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import com.aigestudio.wheelpicker.WheelPicker;
import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import security.crypto.CryptoUtils;

public final class CardExpiryFragment extends CardExpiryFragment2 implements HasViews, OnViewChangedListener {

    public View contentView;

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public CardExpiryFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews fd) {
        this.cardInput = (CodeInputCardNo) fd.internalFindViewById(R.id.from);
        this.yearPicker = (WheelPicker) fd.internalFindViewById(R.id.wheel_year);
        this.monthPicker = (WheelPicker) fd.internalFindViewById(R.id.wheel_month);
        View view = fd.internalFindViewById(R.id.next);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardExpiryFragment.this.applyExpiry();
                }
            });
        }
        // cardInfo is needed both for the lookup key of the saved value and for the card input at
        // the end, so p1 must hold the card object.
        this.cardInfo = (OutCardObjsInner) this.getArguments().getSerializable("p1");
        try {
            setupPickers();
            // Expiry text is read as year then month, two digits each, with an optional slash.
            // Example: "03/07" becomes "0307", giving year "1403" and month 7, so the month wheel
            // is set to index 6 and the year wheel to 1403 minus startYear.
            String w = this.getArguments().getString("p4");
            if (w != null && w.length() > 0) {
                w = w.replace("/", "");
                String b = w.substring(0, 2);
                // two-digit years above 90 belong to the 1300s, the rest to the 1400s
                b = Integer.valueOf(b).intValue() > 90 ? "13" + b : "14" + b;
                String w2 = w.substring(2, 4);
                this.monthPicker.setSelectedItemPosition(Integer.valueOf(w2).intValue() - 1);
                this.yearPicker.setSelectedItemPosition(Integer.valueOf(b).intValue() - this.startYear);
            } else if (getMainActivity() != null && getMainActivity().sessionChecker.saveCardData().exists() && ((Boolean) getMainActivity().sessionChecker.saveCardData().get()).booleanValue()) {
                List<mci> temps = getMainActivity().db.dao().find(this.cardInfo.getCardNo() + this.cardInfo.getCvv2(), "2");
                if (temps != null && temps.size() > 0) {
                    // The stored value decrypts to the same year-month text and is parsed exactly
                    // as p4 is above.
                    w = CryptoUtils.decryptDes(((mci) temps.get(0)).getValue());
                    w = w.replace("/", "");
                    String b2 = w.substring(0, 2);
                    b2 = Integer.valueOf(b2).intValue() > 90 ? "13" + b2 : "14" + b2;
                    String w2 = w.substring(2, 4);
                    this.monthPicker.setSelectedItemPosition(Integer.valueOf(w2).intValue() - 1);
                    this.yearPicker.setSelectedItemPosition(Integer.valueOf(b2).intValue() - this.startYear);
                    // Runs only when a saved expiry was applied: it opens a pending request on the
                    // host and posts a ViewRefreshRunnable for this fragment 600 ms later.
                    triggerHostUpdate();
                    new Handler().postDelayed(new ViewRefreshRunnable(this), 600L);
                }
            }
        } catch (Exception ex) {
            // Short or non-numeric text ends the presetting here; for example, with "1",
            // substring(0, 2) throws. The card number below is still shown.
            ex.printStackTrace();
        }
        this.cardInput.setTextExact(this.cardInfo.getCardNo());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // swaps in this fragment's notifier while the base class is created, then restores the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        this.helper = new Prefs(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set as well, so the base class's field points at this layout.
        contentView = inflater.inflate(R.layout.fragment_c2c_3_frg, container, false);
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.cardInput = null;
        this.yearPicker = null;
        this.monthPicker = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }
}
