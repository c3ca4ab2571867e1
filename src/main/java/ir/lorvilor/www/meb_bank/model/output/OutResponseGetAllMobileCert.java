/*
 * Holds a list of certificate log records, and extends OutInnerBase rather than OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

import com.fasterxml.jackson.annotation.JsonProperty;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.util.ArrayList;

public class OutResponseGetAllMobileCert extends OutInnerBase {

    /**
     * Jackson maps the capitalized JSON key CertListInfo onto this lower-case field; without the
     * annotation, the default name certListInfo would not match that key.
     */
    @JsonProperty("CertListInfo")
    public ArrayList<OutCertificateLog> certListInfo;

    public OutResponseGetAllMobileCert() {
    }

    public ArrayList<OutCertificateLog> getCertListInfo() {
        return this.certListInfo;
    }

    public void setCertListInfo(ArrayList<OutCertificateLog> certListInfo) {
        this.certListInfo = certListInfo;
    }


}
