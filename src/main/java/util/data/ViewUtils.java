package util.data;

/** The shared view/text helpers under this package's name. */
public class ViewUtils extends app.support.ViewUtils {
}
