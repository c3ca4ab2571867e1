/*
 * Holds the values a login reply returns, from client number and keys to token, transaction pass
 * and a validity time, each as a public field with a matching getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutLogin extends OutBase {
    public String clientNo;
    public String otpKey;
    public String sessionkey;
    /**
     * shouldRegister is text rather than a boolean, so callers must compare its string value.
     */
    public String shouldRegister;
    public String token;
    public String tranPass;
    /**
     * validitytime is a primitive long, so it reads 0 when it is never set.
     */
    public long validitytime;

    /**
     * The explicit no-argument constructor leaves every String field null.
     */
    public OutLogin() {
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public String getOtpKey() {
        return otpKey;
    }

    public void setOtpKey(String otpKey) {
        this.otpKey = otpKey;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getShouldRegister() {
        return shouldRegister;
    }

    public void setShouldRegister(String shouldRegister) {
        this.shouldRegister = shouldRegister;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTranPass() {
        return tranPass;
    }

    public void setTranPass(String tranPass) {
        this.tranPass = tranPass;
    }

    public long getValiditytime() {
        return validitytime;
    }

    public void setValiditytime(long validitytime) {
        this.validitytime = validitytime;
    }
}
