/*
 * Adds no members, so an instance carries only the values InpBase defines.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpCreditCardList extends InpBase {
}
