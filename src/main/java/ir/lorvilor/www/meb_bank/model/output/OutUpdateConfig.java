/*
 * Adds no members to OutBase, so it carries only the inherited response fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutUpdateConfig extends OutBase {
}
