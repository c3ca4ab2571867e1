/*
 * Holds one person's identity and contact details as seventeen public fields, fifteen strings and
 * two Booleans, each with a getter and setter. It is the personData part of RequestRegisterInfo,
 * which in turn fills the request array of InputRequestRegisterInfo. Field names keep an
 * upper-case first letter. The two Boolean fields are reached through getForeign/setForeign and
 * getMan/setMan, not through accessor names built from IsForeign and IsMan.
 */
package ir.lorvilor.www.meb_bank.model.input;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
public class PersonData implements Serializable {

    public String AgencySN;
    public String BirthCertificateID;
    /**
     * BirthDate is kept as free text; nothing here parses it or checks its format.
     */
    public String BirthDate;
    public String City;
    public String Email;
    public String EnLastName;
    public String EnName;
    public String FatherName;
    /**
     * IsForeign and IsMan are boxed Booleans, so each can be null as well as true or false.
     * Unboxing an unset one into a boolean throws NullPointerException.
     */
    public Boolean IsForeign;
    public Boolean IsMan;
    public String LastName;
    public String Name;
    public String NationalCode;
    public String PostalCode;
    public String ProvinceName;
    public String Telephone;
    public String TokenType;

    public PersonData() {
    }

    public String getAgencySN() {
        return AgencySN;
    }

    public String getBirthCertificateID() {
        return BirthCertificateID;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getCity() {
        return City;
    }

    public String getEmail() {
        return Email;
    }

    public String getEnLastName() {
        return EnLastName;
    }

    public String getEnName() {
        return EnName;
    }

    public String getFatherName() {
        return FatherName;
    }

    /**
     * Returns IsForeign as stored, possibly null; the getter name drops the Is prefix of the
     * field.
     */
    public Boolean getForeign() {
        return IsForeign;
    }

    public String getLastName() {
        return LastName;
    }

    public Boolean getMan() {
        return IsMan;
    }

    public String getName() {
        return Name;
    }

    public String getNationalCode() {
        return NationalCode;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getTokenType() {
        return TokenType;
    }

    public void setAgencySN(String AgencySN) {
        this.AgencySN = AgencySN;
    }

    public void setBirthCertificateID(String BirthCertificateID) {
        this.BirthCertificateID = BirthCertificateID;
    }

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setEnLastName(String EnLastName) {
        this.EnLastName = EnLastName;
    }

    public void setEnName(String EnName) {
        this.EnName = EnName;
    }

    public void setFatherName(String FatherName) {
        this.FatherName = FatherName;
    }

    /**
     * The parameter is named Foreign but is stored into IsForeign.
     */
    public void setForeign(Boolean Foreign) {
        this.IsForeign = Foreign;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public void setMan(Boolean Man) {
        this.IsMan = Man;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setNationalCode(String NationalCode) {
        this.NationalCode = NationalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public void setTokenType(String TokenType) {
        this.TokenType = TokenType;
    }
}
