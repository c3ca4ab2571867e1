/*
 * Hosts the cheque inquiry and keeps the state its pages share. inquiryInfo collects the Sayad ID,
 * details and due date, dueDateValue keeps the picked date across page rebuilds, and currentPage
 * holds the index last built by the adapter. Pages are switched by replacing the fragment in
 * R.id.container, and each page receives the Sayad ID as an argument.
 */
package app.cheque.inquiry;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.support.ViewUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpDynamicInfoInquiry;

public abstract class LansaNexActivity extends BaseActivity {

    public FragmentPagerAdapter pagerAdapter = new ChequePagerAdapter(this, getSupportFragmentManager());

    public InpDynamicInfoInquiry inquiryInfo;
    public int currentPage = 0;
    public Context context;
    public String dueDateValue = "";
    public boolean exitOnBack = false;

    public final void showFragment(Fragment fr) {
        if (fr == null)
            return;

        Bundle data = new Bundle();
        // Needs inquiryInfo, so pages can only be shown after onCreate.
        data.putString("sayadId", inquiryInfo.getSayadId());
        fr.setArguments(data);

        FragmentManager fm = getSupportFragmentManager();
        ViewUtils.replaceFragment(fr, fm.beginTransaction(), R.id.container, fr);
    }

    public void openPage(int page) {
        Fragment fr = pagerAdapter.getItem(page);
        showFragment(fr);
    }


    @Override
    public void onBackPressed() {
        // Leave from the first page, or from the second one when exitOnBack is set; otherwise go back one page
        int newPage = currentPage - 1;
        // Traced: page 0 gives -1 and exits. Page 1 gives 0 and exits only when exitOnBack is set,
        // otherwise it opens page 0. Page 2 opens page 1.
        if (newPage <= 0 && ((newPage != 0) || exitOnBack)) {
            super.onBackPressed();
        } else {
            openPage(currentPage - 1);
        }
    }



    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_cheque_inquiry);

        context = this;
        inquiryInfo = new InpDynamicInfoInquiry();

        String s = getIntent().getStringExtra("sayadId");
        inquiryInfo.setSayadId(s != null ? AppHelper.normalizeDigits(context, s) : "");

        // On a restore the fragment manager brings back the shown page, so page 0 is opened only
        // on a fresh start.
        if (args == null)
            openPage(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            titleText = AppHelper.getLocalizedString(this, "chq_inquiry_dy_info");
            setupToolbar();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
