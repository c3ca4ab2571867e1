/*
 * Holds one id for passing as defStyleAttr when Sp* views read their font; cannot be instantiated.
 */
package lib.font.style.support;

import ir.lorvilor.www.meb_bank.R;

/**
 * Theme attribute ids of the Sp* views (generated R.attr).
 */
public final class FontAttr {
    public static final int SpFontStyle = R.attr.SpFontStyle;

    private FontAttr() {
    }
}
