/*
 * Turns a loaded gift card category into a grid of selectable images. When an image is tapped, the
 * category's amounts and texts and the chosen image are stored in the hosting
 * GiftCardCreateActivity, which then moves to step 2. GiftCardSelectImageFragment supplies
 * cardsRecycler and orderState and starts the request whose callback is onCategoryLoaded.
 */
package app.giftcard.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.giftcard.flow.GiftCardCreateActivity;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCategoryDetail;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardImageDto;

public class GiftCardSelectBaseFragment extends BaseFragment {
    public GiftCardCreateActivity orderState;
    public RecyclerView cardsRecycler;
    public GiftCardImageAdapter imageAdapter;


    public void onCategoryLoaded(OutVirtualGiftCategoryDetail result, ErrorInfo errorInfo) {
        // The progress indicator is hidden on both outcomes, success and error.
        ProgressHelper.hide();

        if (errorInfo.hasException()) {
            AlertTemplate.handleException(getContext(), errorInfo.exception);
        }
        if (!errorInfo.hasException()) {
            // result is read only when errorInfo carries no exception.
            OutGiftCardImageDto[] images = result.getResult().getGiftCardImageDto();

            // The lambda keeps the whole result, so the chosen image is stored together with the
            // amounts and texts of the same category.
            imageAdapter = new GiftCardImageAdapter(images, card -> onImageChosen(result, card));
            cardsRecycler.setAdapter(imageAdapter);
        }
    }


    public void onImageChosen(OutVirtualGiftCategoryDetail categoryDetail, OutGiftCardImageDto imageDto) {
        // These fields are written before goToStep(2), so they are already in place when the step
        // changes.
        orderState.amounts = categoryDetail.getResult().getGiftCardAmountDto();
        orderState.texts = categoryDetail.getResult().getGiftCardTextDto();
        orderState.imageDto = imageDto;
        orderState.goToStep(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_gift_card_select_image,container,false);
        return rootView;
    }
}
