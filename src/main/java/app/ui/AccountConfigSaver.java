/*
 * Collects the account settings shown on AccountConfigScreen and sends them to the server in a
 * single update. Each child of topAccountsLayout becomes a favourite, visible entry. Each child of
 * downAccountsLayout becomes a non-favourite entry whose hidden flag follows its isvisible switch.
 * The array holds the top rows first, then the bottom rows, each in on-screen order, and
 * UpdateConfigCallback2 handles the reply.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;

import app.common.ItemCallback;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpAccountConfig;

import java.util.ArrayList;
import java.util.List;

public class AccountConfigSaver implements ItemCallback {
    
    public final AccountConfigScreen owner;
    
    public AccountConfigSaver(AccountConfigScreen owner) {
        this.owner = owner;
    }

    /**
     * Both arguments are ignored, and only the screen state decides what is sent. Example: two top
     * rows and three bottom rows give a five-entry array whose first two entries are favourites.
     */
    @Override
    public void onSelect(Object ignored, int parentId) {
        
        AccountConfigScreen scope = owner;

        List<InpAccountConfig> inpAccs = new ArrayList<>();

        if (scope.topAccountsLayout != null) {
            for (int i = 0; i < scope.topAccountsLayout.getChildCount(); i++) {
                View accView = scope.topAccountsLayout.getChildAt(i);
                InpAccountConfig inpAcc = new InpAccountConfig();
                // The account number comes from the row's tag and goes through
                // AppHelper.toEnglishDigits before sending.
                inpAcc.setAccountno(AppHelper.toEnglishDigits(scope, (String) accView.getTag()));
                inpAcc.setHidden(false);
                inpAcc.setFav(true);
                inpAccs.add(inpAcc);
            }
        }

        if (scope.downAccountsLayout != null) {
            for (int i = 0; i < scope.downAccountsLayout.getChildCount(); i++) {
                View accView = scope.downAccountsLayout.getChildAt(i);
                Switch visibleSwitch = accView.findViewById(R.id.isvisible);
                InpAccountConfig inpAcc = new InpAccountConfig();
                inpAcc.setAccountno(AppHelper.toEnglishDigits(scope, (String) accView.getTag()));
                // An unchecked switch marks the account hidden, and bottom rows are never
                // favourites.
                inpAcc.setHidden(!visibleSwitch.isChecked());
                inpAcc.setFav(false);
                inpAccs.add(inpAcc);
            }
        }

        BankApi.updateConfig(scope, inpAccs.toArray(new InpAccountConfig[inpAccs.size()]), new UpdateConfigCallback2(scope));

    }
    
}
