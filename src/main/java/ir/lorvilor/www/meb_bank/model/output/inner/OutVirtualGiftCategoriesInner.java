/*
 * Holds a gift category as an id and a title. The id is a boxed Long and is null until set.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutVirtualGiftCategoriesInner extends OutInnerBase {

    public Long id;
    public String title;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
