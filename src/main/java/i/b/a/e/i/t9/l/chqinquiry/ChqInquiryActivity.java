/*
 * Hosts a three-step cheque inquiry in a single container, swapping in one fragment at a time from
 * ChqPagerAdapter. The fragments share state through its public fields: the selected account, the
 * sayadId, the flags, and pageIndex, which the adapter's getItem sets to the page it last built.
 * goToPage and back navigation both go through showFragment, which passes the current sayadId to
 * the new fragment under "sayyadId".
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.BaseActivity;

import lib.tools.outline.support.TransactionHelper;
import app.util.AppHelper;

public abstract class ChqInquiryActivity extends BaseActivity {

    public int pageIndex = 0;
    public boolean accountSelected = false;
    public String sayadId = "";
    public String selectedAccountNo = "";
    public boolean chequeAccepted = false;

    public FragmentPagerAdapter pagerAdapter = new ChqPagerAdapter(this, getSupportFragmentManager());

    public final void showFragment(Fragment fragment) {
        // A page number outside 0 to 2 gets null from the adapter, and that null is ignored here.
        if (fragment == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("sayyadId", sayadId);

        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        TransactionHelper.replaceAndCommit(fragment, fragmentTransaction, ir.lorvilor.www.meb_bank.R.id.container, fragment);
    }

    public void goToPage(int page) {
        showFragment(pagerAdapter.getItem(page));
    }

    @Override
    public void onBackPressed() {
        // The first page is skipped on the way back once the cheque has been accepted.
        if (pageIndex - 1 > 0 || pageIndex - 1 == 0 && !chequeAccepted) {
            showFragment(pagerAdapter.getItem(pageIndex - 1));
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_cheque_inquiry);

        sayadId = getIntent().getStringExtra("sayyadId");
        // A missing extra becomes an empty string, so later reads of sayadId never see null.
        sayadId = sayadId == null ? "" : sayadId;

        // Only a fresh start shows the first page; after recreation the fragment manager restores
        // the fragment that was showing.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(pageIndex));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If localizing the title or setting up the toolbar fails, the error is logged and resume
        // goes on.
        try {
            titleText = AppHelper.getLocalizedString(this, "digital_chq_inquiry_issuer");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
