/*
 * Base fragment for choosing a source card. Each resume empties the card container and asks
 * BankApi for the user's accounts, with AccountLoadCallback receiving the reply. The static
 * createCardView builds one selectable row per card, wires its image to CardClickListener2, and
 * shows the grouped number, the amount with str2 after it, and the display name. CardEditFragment
 * reuses the cardNoInput and selectedCard fields.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import app.util.AppHelper;

import app.common.net.BankApi;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

public class CardSelectFragment extends BaseFragment {
    public CodeInputCardNo cardNoInput;
    public OutCardObjsInner selectedCard;

    /**
     * Returns null and builds nothing when the activity or its inflater is missing or z is false,
     * so callers must check the result. str is used as the click payload, the image tag and the
     * grouped number; d is passed through formatDecimal and localizeNumbers before str2 is
     * appended.
     */
    public static View createCardView(CardSelectFragment cardSelectFragment, ViewGroup viewGroup, OutCardObjsInner outCardObjsInner, String str, double d, String str2, boolean z, String str3) {
        View view = null;
        if (!(cardSelectFragment.getActivity() == null || cardSelectFragment.getActivity().getLayoutInflater() == null || !z)) {
            // Inflated with a null parent, so the root's layout params are only resolved when the
            // caller adds the row to a container.
            view = cardSelectFragment.getActivity().getLayoutInflater().inflate(R.layout.layout_card_select, null);
            View findViewById = view.findViewById(R.id.img);
            findViewById.setOnClickListener(new CardClickListener2(cardSelectFragment, outCardObjsInner, str));
            findViewById.setTag(str);
            ((SpTextView) view.findViewById(R.id.cardNo)).setText(AppHelper.formatCardGrouped(str, 1));
            ((SpTextView) view.findViewById(R.id.card_name)).setText(AppHelper.localizeNumbers(cardSelectFragment.getContext(), AppHelper.formatDecimal(d)) + " " + str2);
            ((SpTextView) view.findViewById(R.id.card_display_name)).setText(str3);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_c2c_0_frg, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while detached, because both the request and the inflater need the activity.
        if (getActivity() != null) {
            triggerHostUpdate();
            ((LinearLayout) this.rootView.findViewById(R.id.container)).removeAllViews();
            // The container is emptied just before this request, so each resume rebuilds the list
            // instead of appending a second copy.
            BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, true, new AccountLoadCallback(this));
        }
    }
}
