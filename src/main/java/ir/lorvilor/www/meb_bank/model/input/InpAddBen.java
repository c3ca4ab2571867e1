/*
 * Holds three strings, ben, title and type, on top of InpBase, each a public field with a getter
 * and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpAddBen extends InpBase {

    /**
     * No constructor or initializer assigns these fields, so all three stay null until set.
     */
    public String ben;
    public String title;

    public String type;

    public String getBen() {
        return ben;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBen(String ben) {
        this.ben = ben;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
