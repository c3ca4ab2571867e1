/*
 * Copies the chosen spinner entry into one of the contact-info activity's text fields, picked by
 * the spinner's view id: phoneSpinner sets phoneText, emailSpinner sets emailText, and
 * postalCodeSpinner sets postalText. The choices are read from the spinner's tag, which must be an
 * ArrayList of strings in the same order as the spinner's entries. Without such a tag, for an
 * out-of-range position, or for any other id, nothing changes.
 */
package app.ui.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ContactInfoBaseActivity activity;
    public final Spinner spinner;

    public SpinnerSelectionListener(ContactInfoBaseActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View currentView, int position, long id) {
        Object tag = spinner.getTag();
        if (!(tag instanceof ArrayList)) {
            return;
        }
        
        @SuppressWarnings("unchecked")
        ArrayList<String> items = (ArrayList<String>) tag;
        // Guards the lookup; for example, with three items only positions 0 to 2 are used, and a
        // negative position or 3 is ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        
        String selectedItem = items.get(position);
        
        if (spinner.getId() == R.id.phoneSpinner) {
            activity.phoneText = selectedItem;
        } else if (spinner.getId() == R.id.emailSpinner) {
            activity.emailText = selectedItem;
        } else if (spinner.getId() == R.id.postalCodeSpinner) {
            activity.postalText = selectedItem;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Not used
    }
}
