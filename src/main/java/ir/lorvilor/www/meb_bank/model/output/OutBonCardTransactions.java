/*
 * Response whose result is an array of OutBonCardTransactionsResult rows, each itself an OutBase
 * subclass.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBonCardTransactions extends OutBase {

    public OutBonCardTransactionsResult[] result;

    public OutBonCardTransactionsResult[] getResult() {
        return result;
    }

    public void setResult(OutBonCardTransactionsResult[] result) {
        this.result = result;
    }

}
