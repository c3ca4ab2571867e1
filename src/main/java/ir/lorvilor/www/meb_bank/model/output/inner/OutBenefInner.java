/*
 * A beneficiary entry extending OutInnerBase. getTag flattens its fields into one searchable
 * string, using AppHelper for the grouped and localized forms.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import android.content.Context;

import app.util.AppHelper;

public class OutBenefInner extends OutInnerBase {

    public String ben;
    public String title;
    public String bank;
    public String bankId;

    public String getBen() {
        return ben;
    }

    public String getTitle() {
        return title;
    }

    public String getBank() {
        return bank;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBen(String ben) {
        this.ben = ben;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * Search text for the beneficiary lists, built like the row tags of the beneficiary adapters:
     * the number, its grouped form, title, bank and the localized grouped form, joined by '*'.
     */
    public String getTag(Context context) {
        // The grouped form is computed once and used twice. For example, ben 1234, title A and
        // bank B give 1234*g*A*B*L*, where g is the grouped form and L is its localized form.
        String grouped = AppHelper.formatCardGrouped(ben, 1);
        // String concatenation writes a null field as the text null, so a missing title or bank
        // still yields five '*'-ended parts.
        return ben + "*" + grouped + "*" + title + "*" + bank + "*"
                + AppHelper.localizeNumbers(context, grouped) + "*";
    }
}
