/*
 * Adds no fields to InpBase; its constructor only calls super().
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCcy extends InpBase {

    public InpCcy() {
        super();
    }

}
