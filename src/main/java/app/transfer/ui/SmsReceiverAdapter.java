/*
 * Feeds the text of a received SMS into the PIN field of SmsVerifyFragment.
 */
package app.transfer.ui;

import ir.lorvilor.www.meb_bank.util.SMSBroadcastReceiver;

public class SmsReceiverAdapter implements SMSBroadcastReceiver.Listener {
   public final SmsVerifyFragment host;

   public SmsReceiverAdapter(SmsVerifyFragment host) {
      this.host = host;
   }

   /** The activation code is the digits of the SMS; it fills the code entry. */
   @Override
   public void onSMSReceived(String message) {
      // Skipped when the field is gone or the message is null. Otherwise every non-digit is
      // dropped, so "Code: 12-34" becomes "1234".
      if (host.pinInput != null && message != null) {
         host.pinInput.setText(message.replaceAll("\\D", ""));
      }
   }
}
