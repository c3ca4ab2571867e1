/*
 * Handles spinner choices on the organisation page. It loads the chosen organisation's licenses
 * into the page's adapter, records that organisation on the host activity for later pages, and
 * updates the info line.
 */
package app.advocacy.account.ui;

import android.view.View;
import android.widget.AdapterView;

import app.advocacy.adapters.LicenseSelectAdapter;

public class AccountTypeSelectListener implements AdapterView.OnItemSelectedListener {

    public final AccountSelectTypeFragmentBase owner;

    public AccountTypeSelectListener(AccountSelectTypeFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LicenseSelectAdapter typesAdapter = owner.typesAdapter;
        // position indexes owner.orgs, which showOrgs filled in the same order as the spinner
        // items.
        typesAdapter.licenses = owner.orgs[position].getLicense();
        typesAdapter.notifyDataSetChanged();
        owner.flowFragment.orgInquiry = owner.orgs[position];
        // The info line is a fixed text followed by the chosen organisation's name.
        owner.infoText.setText("\u0637\u0631\u062d \u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u06af\u0631\u0648\u0647 \u062e\u0648\u062f\u0631\u0648\u0633\u0627\u0632\u06cc " + owner.orgs[position].getName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /* no-op */
    }
}
