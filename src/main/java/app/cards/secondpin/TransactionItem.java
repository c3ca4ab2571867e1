/*
 * A plain data holder for one card-actions row; enabled starts true and every other field starts
 * at its Java default.
 */
package app.cards.secondpin;

/**
 * One row of the card actions list: its label, icon, the action it starts and how it is drawn.
 */
public class TransactionItem {
    public String title;
    public int iconRes;
    public CardAction action;
    public CardAction type;
    public boolean danger;
    public boolean enabled = true;
}
