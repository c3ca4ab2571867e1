/*
 * Holds three ContactInfoGroup entries, for phone numbers, postal codes and emails, and each group
 * pairs a list of strings with a flag. The helper methods on the group let callers test it without
 * writing their own null checks.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.ArrayList;

public class OutPolpayContactInfoInner extends OutInnerBase {

    public ContactInfoGroup phoneNumbers;
    public ContactInfoGroup postalCodes;
    public ContactInfoGroup emails;


    public void setEmails(ContactInfoGroup emails) {
        this.emails = emails;
    }

    public void setPhoneNumbers(ContactInfoGroup phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setPostalCodes(ContactInfoGroup postalCodes) {
        this.postalCodes = postalCodes;
    }

    public ContactInfoGroup getEmails() {
        return emails;
    }

    public ContactInfoGroup getPhoneNumbers() {
        return phoneNumbers;
    }

    public ContactInfoGroup getPostalCodes() {
        return postalCodes;
    }

    public static class ContactInfoGroup extends OutInnerBase {
        public Boolean isForce;
        public ArrayList<String> list;

        public Boolean getIsForce() {
            return isForce;
        }

        public ArrayList<String> getList() {
            return list;
        }

        /**
         * Returns false when the list is null or empty, so a missing key and an empty array are
         * treated the same.
         */
        public boolean hasItems() {
            return this.list != null && !this.list.isEmpty();
        }

        /**
         * Boolean.TRUE.equals treats a null isForce as false, so only an explicit true makes the
         * group required.
         */
        public boolean isRequired() {
            return Boolean.TRUE.equals(isForce);
        }

        public void setIsForce(Boolean isForce) {
            this.isForce = isForce;
        }

        public void setList(ArrayList<String> list) {
            this.list = list;
        }
    }
}
