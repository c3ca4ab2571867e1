/*
 * Holds one signer as a name and an int legalStamp code. Its instances make up the signers list of
 * OutChqConfirmInquiryInner.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChqSignerInquiryInner extends OutInnerBase {
    public String name;
    public int legalStamp;

    public int getLegalStamp() {
        return legalStamp;
    }

    public String getName() {
        return name;
    }

    public void setLegalStamp(int legalStamp) {
        this.legalStamp = legalStamp;
    }

    public void setName(String name) {
        this.name = name;
    }
}
