/*
 * A nested result holding an id and a join date, extending OutInnerBase.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutAdvocacyAccountsActivateInner extends OutInnerBase {

    /**
     * A primitive long, so an unset id reads as 0.
     */
    public long id;
    public String joinDate;

    public long getId() {
        return id;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }
}
