/*
 * Builds plain Exception objects that carry user-facing messages. The network error text comes
 * from a string resource through AppHelper, the empty-result text is fixed, and createError wraps
 * whatever message the caller passes.
 */
package app.common;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class ErrorFactory
{
    /**
     * These strings are resolved once, when the class loads, so AppHelper must be able to read
     * resources by then.
     */
    private static final String EC1001 = AppHelper.getStringRes(R.string.error_c1001);
    private static final String EC1002 = AppHelper.getStringRes(R.string.error_c1002);
    private static final String EC1003 = AppHelper.getStringRes(R.string.error_c1003);
    private static final String EC1005 = AppHelper.getStringRes(R.string.error_c1005);
    private static final String EC1006 = AppHelper.getStringRes(R.string.error_c1006);
    private static final String EC1009 = AppHelper.getStringRes(R.string.error_c1009);

    /**
     * The message is looked up on each call rather than cached.
     */
    public static Exception networkError()
    {
        return new Exception(AppHelper.getStringRes(R.string.network_error));
    }

    public static Exception emptyResultError()
    {
        return new Exception("Empty result");
    }

    public static Exception createError(String msg)
    {
        return new Exception(msg);
    }

}
