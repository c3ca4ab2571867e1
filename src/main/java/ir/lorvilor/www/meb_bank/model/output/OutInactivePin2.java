/*
 * Declares no members of its own and relies only on what OutBase provides.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutInactivePin2 extends OutBase {
}
