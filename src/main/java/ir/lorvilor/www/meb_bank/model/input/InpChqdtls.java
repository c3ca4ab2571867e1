/*
 * Request carrying a single string id, which is null until setId is called.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqdtls extends InpBase {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
