/*
 * Maps text holding at least three slash-separated codes to a drawable resource id for an account
 * icon. resolveIconRes trims and splits the text, then turns each of the first three parts into an
 * int with parseIntOrZero. It tests those ints in a fixed order, and the first match wins. The two
 * public code sets are consulted only when the second code is 50. Any text that does not yield
 * three non-empty parts falls back to the short-term deposit icon.
 */
package app.common;

import ir.lorvilor.www.meb_bank.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class AccountIcons {

    /**
     * Holds the three trimmed, non-empty parts once they have been validated; it is built and read
     * only inside resolveIconRes.
     */
    private static class TextBundle {
        final String primary;
        final String secondary;
        final String tertiary;

        private TextBundle(String primary, String secondary, String tertiary) {
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
        }
    }

    /**
     * Third-code values that give the housing loan icon when the second code is 50; 377 is not
     * listed, and it reaches the car loan branch first anyway.
     */
    public static final Set<Integer> housingLoanCodes = new HashSet<>(Arrays.asList(367,208,809,804,608,638,378,801,816,348,306,379,644,679,366,365,368,639,361,362));
    public static final Set<Integer> creditFacilityCodes = new HashSet<>(Arrays.asList(662,610,620,630,660,670,650,661));

    /**
     * Chooses a drawable from the three slash-separated codes of the given text.
     */
    public static int resolveIconRes(String text) {
        TextBundle bundle = null;

        if (text != null) {
            String trimmed = text.trim();
            if (!trimmed.isEmpty()) {
                // split("/") keeps inner empty parts, so "1//3" has an empty middle part and is
                // rejected below. Parts past the third are ignored, so "2020/11/5/9" uses 2020, 11
                // and 5.
                String[] parts = trimmed.split("/");
                if (parts.length >= 3) {
                    String primary = parts[0].trim();
                    String secondary = parts[1].trim();
                    String tertiary = parts[2].trim();
                    if (!primary.isEmpty() && !secondary.isEmpty() && !tertiary.isEmpty()) {
                        bundle = new TextBundle(primary, secondary, tertiary);
                    }
                }
            }
        }

        if (bundle == null) {
            return R.drawable.ic_short_term_deposit;
        }

        String primary = bundle.primary;
        String secondary = bundle.secondary;
        String tertiary = bundle.tertiary;

        // Non-numeric parts become 0. For example, "abc/11/5" is read as 0, 11, 5 and resolves by
        // its second code to the current account icon.
        int primaryInt = parseIntOrZero(primary);
        int secondaryInt = parseIntOrZero(secondary);
        int tertiaryInt = parseIntOrZero(tertiary);

        // Tested first, so a first code of 2020 beats every second-code rule except 50:
        // "2020/10/1" gives the digital account icon, not the deposit one.
        if (primaryInt == 2020 && secondaryInt != 50) {
            return R.drawable.ic_digital_account;
        }

        // Tested before the second-code-50 block, whose final else would otherwise return the
        // general facility icon for 377.
        if (secondaryInt == 50 && tertiaryInt==377) {
            return R.drawable.ic_car_loan;
        }

        // With second code 50, every third code gets some loan icon: "1/50/610" hits
        // creditFacilityCodes, and "1/50/999" falls through to the general facility icon.
        if (secondaryInt == 50) {
            if (housingLoanCodes.contains(tertiaryInt)) {
                return R.drawable.ic_housing_loan;
            }
            if (creditFacilityCodes.contains(tertiaryInt)) {
                return R.drawable.ic_credit_facility;
            }
            if (tertiaryInt==371) {
                return R.drawable.ic_child_birth_loan;
            }
            if (tertiaryInt==375||tertiaryInt==370) {
                return R.drawable.ic_marriage_loan;
            }
            else {
                return R.drawable.ic_general_facility;
            }
        }

        if (secondaryInt == 10) {
            return R.drawable.ic_short_term_deposit;
        }

        if (secondaryInt == 60) {
            return R.drawable.ic_long_term_deposit;
        }

        if (secondaryInt == 11) {
            return R.drawable.ic_current_account;
        }

        if (secondaryInt == 13) {
            return R.drawable.ic_credit_card;
        }

        return R.drawable.ic_short_term_deposit;
    }

    /**
     * Returns 0 for null, non-integer or out-of-int-range text, so 0 also means "unknown".
     * Whitespace is trimmed first, and a leading sign is accepted by Integer.parseInt.
     */
    public static int parseIntOrZero(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
