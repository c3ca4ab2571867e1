/*
 * Resolves a three-digit bank code string to the drawable resource id of that bank's logo. A
 * static HashMap, filled once when the class is initialized, holds the known codes. getBankLogo
 * looks codes up in it and returns a shared default drawable for any code that has no entry.
 */
package app.common;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps bank codes to their logo drawables.
 */
public abstract class BankLogos {

    /**
     * Keys are zero-padded three-character strings, so "10" will not match "010". The map is
     * public and mutable, so callers can add or replace entries.
     */
    public static final Map<String, Integer> BANK_LOGOS = new HashMap<>();

    static {
        // The codes are not contiguous, so gaps such as 023 to 050 get the default logo.
        BANK_LOGOS.put("010", R.drawable.bank_010);
        BANK_LOGOS.put("011", R.drawable.bank_011);
        BANK_LOGOS.put("012", R.drawable.bank_012);
        BANK_LOGOS.put("013", R.drawable.bank_013);
        BANK_LOGOS.put("014", R.drawable.bank_014);
        BANK_LOGOS.put("015", R.drawable.bank_015);
        BANK_LOGOS.put("016", R.drawable.bank_016);
        BANK_LOGOS.put("017", R.drawable.bank_017);
        BANK_LOGOS.put("018", R.drawable.bank_018);
        BANK_LOGOS.put("019", R.drawable.bank_019);
        BANK_LOGOS.put("020", R.drawable.bank_020);
        BANK_LOGOS.put("021", R.drawable.bank_021);
        BANK_LOGOS.put("022", R.drawable.bank_022);
        BANK_LOGOS.put("051", R.drawable.bank_051);
        BANK_LOGOS.put("052", R.drawable.bank_052);
        BANK_LOGOS.put("053", R.drawable.bank_053);
        BANK_LOGOS.put("054", R.drawable.bank_054);
        BANK_LOGOS.put("055", R.drawable.bank_055);
        BANK_LOGOS.put("056", R.drawable.bank_056);
        BANK_LOGOS.put("057", R.drawable.bank_057);
        BANK_LOGOS.put("058", R.drawable.bank_058);
        BANK_LOGOS.put("059", R.drawable.bank_059);
        BANK_LOGOS.put("060", R.drawable.bank_060);
        BANK_LOGOS.put("061", R.drawable.bank_061);
        BANK_LOGOS.put("062", R.drawable.bank_062);
        BANK_LOGOS.put("063", R.drawable.bank_063);
        BANK_LOGOS.put("064", R.drawable.bank_064);
        BANK_LOGOS.put("065", R.drawable.bank_065);
        BANK_LOGOS.put("066", R.drawable.bank_066);
        BANK_LOGOS.put("069", R.drawable.bank_069);
        BANK_LOGOS.put("070", R.drawable.bank_070);
        BANK_LOGOS.put("075", R.drawable.bank_075);
        BANK_LOGOS.put("078", R.drawable.bank_078);
        BANK_LOGOS.put("079", R.drawable.bank_079);
        BANK_LOGOS.put("080", R.drawable.bank_080);
        BANK_LOGOS.put("093", R.drawable.bank_093);
        BANK_LOGOS.put("095", R.drawable.bank_095);
    }

    /**
     * Example: "017" gives bank_017, while "099" or null gives bank_default, because HashMap.get
     * returns null for both.
     */
    public static int getBankLogo(String bankCode) {
        Integer logo = BANK_LOGOS.get(bankCode);
        return logo != null ? logo : R.drawable.bank_default;
    }
}
