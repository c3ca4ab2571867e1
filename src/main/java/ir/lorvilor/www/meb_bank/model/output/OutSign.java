/*
 * A response extending OutBase with only a signid string, exposed both as a public field and
 * through accessors.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutSign extends OutBase{

    public String signid;

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }
}
