/*
 * Contract through which the cheque issue step fragments read and change wizard state held by
 * their host, implemented by ChequeSubmitActivity. In that implementation the setters only store
 * values, while goToStep, goToConfirmStep, onAccountSelected and setSecondCode also change the
 * visible step. submitCheque sends the request and reports through the given callback.
 */
package app.cheque.submit;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqAccountOwnersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.InpChequeSubmitInner;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiryInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;

public interface ChequeSubmitView {
    void setInquiryResult(OutChqInquiryInner result);

    ArrayList<ChqAccountOwnersEntity> getAccountOwners();

    void setSeriesNo(String seriesNo);

    void setSerialNo(String serialNo);

    void setDate(String date);

    /**
     * In ChequeSubmitActivity the callback is called with an error on a validation failure, or
     * with a null result and null error once the server call returns.
     */
    void submitCheque(ICallBack callBack);

    String getDate();

    InpChequeSubmitInner getSubmitInput();

    OutChqInquiryInner getInquiryResult();

    ArrayList<ChqReceiversEntity> getReceivers();

    void setSecondCode(String two);

    String getSecondCode();

    void close();

    /**
     * In ChequeSubmitActivity the indices 0 to 6 follow StepPagerAdapter's mapping.
     */
    void goToStep(int step);


    boolean isNavigationEnabled();

    String getToIban();

    ArrayList<ChqSignersEntity> getSigners();

    void goToConfirmStep();

    String getFromAccount();

    void onAccountSelected(String accountNo);

    // Names the cheque issue fragments use for the members above; IBAN entry is hidden when
    // navigation to the payment details is off.
    default InpChequeSubmitInner getChequeInfo() {
        return getSubmitInput();
    }

    default String getDueDate() {
        return getDate();
    }

    default void setDueDate(String dueDate) {
        setDate(dueDate);
    }

    default boolean isIbanHidden() {
        return !isNavigationEnabled();
    }

    default ArrayList<ChqReceiversEntity> getReceivers2() {
        return getReceivers();
    }
}
