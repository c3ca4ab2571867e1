/*
 * Adds only a sayadId string to InpBase, with a one-line getter and setter.
 */
package ir.lorvilor.www.meb_bank.model.input;

public class InpChqInquirySayad extends InpBase {
        public String sayadId;

        public String getSayadId() { return sayadId; }
        public void setSayadId(String sayadId) { this.sayadId = sayadId; }
}
