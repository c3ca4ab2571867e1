/*
 * Holds nine strings on top of InpBase: account, desc, price, cert, productId, nationalCardSerie,
 * pass, profile and subjectDn. Each is a public field with a getter and setter over the same
 * storage, and none is validated or converted here.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpPayForCert extends InpBase {

    public String account;
    public String desc;
    /**
     * price is text rather than a number, so this class does no parsing or rounding. Any numeric
     * conversion is left to whoever reads the value.
     */
    public String price;
    /**
     * cert is held as a single string, and no decoding or structure is applied to it here.
     */
    public String cert;
    public String productId;
    public String nationalCardSerie;
    public String pass;
    public String profile;
    public String subjectDn;


    public String getAccount() {
        return account;
    }

    public String getCert() {
        return cert;
    }

    public String getDesc() {
        return desc;
    }

    public String getNationalCardSerie() {
        return nationalCardSerie;
    }

    public String getPass() {
        return pass;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProfile() {
        return profile;
    }

    public String getSubjectDn() {
        return subjectDn;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNationalCardSerie(String nationalCardSerie) {
        this.nationalCardSerie = nationalCardSerie;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSubjectDn(String subjectDn) {
        this.subjectDn = subjectDn;
    }
}
