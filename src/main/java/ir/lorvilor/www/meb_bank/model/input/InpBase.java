/*
 * Base of every Inp* request: five shared fields with plain getters and setters and no validation.
 * Each value stays as set, and a field never set stays null, or 0 for devicetime.
 */
package ir.lorvilor.www.meb_bank.model.input;

import java.io.Serializable;

/**
 * Fields sent with every request. ServerCallTask fills them in before each call and hashes them
 * together with the fields of the subclass.
 */
public class InpBase implements Serializable {

    public String clientId;
    public String uuid;
    public long devicetime;
    public String lang;
    /**
     * Nothing here derives hash from the other fields. An old value stays until setHash replaces
     * it.
     */
    public String hash;

    public String getClientId() {
        return clientId;
    }

    public long getDevicetime() {
        return devicetime;
    }

    public String getHash() {
        return hash;
    }

    public String getLang() {
        return lang;
    }

    public String getUuid() {
        return uuid;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDevicetime(long devicetime) {
        this.devicetime = devicetime;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
