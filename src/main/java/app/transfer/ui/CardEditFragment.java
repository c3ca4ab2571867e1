/*
 * A CardSelectFragment variant that shows the card-to-card layout with the card number field
 * prefilled from the card passed in the arguments. It uses the same notifier pattern: onCreate
 * registers this instance during the parent's onCreate, onViewCreated fires the notifier, and
 * onViewChanged binds cardNoInput, attaches the next button listener and fills in the number.
 * onDestroyView clears contentView and cardNoInput.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardEditFragment extends CardSelectFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CardEditFragment() {
        new HashMap();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Same layout as CardSelectFragment; contentView and rootView both point at the inflated
        // view.
        this.contentView = layoutInflater.inflate(R.layout.fragment_c2c_0_frg, viewGroup, false);
        this.rootView = this.contentView;
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // All view setup happens inside onViewChanged, which this call triggers.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.cardNoInput = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cardNoInput = (CodeInputCardNo) hasViews.internalFindViewById(R.id.from);
        LinearLayout content = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        View nextView = hasViews.internalFindViewById(R.id.next);
        // The listener is only attached when the next view is found in the inflated layout.
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // A null arguments bundle or a p1 entry of another type throws here; the exception is only
        // printed and the field stays unfilled.
        try {
            this.selectedCard = (OutCardObjsInner) getArguments().getSerializable("p1");
            if (this.selectedCard != null) {
                this.cardNoInput.setTextExact(this.selectedCard.getCardNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not a card was prefilled, so the input is redrawn in both cases.
        this.cardNoInput.invalidate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }
}
