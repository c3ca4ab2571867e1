/*
 * Carries one OutInnerNarration object in the narration field, which can be set directly or
 * through setNarration.
 */
package ir.lorvilor.www.meb_bank.model.output;

public class OutRandomNarration extends OutBase {
    public OutInnerNarration narration;

    public OutInnerNarration getNarration() {
        return narration;
    }

    public void setNarration(OutInnerNarration narration) {
        this.narration = narration;
    }
}
