/*
 * Request with a type string and an int index. index is 0 when setIndex is never called.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBenef extends InpBase {

    public String type;
    public int index;

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
