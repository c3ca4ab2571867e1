/*
 * A response type that adds nothing to OutBase and declares no fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutSubmitSecurityQuestions extends OutBase {
}
