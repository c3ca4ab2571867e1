package app.common;

/**
 * Result wrapper for validation operations.
 */
public final class ValidationResult {
    public final ValidationError error;
    public final String message;
    public final String messageDetail;
    // The cheque screens read messageDetail under this name.
    public final String detail;

    /**
     * The callback holder is accepted but not stored.
     */
    public ValidationResult(ValidationError error, String message, String messageDetail, BaseCallbackHolder cb) {
        this.error = error;
        this.message = message;
        this.messageDetail = messageDetail;
        this.detail = messageDetail;
    }

    /**
     * True only when error is NONE.
     */
    public boolean isValid() {
        return error == ValidationError.NONE;
    }
}
