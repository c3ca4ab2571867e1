/*
 * Maps a service status string onto these constants by exact, case-sensitive name match.
 */
package app.common;

import ir.lorvilor.www.meb_bank.model.output.OutIsSentForHamoon;

public enum HamoonStatus {
    NOT_IN_PROGRESS,
    ALREADY_IN_PROGRESS,
    CONFIRMED_BY_HAMOON,
    UNKNOWN;

    public static HamoonStatus fromResult(OutIsSentForHamoon result) {
        HamoonStatus status = UNKNOWN;
        // A null result, a null inner result, or a status that matches no name leaves UNKNOWN; for
        // example, "confirmed_by_hamoon" gives UNKNOWN.
        if (result != null && result.getResult() != null) {
            String statusName = result.getResult().getStatus();
            for (HamoonStatus hamoonStatus : values()) {
                if (hamoonStatus.name().equals(statusName)) {
                    status = hamoonStatus;
                    break;
                }
            }
        }
        return status;
    }
}
