/*
 * Holds a single englishName/value pair of strings for draft details that use neither item-list
 * form.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutDrftDtlsInnerDefault extends OutInnerBase {

    public String englishName;
    public String value;

    public String getEnglishName() {
        return englishName;
    }

    public String getValue() {
        return value;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
