/*
 * One transaction row for a card. It holds ids, card and account numbers, the stan and rrNo
 * references, an amount, an indicator, a date, a running balance and descriptive fields. It
 * extends OutBase rather than OutInnerBase, so each row also carries its own errorCode,
 * errorTitle, hash and servertime fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBonCardTransactionsResult extends OutBase {

    /**
     * id and balance are boxed Longs that are null when absent, while txnAmount stays a String.
     * Because amount and balance have different types, comparing them needs a conversion first.
     */
    public Long id;
    public String cardNumber;
    public String stan;
    public String rrNo;
    public String txnAmount;
    /**
     * Kept as an unparsed String; this class does not check which values it holds.
     */
    public String txnIndicator;
    public Long balance;
    /**
     * The date is an unparsed String too, so any ordering by this field compares text rather than
     * time unless the value is parsed first.
     */
    public String txnDate;
    public String particulars;
    public String scheme;
    public String module;
    /**
     * transactionId and id are separate fields of different types: one is a String and the other a
     * Long.
     */
    public String transactionId;
    public String accountNo;
    public String bank;
    public String branch;

    public String getAccountNo() {
        return accountNo;
    }

    public Long getBalance() {
        return balance;
    }

    public String getBank() {
        return bank;
    }

    public String getBranch() {
        return branch;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getRrNo() {
        return rrNo;
    }

    public String getScheme() {
        return scheme;
    }

    public String getStan() {
        return stan;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnIndicator() {
        return txnIndicator;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public void setRrNo(String rrNo) {
        this.rrNo = rrNo;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnIndicator(String txnIndicator) {
        this.txnIndicator = txnIndicator;
    }

}
