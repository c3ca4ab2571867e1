/*
 * Holds one owner row of a cheque inquiry under upper-case field names. Each field carries a
 * Jackson JsonProperty annotation that fixes its JSON key to that exact upper-case spelling, so
 * the key does not follow Jackson's default naming. The getters and setters simply read and write
 * the public fields.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OutChqInquiryOwners extends OutInnerBase {
    /**
     * The annotation string, not the Java field name, decides which JSON key fills this field, so
     * editing that string changes the mapping even if the field keeps its name.
     */
    @JsonProperty("IDENTIFIER")
    public String IDENTIFIER;
    @JsonProperty("SHARELIMIT")
    public int SHARELIMIT;
    /**
     * ACCOUNTISN is a primitive long, and SHARELIMIT and CUST_TYPE are ints. When their keys are
     * absent they keep the Java default of 0, not null.
     */
    @JsonProperty("ACCOUNTISN")
    public long ACCOUNTISN;
    @JsonProperty("JOINT_TYPE_DESC")
    public String JOINT_TYPE_DESC;
    @JsonProperty("CUST_TYPE_DESC")
    public String CUST_TYPE_DESC;
    @JsonProperty("CUST_TYPE")
    public int CUST_TYPE;
    /**
     * IBANNO, NAME, BRANCH and SHAHABCODE are plain Strings with no format check here, so they
     * hold whatever text was supplied.
     */
    @JsonProperty("IBANNO")
    public String IBANNO;
    @JsonProperty("NAME")
    public String NAME;
    @JsonProperty("BRANCH")
    public String BRANCH;
    @JsonProperty("SHAHABCODE")
    public String SHAHABCODE;

    public long getACCOUNTISN() {
        return ACCOUNTISN;
    }

    public String getBRANCH() {
        return BRANCH;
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

    public String getJOINT_TYPE_DESC() {
        return JOINT_TYPE_DESC;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSHAHABCODE() {
        return SHAHABCODE;
    }

    public int getSHARELIMIT() {
        return SHARELIMIT;
    }

    public void setACCOUNTISN(long ACCOUNTISN) {
        this.ACCOUNTISN = ACCOUNTISN;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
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

    public void setJOINT_TYPE_DESC(String JOINT_TYPE_DESC) {
        this.JOINT_TYPE_DESC = JOINT_TYPE_DESC;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setSHAHABCODE(String SHAHABCODE) {
        this.SHAHABCODE = SHAHABCODE;
    }

    public void setSHARELIMIT(int SHARELIMIT) {
        this.SHARELIMIT = SHARELIMIT;
    }
}
