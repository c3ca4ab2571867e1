/*
 * Collects the visibility and favourite settings of every account row in the account management
 * list and sends them to the server in one update. The first loop finds the separator row, which
 * is tagged with Integer 2. The second loop builds one InpAccountConfig for each row that has the
 * isvisible checkbox, using the row's String tag as the account number. BankApi.updateConfig
 * receives the array, and UpdateConfigCallback handles the reply.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import app.common.AlertTemplate;
import app.common.ItemCallback;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpAccountConfig;

import java.util.ArrayList;
import java.util.List;

public class AccountVisibilitySaver implements ItemCallback {
    public final AccountManagementActivity2 activity;

    public AccountVisibilitySaver(AccountManagementActivity2 accountManagementActivity) {
        this.activity = accountManagementActivity;
    }

    @Override
    public void onSelect(Object item, int id) {
        int i;
        AccountManagementActivity2 owner = this.activity;
        if (owner == null) {
            throw null;
        }
        // With no list there is nothing to save, so no request is made.
        if (owner.accountList == null) {
            return;
        }
        List<InpAccountConfig> configList = new ArrayList<>();
        int i2 = 0;
        while (true) {
            if (i2 >= owner.accountList.getChildCount()) {
                i = -1;
                break;
            }
            Object seperator = owner.accountList.getChildAt(i2).getTag();
            if ((seperator instanceof Integer) && ((Integer) seperator).intValue() == 2) {
                i = i2;
                break;
            }
            i2++;
        }
        for (int i3 = 0; i3 < owner.accountList.getChildCount(); i3++) {
            View row = owner.accountList.getChildAt(i3);
            // Rows without the checkbox are skipped, so their tag is never cast to String.
            CheckBox isFavCheck = (CheckBox) row.findViewById(R.id.isvisible);
            if (isFavCheck != null) {
                InpAccountConfig config = new InpAccountConfig();
                config.setAccountno((String) row.getTag());
                config.setHidden(!isFavCheck.isChecked());
                // Rows placed after the separator row are not favourites
                boolean isFav = true;
                // Example: with the separator at index 3, rows 0 to 2 are favourites and later
                // rows are not. With no separator, i stays -1, so every row is sent as
                // non-favourite.
                if (i3 >= i) {
                    isFav = false;
                }
                config.setFav(isFav);
                configList.add(config);
            }
        }
        // When no row had the checkbox, an alert is shown instead of sending an empty update.
        if (configList.size() == 0) {
            AlertTemplate.showConnectionError(owner, null, "حداقل یکی از حساب ها باید انتخاب شده باشند.");
            return;
        }
        BankApi.updateConfig(owner, (InpAccountConfig[]) configList.toArray(new InpAccountConfig[configList.size()]), new UpdateConfigCallback(owner));
    }
}
