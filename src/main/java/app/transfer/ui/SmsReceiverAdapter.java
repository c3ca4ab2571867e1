package app.transfer.ui;

import ir.lorvilor.www.meb_bank.util.SMSBroadcastReceiver;

public class SmsReceiverAdapter implements SMSBroadcastReceiver.Listener {
   public final SmsVerifyFragment host;

   public SmsReceiverAdapter(SmsVerifyFragment host) {
      this.host = host;
   }
}
