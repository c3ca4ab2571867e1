/*
 * The body is empty, so the reply has only OutBase's members.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutDeleteBen extends OutBase{
    
}
