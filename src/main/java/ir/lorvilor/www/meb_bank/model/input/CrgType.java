/*
 * Each constant carries an explicit int that getValue returns instead of ordinal(), so the numbers
 * sent stay fixed if the constants are reordered.
 */
package ir.lorvilor.www.meb_bank.model.input;

/**
 * Kind of fee asked for by /crgCalc; sent as InpCrgCalc.crgType.
 */
public enum CrgType {
    CreditInquiry(0),
    Samat(1),
    SamaCheque(2),
    RALVOVIA(3);

    private final int value;

    CrgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
