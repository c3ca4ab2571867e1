/*
 * Login request of six strings: platform, app version, OS version, device model, a unique id and
 * localPass. Each has a plain getter and setter with no checks. platform, version and os_version
 * use the same names as InpCheckAppVer, so both requests describe the client the same way when
 * filled from the same values.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpLogin extends InpBase {

    public String platform;
    public String version;
    public String os_version;
    public String model;
    public String uniqueId;
    public String localPass;

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getModel() {
        return model;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getLocalPass() {
        return localPass;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setLocalPass(String localPass) {
        this.localPass = localPass;
    }
}
