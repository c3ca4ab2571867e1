/*
 * Copies the generated styleable arrays and their indexes into constants, so font code reads Sp*
 * and outline attributes through one class. An index is only valid with the array it was generated
 * for. Pass SpFont to obtainStyledAttributes before reading the SpFont_ indexes, and
 * TextViewOutline before reading the TextViewOutline_ ones. The class cannot be instantiated.
 */
package lib.font.style.support;

import ir.lorvilor.www.meb_bank.R;

/**
 * Styleable arrays and indexes of the Sp* views (generated R.styleable, res/values/font.xml).
 */
public final class FontStyleable {
    public static final int[] SpFont = R.styleable.SpFont;
    public static final int SpFont_fontName = R.styleable.SpFont_fontName;
    public static final int SpFont_Rtext = R.styleable.SpFont_Rtext;
    public static final int SpFont_Rhint = R.styleable.SpFont_Rhint;
    public static final int SpFont_vertical = R.styleable.SpFont_vertical;
    public static final int SpFont_blur_radius = R.styleable.SpFont_blur_radius;

    public static final int[] SpFontProp = R.styleable.SpFontProp;
    // Read from the SpFontProp array, so it is that array's index.
    public static final int SpFont_useSperator = R.styleable.SpFontProp_useSperator;

    public static final int[] TextViewOutline = R.styleable.TextViewOutline;
    public static final int TextViewOutline_outlineSize = R.styleable.TextViewOutline_outlineSize;
    public static final int TextViewOutline_outlineColor = R.styleable.TextViewOutline_outlineColor;
    /**
     * The android_ entries index framework shadow attributes that are included in the
     * TextViewOutline array.
     */
    public static final int TextViewOutline_android_shadowRadius = R.styleable.TextViewOutline_android_shadowRadius;
    public static final int TextViewOutline_android_shadowDx = R.styleable.TextViewOutline_android_shadowDx;
    public static final int TextViewOutline_android_shadowDy = R.styleable.TextViewOutline_android_shadowDy;
    public static final int TextViewOutline_android_shadowColor = R.styleable.TextViewOutline_android_shadowColor;

    private FontStyleable() {
    }
}
