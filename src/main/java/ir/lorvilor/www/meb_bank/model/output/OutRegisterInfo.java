/*
 * Holds one certificate log record, of the same OutResultCertificateLog type that
 * OutIssueCertByTrackingCode carries in its certificateLog field.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutRegisterInfo extends OutBase {
    public OutResultCertificateLog certificateLog;

    public OutResultCertificateLog getCertificateLog() {
        return certificateLog;
    }

    public void setCertificateLog(OutResultCertificateLog certificateLog) {
        this.certificateLog = certificateLog;
    }
}
