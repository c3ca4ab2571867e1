/*
 * Carries two independent arrays, one of OutAvailablePush objects and one of plain strings,
 * alongside OutBase. Nothing links their lengths or order, and each is set and read on its own.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAvailablePush;

@SuppressWarnings("deprecation")
public class OutConfig extends OutBase {
        public OutAvailablePush [] availablePush;
        /**
         * Holds plain strings with no structure imposed, and is null when unset.
         */
        public String [] pushConfig;

        public OutAvailablePush[] getAvailablePush() {
            return availablePush;
        }

        public String[] getPushConfig() {
            return pushConfig;
        }

        public void setAvailablePush(OutAvailablePush[] availablePush) {
            this.availablePush = availablePush;
        }

        public void setPushConfig(String[] pushConfig) {
            this.pushConfig = pushConfig;
        }
}
