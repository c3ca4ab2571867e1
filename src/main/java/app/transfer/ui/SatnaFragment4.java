/*
 * Fragment whose only behaviour is inflating its layout, without attaching it to the container,
 * into the base class's rootView and returning it; the three text-view fields start null.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class SatnaFragment4 extends BaseFragment {

    public SpTextView hintText;
    public SpTextView titleText;
    public SpTextView valueText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_satna_35_frg,container,false);
        return rootView;
    }

}
