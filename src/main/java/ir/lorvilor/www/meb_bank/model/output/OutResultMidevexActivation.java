/*
 * Carries one signing token string, and like OutResultCertificateLog it extends OutInnerBase and
 * implements Serializable; the token is null until it is set.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutResultMidevexActivation extends OutInnerBase implements Serializable {
    public String signingToken;

    public String getSigningToken() {
        return signingToken;
    }

    public void setSigningToken(String signingToken) {
        this.signingToken = signingToken;
    }

    public OutResultMidevexActivation() {
    }
}
