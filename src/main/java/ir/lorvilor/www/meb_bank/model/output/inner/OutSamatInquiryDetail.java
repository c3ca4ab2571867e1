/*
 * Holds one detail line of an inquiry: a reference number, bank, branch code and name, a base
 * principal amount, three remaining balances (total, suspended and doubtful), open and review
 * dates, a status, emhalStatus, arrearCommitment and a currency code. OutSamatInquiryResult
 * collects these in its details array alongside its own sum fields. Each accessor reads or
 * replaces a field directly, so values stay exactly as received.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.io.Serializable;

public class OutSamatInquiryDetail extends OutInnerBase  implements Serializable {

    public String cbiRefNo ;
    public String bank ;
    public String branchCode ;

    public String branchName ;

    /**
     * Amounts are boxed Long, so a missing key leaves null; unboxing a null in arithmetic throws
     * NullPointerException, so check for null first.
     */
    public Long basePrincipalAmount ;

    /**
     * The three balances are separate values; nothing here derives the total from suspended and
     * doubtful or checks them against each other.
     */
    public Long totalRemainingBalance ;
    public Long suspendedRemainingBalance ;
    public Long doubtfulRemainingBalance ;

    /**
     * Dates are kept as strings in whatever form the data uses, and nothing here parses them.
     */
    public String openDate ;
    public String reviewDate ;

    public String status ;

    public String emhalStatus ;
    public String arrearCommitment ;
    /**
     * This is stored beside the amounts, but no method here uses it.
     */
    public String currencyCode ;

    public String getArrearCommitment ( ) {
        return arrearCommitment;
    }

    public String getBank ( ) {
        return bank;
    }

    public Long getBasePrincipalAmount ( ) {
        return basePrincipalAmount;
    }

    public String getBranchCode ( ) {
        return branchCode;
    }

    public String getBranchName ( ) {
        return branchName;
    }

    public String getCbiRefNo ( ) {
        return cbiRefNo;
    }

    public String getCurrencyCode ( ) {
        return currencyCode;
    }

    public Long getDoubtfulRemainingBalance ( ) {
        return doubtfulRemainingBalance;
    }

    public String getEmhalStatus ( ) {
        return emhalStatus;
    }

    public String getOpenDate ( ) {
        return openDate;
    }

    public String getReviewDate ( ) {
        return reviewDate;
    }

    public String getStatus ( ) {
        return status;
    }

    public Long getSuspendedRemainingBalance ( ) {
        return suspendedRemainingBalance;
    }

    public Long getTotalRemainingBalance ( ) {
        return totalRemainingBalance;
    }

    public void setArrearCommitment ( String arrearCommitment ) {
        this.arrearCommitment = arrearCommitment;
    }

    public void setBank ( String bank ) {
        this.bank = bank;
    }

    public void setBasePrincipalAmount ( Long basePrincipalAmount ) {
        this.basePrincipalAmount = basePrincipalAmount;
    }

    public void setBranchCode ( String branchCode ) {
        this.branchCode = branchCode;
    }

    public void setBranchName ( String branchName ) {
        this.branchName = branchName;
    }

    public void setCbiRefNo ( String cbiRefNo ) {
        this.cbiRefNo = cbiRefNo;
    }

    public void setCurrencyCode ( String currencyCode ) {
        this.currencyCode = currencyCode;
    }

    public void setDoubtfulRemainingBalance ( Long doubtfulRemainingBalance ) {
        this.doubtfulRemainingBalance = doubtfulRemainingBalance;
    }

    public void setEmhalStatus ( String emhalStatus ) {
        this.emhalStatus = emhalStatus;
    }

    public void setOpenDate ( String openDate ) {
        this.openDate = openDate;
    }

    public void setReviewDate ( String reviewDate ) {
        this.reviewDate = reviewDate;
    }

    public void setStatus ( String status ) {
        this.status = status;
    }

    public void setSuspendedRemainingBalance ( Long suspendedRemainingBalance ) {
        this.suspendedRemainingBalance = suspendedRemainingBalance;
    }

    public void setTotalRemainingBalance ( Long totalRemainingBalance ) {
        this.totalRemainingBalance = totalRemainingBalance;
    }
}
