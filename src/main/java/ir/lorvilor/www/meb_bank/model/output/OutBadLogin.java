/*
 * Response that adds one shouldRegister flag to OutBase's fields; as a primitive boolean, it is
 * false unless set.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBadLogin extends OutBase {

    public boolean shouldRegister;

    public boolean isShouldRegister() {
        return shouldRegister;
    }

    public void setShouldRegister(boolean shouldRegister) {
        this.shouldRegister = shouldRegister;
    }

}
