/*
 * A Serializable value holder, so it can travel as an Intent extra. The constructor sets all three
 * fields, but they stay public and mutable.
 */
package app.mobile.client.core.ui.polpay;

import java.io.Serializable;

/**
 * The phone, email and postal code picked for a PolPay registration, passed between screens as
 * the "polpaySelectedContactInfo" extra.
 */
public class ContactInfo implements Serializable {
    public String phone;
    public String email;
    public String postalCode;

    public ContactInfo(String phone, String email, String postalCode) {
        this.phone = phone;
        this.email = email;
        this.postalCode = postalCode;
    }
}
