/*
 * Response whose payload sits in a field named certificateLog, holding one
 * OutResultCertificateLog, not in a field named result.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutCertificateLog extends OutBase {

    public OutResultCertificateLog certificateLog;

    public OutResultCertificateLog getCertificateLog() {
        return certificateLog;
    }

    public void setCertificateLog(OutResultCertificateLog certificateLog) {
        this.certificateLog = certificateLog;
    }

}
