package app.common;

/**
 * Enum representing cheque book request statuses with their localization keys.
 */
public enum ChequeBookStatus {
    PENDING("cheque_book_request_pending"),
    APPROVED("cheque_book_request_approved"),
    REJECTED("cheque_book_request_rejected");

    public final String code;

    ChequeBookStatus(String code) {
        this.code = code;
    }

    public boolean isPending() {
        return this == PENDING;
    }

    /**
     * Converts service status code to enum value.
     */
    public static ChequeBookStatus fromCode(String statusCode) {
        // Only "A" gives APPROVED, and "R", "D" or "C" give REJECTED. Any other code, including
        // null, counts as PENDING.
        if ("A".equals(statusCode)) {
            return APPROVED;
        }
        if (!"R".equals(statusCode) && !"D".equals(statusCode) && !"C".equals(statusCode)) {
            return PENDING;
        }
        return REJECTED;
    }
}
