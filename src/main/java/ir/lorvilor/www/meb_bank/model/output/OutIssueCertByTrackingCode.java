/*
 * Carries one certificate log record in certificateLog, the same type OutRegisterInfo uses, so
 * both replies share its fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutIssueCertByTrackingCode extends OutBase {

    public OutResultCertificateLog certificateLog;

    public OutResultCertificateLog getCertificateLog() {
        return certificateLog;
    }

    public void setCertificateLog(OutResultCertificateLog certificateLog) {
        this.certificateLog = certificateLog;
    }
}
