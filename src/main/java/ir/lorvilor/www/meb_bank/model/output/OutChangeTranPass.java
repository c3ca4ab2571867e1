/*
 * Declares nothing of its own, so instances hold just what OutBase defines.
 */
package ir.lorvilor.www.meb_bank.model.output;

@SuppressWarnings("deprecation")
public class OutChangeTranPass extends OutBase {

}
