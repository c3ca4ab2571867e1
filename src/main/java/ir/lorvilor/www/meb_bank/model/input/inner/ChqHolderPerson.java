/*
 * Has no fields or methods beyond a no-argument constructor, so its instances carry no data.
 */
package ir.lorvilor.www.meb_bank.model.input.inner;

public class ChqHolderPerson {

    public ChqHolderPerson() { }
}
