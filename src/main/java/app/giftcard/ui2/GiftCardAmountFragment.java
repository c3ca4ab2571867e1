/*
 * Drives the gift-card step where the user picks a card text and an amount. The spinner lists the
 * flow activity's texts, and a three-column grid of preset amounts fills the amount field when
 * tapped. The next button checks the amount against the flow's limits before moving to step 3. The
 * preview button opens a preview screen with the selected text and the flow's image endpoint.
 * Views are bound through an OnViewChangedNotifier: onCreate registers this fragment,
 * onViewCreated fires onViewChanged, which finds views under rootView106, and onDestroyView drops
 * them.
 */
package app.giftcard.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.ProgressHelper;
import app.giftcard.flow.GiftCardCreateActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardTextDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardPreviewActivity_;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardAmountFragment extends GiftCardAmountFragmentBase implements HasViews, OnViewChangedListener {

    /**
     * Root searched by internalFindViewById. It is set in onCreateView and cleared in
     * onDestroyView, so lookups after destruction return null.
     */
    public View rootView106;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
    public GiftCardAmountFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card_select_amount, container, false);
        // Both fields hold the same view: rootView for the base class and rootView106 for the
        // lookups made during onViewChanged.
        rootView = view;
        rootView106 = view;
        return view;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        amountSpinner = finder.internalFindViewById(R.id.spinner);
        amountInput = finder.internalFindViewById(R.id.amount);
        textRecycler = finder.internalFindViewById(R.id.recycler);
        View step1340 = finder.internalFindViewById(R.id.next);
        View step1341 = finder.internalFindViewById(R.id.btn_preview);
        if(step1340 != null) {
            step1340.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    boolean bool = false;
                    // The spinner adapter is built from giftCardTexts in array order, and an
                    // ArrayAdapter reports a position as its item id, so this id indexes
                    // giftCardTexts directly.
                    int i = (int)amountSpinner.getSelectedItemId();
                    giftCardTexts[i].getTitle();
                    giftCardFlow.selectedText = giftCardTexts[i];
                    // The text and amount are stored in the flow before any check, so they stay
                    // set even when a check below fails.
                    giftCardFlow.selectedAmount = amountInput.getValue();
                    String title = giftCardFlow.selectedText.getTitle();
                    // A null or blank title skips every check and leaves bool false, so the click
                    // shows no message and the step does not change.
                    if (title != null && !title.trim().isEmpty()) {
                        Long long_ = amountInput.getValue();
                        if (long_ == null || long_ == 0L) {
                            ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "msg_fill_price"));
                        } else {
                            OutVirtualGiftCardLimitInner outVirtualGiftCardLimit = giftCardFlow.limit;
                            if (outVirtualGiftCardLimit == null) {
                                ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_limits_not_available"));
                            } else {
                                // A null limit falls back to 0. A null single limit therefore
                                // makes every positive amount fail the range check, and a null
                                // available limit makes every positive amount fail the daily
                                // check.
                                long minAmount = 0L;
                                if (outVirtualGiftCardLimit.getMinAmount() != null)
                                    minAmount = outVirtualGiftCardLimit.getMinAmount().longValue();
                                long maxAmount = 0L;
                                if (outVirtualGiftCardLimit.getSingleLimit() != null)
                                    maxAmount = outVirtualGiftCardLimit.getSingleLimit().longValue();
                                long dailyAmount = 0L;
                                if (outVirtualGiftCardLimit.getAvailableLimit() != null)
                                    dailyAmount = outVirtualGiftCardLimit.getAvailableLimit().longValue();
                                // The checks run in order: the amount must lie within [minAmount,
                                // maxAmount], must not exceed the remaining daily limit, and must
                                // be a whole multiple of 1,000,000. Take min 1,000,000, max
                                // 50,000,000 and available 10,000,000. Then 12,000,000 hits the
                                // daily message, 2,500,000 leaves a remainder of 500,000 and shows
                                // the amount hint, and 3,000,000 sets bool.
                                if (long_ >= minAmount && long_ <= maxAmount) {
                                    if (long_ > dailyAmount) {
                                        ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_virtual_gift_card_entered_amount_daily_exceeds"));
                                    } else if (long_ % 1000000L != 0){
                                        ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "hint_text_amount_gift_card"));
                                    } else {
                                        bool = true;
                                    }
                                } else {
                                    ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "error_virtual_gift_card_entered_amount_exceeds"));
                                }
                            }
                        }
                    }
                    if (bool) {
                        giftCardFlow.goToStep(3);
                    }
                }
            });
        }
        if(step1341 != null)
            step1341.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    // Reads giftCardFlow.texts, the same array assigned to giftCardTexts below, at
                    // the spinner position.
                    int i = (int)amountSpinner.getSelectedItemId();
                    String str = giftCardFlow.texts[i].getTitle();
                    GiftCardPreviewActivity_.GiftCardPreviewBuilder builder = GiftCardPreviewActivity_.createBuilder(requireContext());
                    builder.get().putExtra("cardText", str);
                    builder.get().putExtra("imageUrl", giftCardFlow.imageDto.getEndpoint());
                    builder.start();
                }
            });
        // The flow activity is looked up after the listeners are attached. This works because the
        // listeners only read it when clicked.
        this.giftCardFlow = (GiftCardCreateActivity)getMainActivity();
        this.giftCardTexts = this.giftCardFlow.texts;
        // Titles are added in array order, so spinner positions line up with the indexes of
        // giftCardTexts.
        ArrayList<String> arrayList = new ArrayList<>();
        for (OutGiftCardTextDto outGiftCardTextDto : this.giftCardTexts)
            arrayList.add(outGiftCardTextDto.getTitle());

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_spinner, arrayList);
        arrayAdapter.setDropDownViewResource(17367049);
        this.amountSpinner.setAdapter(arrayAdapter);
        this.textRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Tapping a preset amount calls showAmount, which writes that amount into amountInput.
        GiftCardAmountAdapter giftCardAmountAdapter
                = new GiftCardAmountAdapter(this.giftCardFlow.amounts, this::showAmount);
        this.textRecycler.setAdapter(giftCardAmountAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while initialising
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged with this fragment as the finder. It depends on rootView106 having
        // been set in onCreateView.
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView106 == null) {
            return null;
        }
        return rootView106.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the fragment from holding a destroyed view tree.
        this.rootView106 = null;
        this.amountSpinner = null;
        this.amountInput = null;
        this.textRecycler = null;
    }

}
