/*
 * Adds no members to OutBase, so this reply carries only inherited state.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutChangePin extends OutBase {

}
