/*
 * Carries two strings, from and dest, on top of InpBase, with getters and setters that only read
 * or write them.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpBenInquiry extends InpBase {

    public String from;
    public String dest;

    public String getDest() {
        return dest;
    }

    public String getFrom() {
        return from;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
