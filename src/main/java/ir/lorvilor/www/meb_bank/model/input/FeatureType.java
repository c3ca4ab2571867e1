/*
 * getValue returns the explicit codes 0 to 2 rather than ordinal(), so reordering the constants
 * leaves the sent numbers unchanged.
 */
package ir.lorvilor.www.meb_bank.model.input;

/**
 * Selects which accounts /mobile/accounts lists; sent as InpAccount.featureType.
 */
public enum FeatureType {
    DEFAULT(0),
    RALVOVIA(1),
    POLPAY(2);

    private final int value;

    FeatureType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
