/*
 * Serializable holder for one gift card's choices; date and time are kept as the entered text and
 * are parsed only when the cards are issued.
 */
package app.giftcard.flow;

import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardImageDto;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardTextDto;

import java.io.Serializable;

public class GiftCardItem implements Serializable {

	public OutGiftCardImageDto image;

	public OutGiftCardTextDto text;

	public Long amount;

	public String phoneNumber;

	public boolean isScheduled;

	public String date, time;

}
