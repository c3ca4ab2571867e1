/*
 * Hosts a two-page cheque holder flow, showing one fragment at a time in R.id.container. Each
 * fragment receives the current sayad id as its "sayyadId" argument. Pages come from the pager
 * adapter, whose getItem also records pageIndex here, and onBackPressed uses that index to step
 * back a page.
 */
package cheque.holder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class ChequeHolderActivity extends BaseActivity {
    /**
     * While false, back on page 1 returns to page 0 instead of leaving the activity.
     */
    public boolean allowExit = false;
    public int pageIndex = 0;
    public String sayadId = "";

    public FragmentPagerAdapter pagerAdapter = new ChequeHolderPagerAdapter(this, getSupportFragmentManager());

    public final void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sayyadId", sayadId);
        fragment.setArguments(bundle);

        // replace keeps only one page fragment in the container, and no back stack entry is added,
        // so back is handled in onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

    }

    public void showPage(int i) {
        showFragment(pagerAdapter.getItem(i));
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        int i = pageIndex;
        // With pageIndex 1 and allowExit false, i - 1 is 0, so page 0 is shown. With pageIndex 1
        // and allowExit true, or pageIndex 0 (i - 1 is -1), the activity's default back runs.
        if (i - 1 > 0 || (i - 1 == 0 && !allowExit)) {
            showFragment(pagerAdapter.getItem(pageIndex - 1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_cheque_holder_inquiry);
        String stringExtra = getIntent().getStringExtra("sayyadId");
        this.sayadId = stringExtra;
        // A missing extra becomes an empty string, so the argument bundle and later intent extras
        // never carry null.
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.sayadId = stringExtra;
        // Only on a fresh start; after recreation the fragment manager restores the shown fragment
        // itself.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(pageIndex));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

            try {
            // The title key comes from the "title" extra, defaulting to chq_inquiry_holder. If
            // getExtras() returns null, the catch logs the exception and the toolbar setup is
            // skipped.
            titleText=   AppHelper.getLocalizedString(this,
                    getIntent().getExtras().getString("title", "chq_inquiry_holder"));
            setupToolbar();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
