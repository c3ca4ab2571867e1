/*
 * Holds one row of a cheque inquiry result. It has the owner fields also found in
 * OutChqInquiryOwners, without SHARELIMIT and JOINT_TYPE_DESC, plus MANDATORY, LIMITAMOUNT,
 * MINNOSIGNSRQD, CONDITIONDESC and CONDITIONNO. As in that class, each field has a JsonProperty
 * annotation that fixes its JSON key to the exact upper-case spelling. The accessors only read and
 * write the public fields.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OutChqInquiryWithdrawal extends OutInnerBase {
    @JsonProperty("IDENTIFIER")
    public String IDENTIFIER;
    /**
     * This is a primitive long, so a missing key leaves 0 rather than null.
     */
    @JsonProperty("ACCOUNTISN")
    public long ACCOUNTISN;
    @JsonProperty("CUST_TYPE_DESC")
    public String CUST_TYPE_DESC;
    @JsonProperty("CUST_TYPE")
    public int CUST_TYPE;
    @JsonProperty("IBANNO")
    public String IBANNO;
    @JsonProperty("NAME")
    public String NAME;
    @JsonProperty("BRANCH")
    public String BRANCH;
    @JsonProperty("SHAHABCODE")
    public String SHAHABCODE;
    /**
     * MANDATORY is kept as a String, not a boolean, and no conversion happens here.
     */
    @JsonProperty("MANDATORY")
    public String MANDATORY;
    /**
     * LIMITAMOUNT is a long, while MINNOSIGNSRQD and CONDITIONNO are ints. As primitives they read
     * 0 when their key is absent, which looks the same as a supplied 0.
     */
    @JsonProperty("LIMITAMOUNT")
    public long LIMITAMOUNT;
    @JsonProperty("MINNOSIGNSRQD")
    public int MINNOSIGNSRQD;
    /**
     * CONDITIONDESC and CONDITIONNO are stored independently, and nothing here ties a condition
     * number to its description.
     */
    @JsonProperty("CONDITIONDESC")
    public String CONDITIONDESC;
    @JsonProperty("CONDITIONNO")
    public int CONDITIONNO;

    public long getACCOUNTISN() {
        return ACCOUNTISN;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public String getCONDITIONDESC() {
        return CONDITIONDESC;
    }

    public int getCONDITIONNO() {
        return CONDITIONNO;
    }

    public int getCUST_TYPE() {
        return CUST_TYPE;
    }

    public String getCUST_TYPE_DESC() {
        return CUST_TYPE_DESC;
    }

    public String getIBANNO() {
        return IBANNO;
    }

    public String getIDENTIFIER() {
        return IDENTIFIER;
    }

    public long getLIMITAMOUNT() {
        return LIMITAMOUNT;
    }

    public String getMANDATORY() {
        return MANDATORY;
    }

    public int getMINNOSIGNSRQD() {
        return MINNOSIGNSRQD;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSHAHABCODE() {
        return SHAHABCODE;
    }

    public void setACCOUNTISN(long ACCOUNTISN) {
        this.ACCOUNTISN = ACCOUNTISN;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }

    public void setCONDITIONDESC(String CONDITIONDESC) {
        this.CONDITIONDESC = CONDITIONDESC;
    }

    public void setCONDITIONNO(int CONDITIONNO) {
        this.CONDITIONNO = CONDITIONNO;
    }

    public void setCUST_TYPE(int CUST_TYPE) {
        this.CUST_TYPE = CUST_TYPE;
    }

    public void setCUST_TYPE_DESC(String CUST_TYPE_DESC) {
        this.CUST_TYPE_DESC = CUST_TYPE_DESC;
    }

    public void setIBANNO(String IBANNO) {
        this.IBANNO = IBANNO;
    }

    public void setIDENTIFIER(String IDENTIFIER) {
        this.IDENTIFIER = IDENTIFIER;
    }

    public void setLIMITAMOUNT(long LIMITAMOUNT) {
        this.LIMITAMOUNT = LIMITAMOUNT;
    }

    public void setMANDATORY(String MANDATORY) {
        this.MANDATORY = MANDATORY;
    }

    public void setMINNOSIGNSRQD(int MINNOSIGNSRQD) {
        this.MINNOSIGNSRQD = MINNOSIGNSRQD;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setSHAHABCODE(String SHAHABCODE) {
        this.SHAHABCODE = SHAHABCODE;
    }
}
