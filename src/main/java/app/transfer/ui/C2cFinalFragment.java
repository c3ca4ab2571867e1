/*
 * Final card-to-card screen that only inflates its layout. The card, view and presenter fields are
 * public, and nothing in this class assigns them, so the code that uses them must set them first.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.CardFlowActivity;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

public class C2cFinalFragment extends BaseFragment {
    public String cardNumber;
    public String targetCardNumber;

    public SpTextView cardNo;
    public SpTextView lbl2;
    public SpTextView cardName;
    public CodeInputCardNo fromCard;
    public SpEditText payerId;
    public ImageView bankIcon;
    public SpButton confirmButton;
    public SpButton rejectButton;

    public OutCardObjsInner cardInfo;

    public CardFlowActivity presenter;
    public String tranId;

    public C2cFinalFragment() {
        // Required empty public constructor
    }


    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view; the view is also kept in rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_c2c_7_final_frg, container, false);
        return rootView;
    }

}
