/*
 * Handles a tap on a saved-card image. It takes the text before the first "*" in the view's tag,
 * which is the raw card number that createCardView puts first. It fills cardNoInput with that
 * number, redraws the input, resets the search and then submits the card.
 */
package app.transfer.ui;

import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public final BeneficiaryCardFragment owner;

    public CardClickListener(BeneficiaryCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();

        String cardNo = tag.substring(0, tag.indexOf("*"));

        owner.cardNoInput.setTextExact(cardNo);
        owner.cardNoInput.invalidate();

        owner.resetSearch();

        owner.submitCard();
    }
}
