/*
 * Holds one name/value pair that belongs to a draft's parameter list in OutDraftDetailInner.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutDraftParametersInner extends OutInnerBase {

    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
