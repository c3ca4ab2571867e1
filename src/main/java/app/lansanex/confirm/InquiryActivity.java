/*
 * Abstract host for the two-page cheque inquiry flow. Pages are fragments built by
 * ChequePagerAdapter and placed in R.id.container by showFragment, which passes each one the
 * current sayadId under "sayyadId". The adapter updates currentPage, and back presses use it to
 * choose the previous page. The starting Sayad id comes from the launch intent, or "" when it has
 * none.
 */
package app.lansanex.confirm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;

import static app.util.AppHelper.getLocalizedString;

public abstract class InquiryActivity extends BaseActivity {
    public int currentPage = 0;
    public String sayadId = "";

    public boolean closeOnBack = false;

    /**
     * Each call builds a fresh fragment and replaces the current one; nothing is put on a back
     * stack.
     */
    public void goToPage(int pageNum) {
        showFragment(pagerAdapter.getItem(pageNum));
    }

    public FragmentStatePagerAdapter pagerAdapter = new ChequePagerAdapter(this, getSupportFragmentManager());

    public final void showFragment(Fragment fragment) {
        if(fragment == null)
            return;
        Bundle args = new Bundle();
        args.putString("sayyadId", sayadId);
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void onBackPressed() {
        // At page 0 the test is -1, so the activity closes. At page 1 it closes only when
        // closeOnBack is set, otherwise page 0 is shown. At page 2 or higher it steps back one
        // page.
        if(currentPage - 1 <= 0 && (currentPage - 1 != 0 || closeOnBack)) {
            super.onBackPressed();
        } else {
            showFragment(pagerAdapter.getItem(currentPage - 1));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_inquiry);
        sayadId = getIntent().getStringExtra("sayyadId");
        if(sayadId == null)
            sayadId = "";
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was shown.
        if (savedInstanceState == null)
            showFragment(pagerAdapter.getItem(currentPage));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle b = getIntent().getExtras();
            // The title key comes from the "title" extra, with "chq_inquiry_holder" as the
            // default. If there are no extras, the exception is caught and setupToolbar is
            // skipped.
            titleText = getLocalizedString(this, b.getString("title", "chq_inquiry_holder"));
            setupToolbar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
