/*
 * Describes one certificate record: its type, certificate text, subject and issuer names, key
 * details, national card serial, price, product, profile, state, tracking code and validity range.
 * It extends OutInnerBase and implements Serializable, which marks it for Java serialization.
 * Every getter and setter is a plain pass-through, so the public fields and the accessors always
 * agree.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutResultCertificateLog extends OutInnerBase implements Serializable {

    public String certType;
    public String certificate;
    public String clientNo;
    public String cn;
    public String creationDate;
    public String description;
    public String id;
    public String issuername;
    public String keyName;
    /**
     * keySize is a primitive int, so an unset size reads 0 and cannot be told apart from an
     * explicit 0.
     */
    public int keySize;
    public String nationalCardSerie;
    /**
     * price is stored as text, not as a number, so any arithmetic needs an explicit parse, and
     * that parse may fail on a malformed value.
     */
    public String price;
    public String productId;
    public String profileName;
    public String state;
    public String subjectDn;
    public String trackingCode;
    /**
     * validFrom and validTo, like creationDate, are kept as raw strings. Nothing here parses them
     * or checks their range, so callers comparing dates must parse them first.
     */
    public String validFrom;
    public String validTo;

    /**
     * The no-argument constructor leaves every String field null and keySize at 0; the fields are
     * filled afterwards through setters or direct assignment.
     */
    public OutResultCertificateLog() {
    }

    /**
     * The getters below return each field unchanged and supply no defaults, so a null field comes
     * back as null.
     */
    public String getCertType() {
        return this.certType;
    }

    public String getCertificate() {
        return this.certificate;
    }

    public String getClientNo() {
        return this.clientNo;
    }

    public String getCn() {
        return this.cn;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getIssuername() {
        return this.issuername;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public int getKeySize() {
        return this.keySize;
    }

    public String getNationalCardSerie() {
        return this.nationalCardSerie;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public String getState() {
        return this.state;
    }

    public String getSubjectDn() {
        return this.subjectDn;
    }

    public String getTrackingCode() {
        return this.trackingCode;
    }

    public String getValidFrom() {
        return this.validFrom;
    }

    public String getValidTo() {
        return this.validTo;
    }

    /**
     * The setters store their argument as given, with no validation, so empty or null values are
     * accepted.
     */
    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssuername(String issuername) {
        this.issuername = issuername;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public void setNationalCardSerie(String nationalCardSerie) {
        this.nationalCardSerie = nationalCardSerie;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubjectDn(String subjectDn) {
        this.subjectDn = subjectDn;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

}
