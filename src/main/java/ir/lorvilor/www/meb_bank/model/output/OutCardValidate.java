/*
 * Response data for card validation, holding a title, a nested BankBean with its own title and
 * code, and a transaction id, on top of OutBase. Unlike OutValidate, the bank here is an object
 * rather than plain strings.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

public class OutCardValidate extends OutBase {

    public String title;
    public BankBean bank;
    public String tranId;

    public String getTitle() {
        return title;
    }

    public BankBean getBank() {
        return bank;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    /**
     * A static nested type, so it can be created without an OutCardValidate instance. It extends
     * OutInnerBase, not OutBase.
     */
    public static class BankBean extends OutInnerBase {

        public String title;
        public String code;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
