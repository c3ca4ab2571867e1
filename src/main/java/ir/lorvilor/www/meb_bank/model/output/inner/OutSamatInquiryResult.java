/*
 * Pairs an array of OutSamatInquiryDetail entries with four totals named after the per-detail
 * amounts: the total, suspended and doubtful remaining balances and the base principal amount. The
 * sums are plain fields filled from the data, and nothing here recomputes them from details, so
 * after the array is changed they can disagree with it.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutSamatInquiryResult extends OutInnerBase implements Serializable {

    public Long sumTotalRemainingBalance ;
    public Long sumSuspendedRemainingBalance ;
    public Long sumDoubtfulRemainingBalance ;
    public Long sumBasePrincipalAmount ;
    /**
     * This is null when the key is absent, and getDetails returns the stored array itself, not a
     * copy.
     */
    public OutSamatInquiryDetail[] details;

    public OutSamatInquiryDetail[] getDetails ( ) {
        return details;
    }

    public Long getSumBasePrincipalAmount ( ) {
        return sumBasePrincipalAmount;
    }

    public Long getSumDoubtfulRemainingBalance ( ) {
        return sumDoubtfulRemainingBalance;
    }

    public Long getSumSuspendedRemainingBalance ( ) {
        return sumSuspendedRemainingBalance;
    }

    public Long getSumTotalRemainingBalance ( ) {
        return sumTotalRemainingBalance;
    }

    public void setDetails ( OutSamatInquiryDetail[] details ) {
        this.details = details;
    }

    public void setSumBasePrincipalAmount ( Long sumBasePrincipalAmount ) {
        this.sumBasePrincipalAmount = sumBasePrincipalAmount;
    }

    public void setSumDoubtfulRemainingBalance ( Long sumDoubtfulRemainingBalance ) {
        this.sumDoubtfulRemainingBalance = sumDoubtfulRemainingBalance;
    }

    public void setSumSuspendedRemainingBalance ( Long sumSuspendedRemainingBalance ) {
        this.sumSuspendedRemainingBalance = sumSuspendedRemainingBalance;
    }

    public void setSumTotalRemainingBalance ( Long sumTotalRemainingBalance ) {
        this.sumTotalRemainingBalance = sumTotalRemainingBalance;
    }
}
