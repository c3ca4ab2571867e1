/*
 * Contract between the cheque transfer step fragments and their host. Fragments read and write
 * shared transfer values through it and move the flow by step index, so they need not know the
 * host's concrete class.
 */
package app.caltabex;

import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

import java.util.ArrayList;

public interface CaltaBexView {
	void finishFlow();
	/**
	 * In CaltaBexActivity a step is a ChequeStepsAdapter position from 0 to 6.
	 */
	void goToStep(final int step);
	String getSecondCode();
	void setSecondCode(String secondCode);
	void saveToDatabase();
	ArrayList<ChqReceiversEntity> getReceivers();
	OutChqTransferInquiryInner getInquiry();
	boolean checkReceivers(final InpChqTransfer inpTransfer);
	boolean isValid();
	void setInquiry(OutChqTransferInquiryInner inquiry);
	String getPaymentId();
	String getSayyadId();
	void setSayyadId(String sayyadId);
	String getIban();
	ArrayList<ChqSignersTransferEntity> getSigners();
	void setSigners(ArrayList<ChqSignersTransferEntity> signers);
	void showConfirmStep();
	void goToLastStep();

	// Names the paper cheque transfer fragments use for getReceivers and getSayyadId.
	default ArrayList<ChqReceiversEntity> getReceivers3() {
		return getReceivers();
	}

	default String getSayadId() {
		return getSayyadId();
	}
}
