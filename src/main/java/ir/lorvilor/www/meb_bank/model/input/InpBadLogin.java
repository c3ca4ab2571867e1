/*
 * Input type with no members of its own beyond those inherited from InpBase.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBadLogin extends InpBase {
}
