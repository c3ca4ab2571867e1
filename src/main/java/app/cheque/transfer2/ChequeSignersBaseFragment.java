/*
 * Holds the state shared by the signer step: the layout that receives one card per signer, the
 * hosting presenter, the customer taken from its inquiry, and the signer list edited there.
 */
package app.cheque.transfer2;

import android.widget.LinearLayout;

import app.transfer.ui.BaseFragment;

import app.caltabex.CaltaBexView;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;

import java.util.ArrayList;

/**
 * This fragment shows signer list
 */
public class ChequeSignersBaseFragment extends BaseFragment {

    public LinearLayout signersContainer;


    public CaltaBexView presenter;
    public ChqReceiversEntity customerInfo;
    public ArrayList<ChqSignersTransferEntity> signers;

}
