/*
 * Maps integer feature codes to entries of the more menu, each with an icon. A registry built when
 * the enum loads indexes each route by its main code and any extra codes, and refuses a duplicate
 * code or a name field that differs from the constant's own name. fromCode keeps a null or zero
 * code (UNKNOWN) apart from a code with no route (NOT_EXIST). A failed check throws during class
 * initialization, so the enum cannot be used at all.
 */
package app.more;

import ir.lorvilor.www.meb_bank.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum MoreRoute {
    /**
     * ACCOUNTS also answers to 766 through extraCodes; constants that pass no extras get an empty
     * array.
     */
    ACCOUNTS(1001, "ACCOUNTS", R.drawable.ic_bank, 766),
    ADVOCACY_ACCOUNT(1002, "ADVOCACY_ACCOUNT", R.drawable.ic_advocacy),
    OPEN_BANK_HISTORY(1003, "OPEN_BANK_HISTORY", R.drawable.ic_digital_account),
    EDIT_RALVOVIA(1004, "EDIT_RALVOVIA", R.drawable.ic_ralvovia),

    POL_PAY(2001, "POL_PAY", R.drawable.ic_polpay),

    CHEQUE_ACTIONS(3001, "CHEQUE_ACTIONS", R.drawable.ic_cheque),

    GIFT_CARD(4001, "GIFT_CARD", R.drawable.ic_gift_card),

    REPRINT(5001, "REPRINT", R.drawable.ic_reprint),
    TRACK_TRANSACTIONS(5002, "TRACK_TRANSACTIONS", R.drawable.ic_statement),
    QUERIES(5003, "QUERIES", R.drawable.ic_queries),

    SECURITY_QUESTIONS(6001, "SECURITY_QUESTIONS", R.drawable.ic_security_questions),
    BRANCHES_ATM(6002, "BRANCHES_ATM", R.drawable.ic_security_questions),

    EXTERNAL_BROWSER(9001, "EXTERNAL_BROWSER", R.drawable.ic_more_outline),
    COMING_SOON(1, "COMING_SOON", R.drawable.ic_queries),
    NOT_EXIST(-1, "NOT_EXIST", R.drawable.ic_queries),
    UNKNOWN(0, "UNKNOWN", R.drawable.ic_queries),
    ;

    public static final Map<Integer, MoreRoute> byCode;

    static {
        Map<Integer, MoreRoute> registry = new HashMap<>();
        for (MoreRoute route : MoreRoute.values()) {
            // The name argument must spell the constant exactly; a mismatch throws
            // IllegalStateException, surfacing as ExceptionInInitializerError on first use.
            if (!route.name().equals(route.name)) {
                throw new IllegalStateException("MoreRoute key must match enum name: " + route.name() + " != " + route.name);
            }
            // UNKNOWN and NOT_EXIST stay out of the map; fromCode returns them itself.
            if (route == UNKNOWN || route == NOT_EXIST) continue;
            register(registry, route.code, route);
            for (int extra : route.extraCodes) {
                register(registry, extra, route);
            }
        }
        // The registry becomes read-only once built, so lookups cannot change it later.
        byCode = Collections.unmodifiableMap(registry);
    }

    public final int code;
    public final String name;
    public final int iconRes;
    public final int[] extraCodes;

    MoreRoute(int code, String name, int iconRes, int... extraCodes) {
        this.code = code;
        this.name = name;
        this.iconRes = iconRes;
        this.extraCodes = extraCodes;
    }

    public static MoreRoute fromCode(Integer code) {
        // null is tested first because comparing with UNKNOWN.code unboxes the Integer; 0 gives
        // UNKNOWN, 2001 gives POL_PAY, 766 gives ACCOUNTS and 7777 gives NOT_EXIST.
        if (code == null || code == UNKNOWN.code) {
            return UNKNOWN;
        }
        MoreRoute route = byCode.get(code);
        return route != null ? route : NOT_EXIST;
    }

    /**
     * put returns the earlier mapping, so two routes sharing a code such as 1001 fail loading with
     * both names in the message.
     */
    public static void register(Map<Integer, MoreRoute> registry, int code, MoreRoute route) {
        MoreRoute previous = registry.put(code, route);
        if (previous != null) {
            throw new IllegalStateException(
                    "Duplicate MoreRoute code " + code + " for " + previous.name + " and " + route.name);
        }
    }
}
