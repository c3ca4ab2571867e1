/*
 * Holds the CSR and Certificate strings nested inside OutResultRegisterInfo, each bound by
 * @JsonProperty to its exact capitalized JSON key.
 */
package ir.lorvilor.www.meb_bank.model.output;

import com.fasterxml.jackson.annotation.JsonProperty;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class RegisterInfoDescription extends OutInnerBase implements Serializable {
    @JsonProperty("CSR")
    public String CSR;
    @JsonProperty("Certificate")
    public String Certificate;

    public String getCSR() {
        return CSR;
    }

    public String getCertificate() {
        return Certificate;
    }

    public void setCSR(String CSR) {
        this.CSR = CSR;
    }

    /**
     * The assignment needs no this because the parameter name differs in case from the field.
     */
    public void setCertificate(String certificate) {
        Certificate = certificate;
    }
}
