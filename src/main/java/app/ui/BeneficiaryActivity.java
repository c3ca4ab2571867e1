/*
 * Abstract base for the beneficiary screen. onCreate inflates activity_beneficiary, sets the
 * localized title and toolbar, labels the card title and hides the add button. It then wires a
 * ViewPager with TabPagerAdapter to the SmartTabLayout and attaches the page-change and add-button
 * listeners, in that order.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public abstract class BeneficiaryActivity extends ScrollScreen {
    public Context context;
    public SpTextView cardTitle;
    public LinearLayout addButton;

    /**
     * Starts at the first tab.
     */
    public int selectedTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary);

        context = this;

        // Failures here are only printed, so the pager setup below still runs. cardTitle and
        // addButton are not assigned in this method, so setupToolbar or the superclass must
        // already have set them.
        try {
            this.titleText = AppHelper.getLocalizedString(this, "manage_own_beneficiaries");
            setupToolbar();

            cardTitle.setText(AppHelper.getLocalizedString(context, "card"));
            addButton.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tabs);
        viewPagerTab.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));

        addButton.setOnClickListener(new AddBeneficiaryClick(this));
    }
}
