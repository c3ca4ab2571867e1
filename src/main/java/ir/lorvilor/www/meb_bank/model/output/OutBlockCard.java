/*
 * Response with no fields of its own; it carries only OutBase's fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutBlockCard extends OutBase {
}
