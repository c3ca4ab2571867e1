/*
 * Holds one record: id, from and to values kept as strings, and eleven int counters. Unlike most
 * of its neighbours it does not implement Serializable. The accessors only copy fields.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutChequeBookInner  extends OutInnerBase{


    /**
     * id, from and to stay as strings, so nothing here compares them numerically or checks their
     * order.
     */
    public String id ;
    public String from;
    public String to;
    /**
     * Each counter is an int that is 0 unless set. Nothing checks the counters against each other
     * or against the from and to range.
     */
    public int pardakhtibargashti;
    public int bargashti;
    public int bargashtighesmati;
    public int vosool;
    public int mafghoodi;
    public int ebtal;
    public int taslimshode;
    public int masdood;
/**
 * Same int counter pattern as the fields above.
 */
public int chequeMedia;
public int sader;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getPardakhtibargashti() {
        return pardakhtibargashti;
    }

    public void setPardakhtibargashti(int pardakhtibargashti) {
        this.pardakhtibargashti = pardakhtibargashti;
    }

    public int getBargashti() {
        return bargashti;
    }

    public void setBargashti(int bargashti) {
        this.bargashti = bargashti;
    }

    public int getBargashtighesmati() {
        return bargashtighesmati;
    }

    public void setBargashtighesmati(int bargashtighesmati) {
        this.bargashtighesmati = bargashtighesmati;
    }

    public int getVosool() {
        return vosool;
    }

    public void setVosool(int vosool) {
        this.vosool = vosool;
    }

    public int getMafghoodi() {
        return mafghoodi;
    }

    public void setMafghoodi(int mafghoodi) {
        this.mafghoodi = mafghoodi;
    }

    public int getEbtal() {
        return ebtal;
    }

    public void setEbtal(int ebtal) {
        this.ebtal = ebtal;
    }

    public int getTaslimshode() {
        return taslimshode;
    }

    public void setTaslimshode(int taslimshode) {
        this.taslimshode = taslimshode;
    }

    public int getMasdood() {
        return masdood;
    }

    public void setMasdood(int masdood) {
        this.masdood = masdood;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public int getSader() {
        return sader;
    }

    public void setSader(int sader) {
        this.sader = sader;
    }
}
