package common.util;

/** The code-input text helpers under this package's name. */
public class CodeTextUtils extends app.util.CodeTextUtils {
}
