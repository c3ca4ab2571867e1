/*
 * Has no body, so it behaves exactly like OutBase apart from its type.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutChqConfirm extends OutBase {
	
        
        
}
