/*
 * Parent of the Out response classes here. It holds an error code and title, a hash, a language
 * and a boxed server time, each with a getter and a setter.
 */
package ir.lorvilor.www.meb_bank.model.output;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.util.AppHelper;

import java.io.Serializable;

/**
 * Lets Jackson skip JSON properties that have no matching field or setter instead of failing the
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutBase implements Serializable {

    public String errorCode;
    public String errorTitle;
    public String hash;
    public String lang;
    public Long servertime;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Returns AppHelper.getLanguage() on every call rather than the lang field, so a value given
     * to setLang is not what this getter returns.
     */
    public String getLang() {
        return AppHelper.getLanguage();
    }

    public Long getServertime() {
        return servertime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setServertime(Long servertime) {
        this.servertime = servertime;
    }

}
