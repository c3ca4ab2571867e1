/*
 * Hosts the two-step issuer inquiry by swapping fragments into R.id.container, not by paging.
 * ChequePagerAdapter.getItem creates each step's fragment and records its position in stepIndex,
 * which onBackPressed uses to move back. sayadId is read from the "sayyadId" extra, or empty when
 * the extra is missing; it is shared with the steps and also passed to each one as an argument.
 */
package cheque.inquiry2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import shared.outline.fragment.transaction.ViewUtils;

public abstract class LansaNexActivity extends BaseActivity {

    /**
     * Updated by ChequePagerAdapter.getItem each time a step fragment is created.
     */
    public int stepIndex = 0;
    public String sayadId = "";
    public boolean exitOnBack = false;
    
    /**
     * Built during field initialization, before onCreate runs.
     */
    public FragmentPagerAdapter pagerAdapter = new ChequePagerAdapter(this, getSupportFragmentManager());

    
    public final void showFragment(Fragment f) {
        if (f == null) {
            return;
        }
        Bundle b = new Bundle();
        // Each fragment shown gets the current sayadId under "sayyadId", the same key the intent
        // extra uses.
        b.putString("sayyadId", sayadId);
        f.setArguments(b);

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            throw null;
        }
        ViewUtils.replaceAndCommit(f, fm.beginTransaction(), R.id.container, f);
    }

    public void goToStep(int step) {
        // A new fragment is created on every call, so a step does not keep view state between
        // visits.
        Fragment f = pagerAdapter.getItem(step);

        showFragment(f);
    }
    

    @Override
    public void onBackPressed() {
        // From step 1 this shows step 0 unless exitOnBack is set; from step 0 it leaves through
        // super. Example: stepIndex 1 with exitOnBack false gives 1 - 1 == 0, so step 0 is shown.
        if(stepIndex -1 > 0 || (stepIndex -1 == 0 && !exitOnBack)){
            showFragment(pagerAdapter.getItem(stepIndex - 1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_inquiry);
        String sayadStr = getIntent().getStringExtra("sayyadId");
        sayadId = sayadStr;
        if(sayadId == null) sayadId = "";

        // Only a fresh start adds the first step; after recreation the fragment manager restores
        // the fragment that was shown.
        if(savedInstanceState == null){
            showFragment(pagerAdapter.getItem(stepIndex));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Title and toolbar are set up again on every resume; any exception is only printed.
            titleText = AppHelper.getLocalizedString(this, "chq_inquiry_issuer");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
