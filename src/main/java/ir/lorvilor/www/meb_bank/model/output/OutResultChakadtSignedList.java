/*
 * Holds one signed-list entry as a plain data object: every field is public and also has a
 * matching getter and setter, so both paths read or write the same value. It extends OutInnerBase
 * and is Serializable, so it can be nested inside larger result objects.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutResultChakadtSignedList extends OutInnerBase implements Serializable {

    /**
     * This is a primitive int, so an instance whose value was never set holds 0 here, not null.
     */
    public int signType;


    public String title;
    public String signingToken;
    public String signTime;
    /**
     * accept and dummy are primitives and stay false until set.
     */
    public boolean accept;
    public boolean dummy;
    /**
     * The error strings are stored separately from accept, and nothing in this class keeps the two
     * consistent.
     */
    public String errorCode;
    public String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSignTime() {
        return signTime;
    }

    public int getSignType() {
        return signType;
    }

    public String getSigningToken() {
        return signingToken;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAccept() {
        return accept;
    }

    public boolean isDummy() {
        return dummy;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setSigningToken(String signingToken) {
        this.signingToken = signingToken;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
