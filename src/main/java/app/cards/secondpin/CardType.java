/*
 * Card categories that choose each carousel card's background, labels and colour.
 */
package app.cards.secondpin;

public enum CardType {
    DEBIT,
    CREDIT_GOLD,
    CREDIT_SILVER,
    CREDIT_BRONZE,
    BON_CARD,
    PETTY_CASH,
    UNKNOWN
}
