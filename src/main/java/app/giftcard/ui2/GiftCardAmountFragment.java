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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Amount step: the user picks a card text and an amount, checked against the limits held by the
 * flow activity.
 */
public final class GiftCardAmountFragment extends GiftCardAmountFragmentBase implements a, b {

    public View rootView106;
    public final c_2 bindingHelper = new c_2();
    public GiftCardAmountFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card_select_amount, container, false);
        rootView = view;
        rootView106 = view;
        return view;
    }

    @Override
    public void I(a finder) {
        amountSpinner = finder.z(R.id.spinner);
        amountInput = finder.z(R.id.amount);
        textRecycler = finder.z(R.id.recycler);
        View step1340 = finder.z(R.id.next);
        View step1341 = finder.z(R.id.btn_preview);
        if(step1340 != null) {
            step1340.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    boolean bool = false;
                    // ArrayAdapter uses the position as the item id, so this is the index into
                    // giftCardTexts.
                    int i = (int)amountSpinner.getSelectedItemId();
                    giftCardTexts[i].getTitle();
                    // The text and amount are stored on the flow before validation, so they stay
                    // set even when a check below fails.
                    giftCardFlow.selectedText = giftCardTexts[i];
                    giftCardFlow.selectedAmount = amountInput.getValue();
                    String title = giftCardFlow.selectedText.getTitle();
                    // A blank title stops the step without showing any message.
                    if (title != null && !title.trim().isEmpty()) {
                        Long long_ = amountInput.getValue();
                        if (long_ == null || long_ == 0L) {
                            ProgressHelper.showMessage(AppHelper.getLocalizedString(C0(), "msg_fill_price"));
                        } else {
                            OutVirtualGiftCardLimitInner outVirtualGiftCardLimit = giftCardFlow.limit;
                            if (outVirtualGiftCardLimit == null) {
                                ProgressHelper.showMessage(AppHelper.getLocalizedString(C0(), "error_limits_not_available"));
                            } else {
                                long minAmount = 0L;
                                // A null limit field counts as 0. A null single limit therefore
                                // rejects every positive amount.
                                if (outVirtualGiftCardLimit.getMinAmount() != null)
                                    minAmount = outVirtualGiftCardLimit.getMinAmount().longValue();
                                long maxAmount = 0L;
                                if (outVirtualGiftCardLimit.getSingleLimit() != null)
                                    maxAmount = outVirtualGiftCardLimit.getSingleLimit().longValue();
                                long dailyAmount = 0L;
                                if (outVirtualGiftCardLimit.getAvailableLimit() != null)
                                    dailyAmount = outVirtualGiftCardLimit.getAvailableLimit().longValue();
                                // Both bounds are inclusive. The available limit is checked only
                                // after the min/max range passes.
                                if (long_ >= minAmount && long_ <= maxAmount) {
                                    if (long_ > dailyAmount) {
                                        ProgressHelper.showMessage(AppHelper.getLocalizedString(C0(), "error_virtual_gift_card_entered_amount_daily_exceeds"));
                                    } else if (long_ % 1000000L != 0){
                                        ProgressHelper.showMessage(AppHelper.getLocalizedString(C0(), "hint_text_amount_gift_card"));
                                    } else {
                                        bool = true;
                                    }
                                } else {
                                    ProgressHelper.showMessage(AppHelper.getLocalizedString(C0(), "error_virtual_gift_card_entered_amount_exceeds"));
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
                    int i = (int)amountSpinner.getSelectedItemId();
                    // This reads giftCardFlow.texts, the same array that giftCardTexts holds, so
                    // the spinner position matches.
                    String str = giftCardFlow.texts[i].getTitle();
                    n.a.a.d.a builder = GiftCardPreviewActivity_.intent(C0());
                    builder.b.putExtra("cardText", str);
                    // giftCardFlow.imageDto must already be set before the preview is opened.
                    builder.b.putExtra("imageUrl", giftCardFlow.imageDto.getEndpoint());
                    builder.a();
                }
            });
        this.giftCardFlow = (GiftCardCreateActivity)getMainActivity();
        this.giftCardTexts = this.giftCardFlow.texts;
        ArrayList<String> arrayList = new ArrayList<>();
        // Spinner entries follow the order of the texts array, which is what lets a position index
        // that array.
        for (OutGiftCardTextDto outGiftCardTextDto : this.giftCardTexts)
            arrayList.add(outGiftCardTextDto.getTitle());

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(C0(), R.layout.item_spinner, arrayList);
        arrayAdapter.setDropDownViewResource(17367049);
        this.amountSpinner.setAdapter(arrayAdapter);
        this.textRecycler.setLayoutManager(new GridLayoutManager(C0(), 3));
        GiftCardAmountAdapter giftCardAmountAdapter
                = new GiftCardAmountAdapter(this.giftCardFlow.amounts, this::showAmount);
        this.textRecycler.setAdapter(giftCardAmountAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while initialising
        c_2 previousViewFinder = c_2.b;
        // Swaps the static c_2.b in while the base onCreate runs, then restores it.
        c_2.b = bindingHelper;
        helper = new Prefs(i());
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewFinder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindingHelper.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Returns null outside the view's lifetime, which is before onCreateView and after
        // onDestroyView.
        if (rootView106 == null) {
            return null;
        }
        return rootView106.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        F = true;
        this.rootView106 = null;
        this.amountSpinner = null;
        this.amountInput = null;
        this.textRecycler = null;
    }

}
