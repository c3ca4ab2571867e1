/*
 * Fills two wheel pickers with card-expiry months and years and, on applyExpiry, writes the chosen
 * pair into the hosting card flow and opens its next fragment. setupPickers uses monthPicker and
 * yearPicker without null checks, so both must be assigned before it runs; applyExpiry returns
 * early while yearPicker is still null.
 */
package app.transfer.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.common.JalaliDate;

import app.ui.CardFlowActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.ArrayList;
import java.util.List;

public class CardExpiryFragment2 extends BaseFragment {

    public OutCardObjsInner cardInfo;
    public WheelPicker yearPicker;
    public WheelPicker monthPicker;
    public CodeInputCardNo cardInput;

    public int startYear;
    public int endYear;
    public JalaliDate persianDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_c2c_3_frg,container,false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setupPickers() {
        List<String> monthOfYearList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // %02d pads 1 to 01, so every month label has two digits before localizeNumbers
            // converts them.
            monthOfYearList.add(AppHelper.localizeNumbers(getContext(), String.format("%02d", i)));
        }
        monthPicker.setData(monthOfYearList);
        persianDate = new JalaliDate();
        int selectedYear = persianDate.jalaliYear;
        // With current Jalali year Y the list runs from Y-3 to Y+9, because the loop stops before
        // endYear, giving thirteen years.
        startYear = selectedYear - 3;
        endYear = selectedYear + 10;

        List<String> list = new ArrayList<>();
            for (int i = startYear; i < endYear; i++) {
            list.add(AppHelper.localizeNumbers(getContext(), String.valueOf(i)));
        }
        yearPicker.setData(list);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");
        monthPicker.setTypeface(typeface);
        yearPicker.setTypeface(typeface);
    }

    public void applyExpiry() {

        if (yearPicker == null)
            return;
        FragmentActivity activity = getActivity();
        // Only a CardFlowActivity host receives the value; any other host, or none, leaves nothing
        // stored.
        if (activity instanceof CardFlowActivity) {
            CardFlowActivity flow = ((CardFlowActivity) activity);
            // Stores the selected expiry as two-digit year followed by month, then opens the next step
            flow.cvv2 = yearPicker.getData().get(yearPicker.getCurrentItemPosition()).toString().substring(2, 4) +
                    monthPicker.getData().get(monthPicker.getCurrentItemPosition()).toString();
            flow.openFragment(flow.fragmentFactory.getFragment(5), flow.cardObj);
        }
    }

}
