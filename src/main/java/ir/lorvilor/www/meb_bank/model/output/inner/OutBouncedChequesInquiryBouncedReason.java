package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

/**
 * Pairs a numeric reason code with its message text, as one entry in a list of reasons.
 */
public class OutBouncedChequesInquiryBouncedReason extends OutInnerBase implements Serializable {
    public int reasonCode;
    public String reasonMessage;

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonMessage() {
        return reasonMessage;
    }

    public void setReasonMessage(String reasonMessage) {
        this.reasonMessage = reasonMessage;
    }
}
