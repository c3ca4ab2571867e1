/*
 * Declares nothing, so instances carry just the inherited OutBase state.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutDeleteBenCard extends OutBase {
    
}
