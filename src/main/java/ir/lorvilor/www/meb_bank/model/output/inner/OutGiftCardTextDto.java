/*
 * Holds a gift card text option as an id and a title, both strings.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutGiftCardTextDto extends OutInnerBase {

    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
