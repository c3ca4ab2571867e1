/*
 * A nested currency entry, extending OutInnerBase, holding code, type, currency and title as text
 * plus a rate.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutCcyInner extends OutInnerBase {

    public String code;
    public String type;
    public String currency;
    public String title;
    /**
     * A boxed Double, so a missing rate stays null and unboxing it throws NullPointerException.
     * Binary floating point may not hold a decimal rate exactly.
     */
    public Double rate;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    public Double getRate() {
        return rate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }
}
