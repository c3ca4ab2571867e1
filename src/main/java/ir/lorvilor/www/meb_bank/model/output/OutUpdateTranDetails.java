/*
 * Declares no members of its own, so instances hold only what OutBase defines.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutUpdateTranDetails extends OutBase {
}
