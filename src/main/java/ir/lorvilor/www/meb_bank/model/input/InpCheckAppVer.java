/*
 * Version check request of four strings: platform, app version, OS version and device id. The
 * first three match the names in InpLogin, including os_version, whose accessors keep the
 * underscore.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCheckAppVer extends InpBase {

    public String platform;
    public String version;
    public String os_version;
    public String deviceId;

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getDeviceId() {
        return deviceId;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
