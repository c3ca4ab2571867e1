/*
 * Response data wrapping a nested ResultBean, whose only value is a status string, on top of
 * OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

public class OutIsSentForHamoon extends OutBase {

    /**
     * An object reference that stays null until set, so readers must check it before calling
     * getStatus.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends OutInnerBase {

        public String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
