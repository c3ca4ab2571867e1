/*
 * Request carrying a single token string, which is null until setToken is called.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpFirebaseInfo extends InpBase {

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
