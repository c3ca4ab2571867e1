/*
 * Holds the fields a cheque inquiry form shares with its flow: the receiver, the container for
 * holder rows, the host activity and the signer list; it adds no behaviour.
 */
package app.cheque.transfer;

import android.widget.LinearLayout;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;

import java.util.ArrayList;

public class InquiryFormBase extends BaseFragment {
    public ChqReceiversEntity receiver;
    public LinearLayout holderContainer;
    public ChequeGiveBackActivity host;
    public ArrayList<ChqSignersTransferEntity> signers;
}
