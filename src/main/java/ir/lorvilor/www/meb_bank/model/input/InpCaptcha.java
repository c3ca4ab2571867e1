/*
 * Adds no fields to InpBase; the constructor only calls the superclass constructor.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCaptcha extends InpBase {

    public InpCaptcha() {
        super();
    }

}
