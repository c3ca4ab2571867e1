package app.fonts;

/** The typeface loader under this package's name. */
public class FontLoader extends lib.font.style.support.FontLoader {
}
