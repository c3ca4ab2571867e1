/*
 * Static helpers: goToConfirmStep sends a view to step 4, and shouldSkipFirstStep always returns
 * false.
 */
package app.cheque.submit;

public abstract class ChequeSubmitDefaults {
    public static void goToConfirmStep(ChequeSubmitView view) {
        view.goToStep(4);
    }

    public static boolean shouldSkipFirstStep(ChequeSubmitView view) {
        return false;
    }
}
