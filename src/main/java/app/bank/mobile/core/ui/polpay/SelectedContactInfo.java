/*
 * A ContactInfo subtype that adds no state. It only passes phone, email and postal code to the
 * parent constructor.
 */
package app.bank.mobile.core.ui.polpay;

import app.mobile.client.core.ui.polpay.ContactInfo;

/**
 * The contact choices made on the contact info screen; read back as ContactInfo by the
 * confirmation screen.
 */
public class SelectedContactInfo extends ContactInfo {
    public SelectedContactInfo(String phone, String email, String postalCode) {
        super(phone, email, postalCode);
    }
}
