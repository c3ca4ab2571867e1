/*
 * A nested entry that pairs a type string with a title, extending OutInnerBase.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutAvailablePush extends OutInnerBase {

    /**
     * Free text; no set of allowed types is enforced here.
     */
    public String type;
    public String title;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
