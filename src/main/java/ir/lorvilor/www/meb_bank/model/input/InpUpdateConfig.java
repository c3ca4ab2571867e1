/*
 * Carries an array of InpAccountConfig entries and a string array pushConfig alongside the InpBase
 * fields. Arrays are stored and returned by reference, so a change made through the field or the
 * getter is seen by every holder.
 */
package ir.lorvilor.www.meb_bank.model.input;

import com.fasterxml.jackson.annotation.JsonInclude;

import ir.lorvilor.www.meb_bank.model.input.inner.InpAccountConfig;

public class InpUpdateConfig extends InpBase {
    /**
     * Under Jackson's NON_NULL rule, a null accounts or pushConfig array is left out of the
     * serialized JSON rather than written as null; an empty array is still written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public InpAccountConfig[] accounts;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String[] pushConfig;

    public InpUpdateConfig() { }

    public InpAccountConfig[] getAccounts() {
        return accounts;
    }

    public String[] getPushConfig() {
        return pushConfig;
    }

    public void setAccounts(InpAccountConfig[] accounts) {
        this.accounts = accounts;
    }

    public void setPushConfig(String[] pushConfig) {
        this.pushConfig = pushConfig;
    }
}
