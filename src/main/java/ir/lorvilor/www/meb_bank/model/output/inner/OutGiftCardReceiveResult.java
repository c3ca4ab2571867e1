/*
 * Holds the result returned when a gift card is received: reference number, card number, id, the
 * initial and available balances as Long amounts, expiry date, receiver name, status code, cvv2,
 * card text and an image path. Values come in through the public fields or the setters, and the
 * Jackson annotation inherited from OutInnerBase lets unknown JSON keys be skipped when this is
 * read from JSON. Every getter returns its stored value unchanged except getImageEndpoint, which
 * builds a full address by putting Config.BASE_URL in front of the stored path.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import ir.lorvilor.www.meb_bank.util.Config;

import java.io.Serializable;

public class OutGiftCardReceiveResult extends OutInnerBase implements Serializable {
    public String referenceNo ;
    public String cardNumber;
    public String id;
    /**
     * Both balances are boxed Long, so a key missing from the data leaves them null rather than
     * zero, and unboxing them in arithmetic then throws NullPointerException.
     */
    public Long initialBalanceAmount;
    public Long availableBalanceAmount;
    public String expDate;
    public String receiverName;
    public String cardStatusCode;
    public String cvv2;
    public String imageEndpoint;
    public String cardText;


    public Long getAvailableBalanceAmount() {
        return availableBalanceAmount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardStatusCode() {
        return cardStatusCode;
    }

    public String getCardText() {
        return cardText;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getId() {
        return id;
    }

    /**
     * The prefix is added on each read and is not stored, so setImageEndpoint is expected to
     * receive only the relative path; if the field is null, string concatenation yields the base
     * URL followed by the text null.
     */
    public String getImageEndpoint() {
        return Config.BASE_URL + imageEndpoint;
    }

    public Long getInitialBalanceAmount() {
        return initialBalanceAmount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitialBalanceAmount(Long initialBalanceAmount) {
        this.initialBalanceAmount = initialBalanceAmount;
    }

    public void setAvailableBalanceAmount(Long availableBalanceAmount) {
        this.availableBalanceAmount = availableBalanceAmount;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setCardStatusCode(String cardStatusCode) {
        this.cardStatusCode = cardStatusCode;
    }

    public void setImageEndpoint(String imageEndpoint) {
        this.imageEndpoint = imageEndpoint;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }
}
