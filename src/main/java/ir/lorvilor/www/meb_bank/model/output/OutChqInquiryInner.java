/*
 * Maps one JSON record through Jackson. The six uppercase keys bind through @JsonProperty, and the
 * two lists take their field names as keys. Unknown keys are skipped, and keys missing from the
 * input leave the defaults: null, or 0 for CHEQUENO.
 */
package ir.lorvilor.www.meb_bank.model.output;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqInquiryOwners;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqInquiryWithdrawal;
import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.util.List;

/**
 * With ignoreUnknown = true, Jackson skips JSON keys that have no matching property instead of
 * failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutChqInquiryInner extends OutInnerBase {
	
  /**
   * The annotation keeps the public field and its getter on one JSON key, the uppercase spelling.
   */
  @JsonProperty("ACCOUNTNO")
  public String ACCOUNTNO;
    /**
     * Carries no annotation, so its key is accountOwners, taken from the field and getter names.
     */
    public List<OutChqInquiryOwners> accountOwners;
  @JsonProperty("BRANCH")
  public String BRANCH;
  /**
   * A primitive int, so it stays 0 when the key is absent from the JSON.
   */
  @JsonProperty("CHEQUENO")
  public int CHEQUENO;
  @JsonProperty("IBANNO")
  public String IBANNO;
  @JsonProperty("SAYADID")
  public String SAYADID;
  @JsonProperty("SERIES")
  public String SERIES;
  /**
   * Unannotated like accountOwners, so it binds under the key withdrawal and stays null when that
   * key is absent.
   */
  public List<OutChqInquiryWithdrawal> withdrawal;
  /**
   * Jackson needs this no-argument constructor to create the object before it fills the fields.
   */
  public OutChqInquiryInner() {
		
  }
  public String getACCOUNTNO() {
	return ACCOUNTNO;
  }
  public List<OutChqInquiryOwners> getAccountOwners() {
	return accountOwners;
  }
  public String getBRANCH() {
	return BRANCH;
  }
  public int getCHEQUENO() {
	return CHEQUENO;
  }
  public String getIBANNO() {
	return IBANNO;
  }
  public String getSAYADID() {
	return SAYADID;
  }
  public String getSERIES() {
	return SERIES;
  }
  public List<OutChqInquiryWithdrawal> getWithdrawal() {
	return withdrawal;
  }
  public void setACCOUNTNO(String aCCOUNTNO) {
	ACCOUNTNO = aCCOUNTNO;
  }
  public void setAccountOwners(List<OutChqInquiryOwners> accountOwners) {
	this.accountOwners = accountOwners;
  }
  public void setBRANCH(String bRANCH) {
	BRANCH = bRANCH;
  }
  public void setCHEQUENO(int cHEQUENO) {
	CHEQUENO = cHEQUENO;
  }
  public void setIBANNO(String iBANNO) {
	IBANNO = iBANNO;
  }
  public void setSAYADID(String sAYADID) {
	SAYADID = sAYADID;
  }
  public void setSERIES(String sERIES) {
	SERIES = sERIES;
  }
  public void setWithdrawal(List<OutChqInquiryWithdrawal> withdrawal) {
	this.withdrawal = withdrawal;
  }   
}
