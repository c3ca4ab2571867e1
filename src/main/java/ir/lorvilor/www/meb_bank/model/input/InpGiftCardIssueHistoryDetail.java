/*
 * Adds one string, batchNo, to InpBase, stored as given behind a plain getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardIssueHistoryDetail extends InpBase {
    public String batchNo;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
