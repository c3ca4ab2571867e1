/*
 * Fixed set of operations a user can choose for a card.
 */
package app.cards.secondpin;

/**
 * Actions the user can perform on a card.
 */
public enum CardAction
{
    CARD_TO_CARD,
    BLOCK_CARD,
    CHANGE_PIN1,
    CHANGE_PIN2,
    DELETE_PIN2,
    STATEMENT
}
