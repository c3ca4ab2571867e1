/*
 * Builds Exception objects whose messages are the app's error texts, mostly read from string
 * resources, so a caller can show getMessage() directly.
 */
package ir.lorvilor.www.meb_bank.util;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.app.AppContext;

public class Exceptions {

    /**
     * Resolved once, when the class is first initialized, and not read again afterwards.
     */
    public static final String C1001 = Resources.getString(R.string.error_c1001);
    public static final String C1002 = Resources.getString(R.string.error_c1002);
    public static final String C1003 = Resources.getString(R.string.error_c1003);
    public static final String C1005 = Resources.getString(R.string.error_c1005);
    public static final String C1006 = Resources.getString(R.string.error_c1006);
    public static final String C1009 = Resources.getString(R.string.error_c1009);

    public static Exception timeout() {
        return new Exception("Time out");
    }

    public static Exception connection() {
        return new Exception(Resources.getString(R.string.network_error));
    }

    public static Exception emptyresult() {
        return new Exception("Empty result");
    }

    public static Exception errorCode(String serviceCode) {
        // Looks up the string resource named "error_c" plus the code, so "1005" reads error_c1005.
        // A code with no matching resource makes getIdentifier return 0, and getString then throws
        // Resources.NotFoundException.
        return new Exception(
                AppContext.context.getResources().getString(
                        AppContext.context.getResources().getIdentifier("error_c" + serviceCode, "string",
                                AppContext.context.getPackageName()))
        );
    }

    public static Exception errorCodeMessage(String message) {
        return new Exception(message);
    }

    public static Exception getAnErrorOccured() {
        return new Exception(AppContext.context.getString(R.string.error));
    }
}
