/*
 * Base for the onboarding page: it collects the description of each calculation entry returned by
 * the server into descriptions, which the subclass's ArrayAdapter shows in listView.
 */
package app.ralvovia.ui;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.transfer.ui.BaseFragment;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCrgCalcInner;

import java.util.ArrayList;
import java.util.List;

public class RalvoviaCalcBaseFragment extends BaseFragment {

    /**
     * The adapter is built over this same list, so adding to it and then calling
     * notifyDataSetChanged refreshes the list view.
     */
    public List<String> descriptions = new ArrayList<>();

    public ListView listView;

    public ArrayAdapter<String> adapter;

    public void onCalcLoaded(OutCrgCalc result, ErrorInfo error) {

        ProgressHelper.hideProgress();

        if (error.hasException()) {
            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(getContext(), error.exception);
        } else {
            // Entries are appended to whatever the list already holds.
            for (OutCrgCalcInner calc : result.getResult())
                descriptions.add(calc.getDescription());
            adapter.notifyDataSetChanged();
        }
    }




}
