/*
 * Declares a result type with no fields of its own, only OutInnerBase.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutGiftCardChangeStatusResult extends OutInnerBase {
}
