/*
 * Response data for a version check, holding version text, a force-update flag and a URL on top of
 * OutBase.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutCheckAppVer extends OutBase {

    public String ver;
    /**
     * A primitive boolean, so it defaults to false when never set.
     */
    public boolean forceUpdate;
    public String url;

    public String getVer() {
        return ver;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
