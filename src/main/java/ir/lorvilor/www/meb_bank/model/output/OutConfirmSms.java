/*
 * An empty subtype, so the reply holds only what OutBase defines.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutConfirmSms extends OutBase {
    
}
