/*
 * Supplies the two pages of AccountDetailActivity: position 0 shows transactions and position 1
 * shows cheque books, and any other position gives a null title and a null fragment. getItem
 * creates each fragment only once and stores it in the activity's fields so the activity can call
 * into it later. It passes the intent extras p1, p2 and p3 to each fragment as arguments under the
 * same keys.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.net.BankApi;
import app.transfer.ui.AccountDetailsFragment2;
import app.transfer.ui.ChequeBookScreen;
import app.util.AppHelper;

public class AccountDetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final AccountDetailActivity activity;

    public AccountDetailPagerAdapter(AccountDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AppHelper.getLocalizedString(activity, "transactions");
            case 1:
                return AppHelper.getLocalizedString(activity, "cheques");
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // An existing stored fragment is returned as is, so its arguments are set only
                // when it is first created.
                if (activity.transactionsFragment == null) {
                    activity.transactionsFragment = new AccountDetailsFragment2();
                    Bundle b = new Bundle();
                    b.putString("p1", activity.getIntent().getStringExtra("p1"));
                    b.putString("p2", activity.getIntent().getStringExtra("p2"));
                    b.putString("p3", activity.getIntent().getStringExtra("p3"));
                    String ccy = BankApi.cachedAccount.getAccount(activity.getIntent().getStringExtra("p1")).getCcy();
                    activity.transactionsFragment.accountNo = ccy;
                    activity.transactionsFragment.setArguments(b);
                }
                return activity.transactionsFragment;
            case 1:
                if (activity.chequesFragment == null) {
                    activity.chequesFragment = new ChequeBookScreen();
                    Bundle b = new Bundle();
                    b.putString("p1", activity.getIntent().getStringExtra("p1"));
                    b.putString("p2", activity.getIntent().getStringExtra("p2"));
                    b.putString("p3", activity.getIntent().getStringExtra("p3"));
                    activity.chequesFragment.setArguments(b);
                }
                return activity.chequesFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two cases handled in getPageTitle and getItem.
        return 2;
    }
}
