/*
 * Holds the state that GiftCardAmountFragment fills and reads: the flow activity, the card texts
 * and the bound views. It also holds the callback that copies a tapped preset amount into the
 * amount field.
 */
package app.giftcard.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.giftcard.flow.GiftCardCreateActivity;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardAmountDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardTextDto;

public  class GiftCardAmountFragmentBase extends BaseFragment {
	public GiftCardCreateActivity giftCardFlow;
	public Spinner amountSpinner;
	public SpEditTextNumber amountInput;
	public OutGiftCardTextDto[] giftCardTexts;
	public RecyclerView textRecycler;

	public void showAmount(OutGiftCardAmountDto amount) {
		// Replaces whatever the user typed with the string form of the tapped amount.
		this.amountInput.setText(amount.getAmount().toString());
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gift_card_select_amount, container, false);
		return rootView;
	}
}
