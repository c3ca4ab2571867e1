/*
 * Adds a boxed Long categoryId to InpBase, so an unset category is null rather than 0.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpGiftCardCategoryDetail extends InpBase{
    public Long categoryId;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
