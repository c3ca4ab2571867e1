/*
 * Sign-up request of four strings: captcha, password, username and platform. Each has a getter and
 * a setter that only assigns, so every field is null until set and none is checked here.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpRegister extends InpBase {

    public String captcha;
    public String password;
    public String username;
    public String platform;

    public String getCaptcha() {
        return captcha;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
