/*
 * Wraps a list of OutChqHolderConfirmInner holders returned by an inquiry. The list is stored by
 * reference and null until set.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.List;

public class OutDynamicInfoInquiryInner extends OutInnerBase {

    public List<OutChqHolderConfirmInner> holders;

    public List<OutChqHolderConfirmInner> getHolders() {
        return holders;
    }

    public void setHolders(List<OutChqHolderConfirmInner> holders) {
        this.holders = holders;
    }
}
