/*
 * Request naming a beneficiary by the string ben together with a type string. Both are null until
 * set.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpDeleteBen extends InpBase {

    public String type;
    public String ben;

    public String getType() {
        return type;
    }

    public String getBen() {
        return ben;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBen(String ben) {
        this.ben = ben;
    }
}
