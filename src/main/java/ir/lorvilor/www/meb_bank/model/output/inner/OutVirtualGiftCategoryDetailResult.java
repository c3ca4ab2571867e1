/*
 * Groups the amounts, images and texts offered for one virtual gift category as three separate
 * arrays of DTOs.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutVirtualGiftCategoryDetailResult extends OutInnerBase implements Serializable {

    /**
     * The three arrays are independent: nothing here links entries by index or requires equal
     * lengths, and each stays null until set.
     */
    public OutGiftCardAmountDto[] giftCardAmountDto;
    public OutGiftCardImageDto[] giftCardImageDto;
    public OutGiftCardTextDto[] giftCardTextDto;

    public OutGiftCardAmountDto[] getGiftCardAmountDto() {
        return giftCardAmountDto;
    }

    public OutGiftCardImageDto[] getGiftCardImageDto() {
        return giftCardImageDto;
    }

    public OutGiftCardTextDto[] getGiftCardTextDto() {
        return giftCardTextDto;
    }

    /**
     * Stores the passed array itself, so later edits by the caller show through the getter.
     */
    public void setGiftCardAmountDto(OutGiftCardAmountDto[] myGiftCardAmountDto) {
        this.giftCardAmountDto = myGiftCardAmountDto;
    }

    public void setGiftCardImageDto(OutGiftCardImageDto[] myGiftCardImageDto) {
        this.giftCardImageDto = myGiftCardImageDto;
    }

    public void setGiftCardTextDto(OutGiftCardTextDto[] myGiftCardTextDto) {
        this.giftCardTextDto = myGiftCardTextDto;
    }
}
