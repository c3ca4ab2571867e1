/*
 * Turns the server's category response into spinner entries for GiftCardCategoryFragment, or
 * reports the error or empty result to the user.
 */
package app.giftcard.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.giftcard.flow.GiftCardCreateActivity;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCategories;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCategoriesInner;

import java.util.ArrayList;

public  class GiftCardCategoryFragmentBase extends BaseFragment {

	public GiftCardCreateActivity giftCardFlow;
	public Spinner categorySpinner;
	public OutVirtualGiftCategoriesInner[] categories;

	public void onCategoriesLoaded(OutVirtualGiftCategories result, ErrorInfo error) {
		ProgressHelper.hideProgress();
		// On an exception the alert is shown and populateCategories is skipped, so the spinner
		// gets no entries.
		if (error.hasException()) {
			AlertTemplate.handleException(requireContext(), error.exception);
		}
		if (!error.hasException()) {
			populateCategories(result.getResult());
		}
	}
	public final void populateCategories(OutVirtualGiftCategoriesInner[] items) {
		try {
			// An empty list shows an alert whose callback finishes the whole flow activity,
			// because no category can be chosen.
			if (items.length < 1) {
				AlertTemplate.showConnectionError(requireContext(), (s, errorInfo) -> giftCardFlow.finish(),
						AppHelper.getLocalizedString(requireContext(), "advocacy_account_empty_org_message"));
				return;
			}
			// Stored before the adapter is built. The spinner lists titles in this same order,
			// which the next button relies on to index the array.
			this.categories = items;
			ArrayList<String> arrayList = new ArrayList<>();
			for (OutVirtualGiftCategoriesInner categoriesInner : items)
				arrayList.add(categoriesInner.getTitle());
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireContext(), R.layout.item_spinner, arrayList);
			arrayAdapter.setDropDownViewResource(17367049);
			this.categorySpinner.setAdapter(arrayAdapter);

		} catch (Exception exception) {
			// Any exception, for example from a null array, is printed and dropped, and the
			// spinner stays as it was.
			exception.printStackTrace();
		}
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gift_card_select_category, container, false);
		return rootView;
	}
}
