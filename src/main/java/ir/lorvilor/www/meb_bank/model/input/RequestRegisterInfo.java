/*
 * Pairs a keyName with a PersonData object as one element of InputRequestRegisterInfo's request
 * array. The PersonData is held by reference, so edits made through the getter change this
 * object's data.
 */
package ir.lorvilor.www.meb_bank.model.input;

import java.io.Serializable;

public class RequestRegisterInfo implements Serializable {

    public String keyName;
    public PersonData personData;

    public RequestRegisterInfo() {
    }

    public String getKeyName() {
        return keyName;
    }

    public PersonData getPersonData() {
        return personData;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setPersonData(PersonData personData) {
        this.personData = personData;
    }
}
