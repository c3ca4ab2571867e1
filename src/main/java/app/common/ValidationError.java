/*
 * Validation outcomes; NONE is the only value ValidationResult.isValid accepts.
 */
package app.common;

/**
 * Validation results.
 */
public enum ValidationError {
    NONE,
    PAYMENT_DETAILS_REQUIRED,
    INVALID_IBAN,
    INVALID_PAYMENT_ID
}
