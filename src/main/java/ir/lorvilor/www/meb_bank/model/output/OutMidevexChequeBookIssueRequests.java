package ir.lorvilor.www.meb_bank.model.output;

public class OutMidevexChequeBookIssueRequests extends OutBase {

    /**
     * Holds an array of OutResultMidevexChequeBookIssueRequests entries, not an inner class.
     */
    public OutResultMidevexChequeBookIssueRequests[] result;

    public OutResultMidevexChequeBookIssueRequests[] getResult() {
        return result;
    }

    public void setResult(OutResultMidevexChequeBookIssueRequests[] result) {
        this.result = result;
    }

}
