/*
 * Contract between the cheque confirmation activity and its step fragments. Through it they read
 * and store the sayad id, second code and inquiry result, change steps and close the screen.
 */
package i.b.a.e.i.t9.l.confirm;

import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

public interface ChequeConfirmView {
    OutChqConfirmInquiryInner getInner();

    void setSecondCode(String str);

    String getSecondCode();

    void closeScreen();

    void showStep(int i);

    void saveCheque();

    String getSayadId();

    void setSayadId(String str);

    void setInner(OutChqConfirmInquiryInner outChqConfirmInquiryInner);

    void onRefresh();

    void onIdChanged(Long l);
}
