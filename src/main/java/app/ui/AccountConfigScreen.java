/*
 * Builds the account-management screen. On every resume it clears the API cache and requests the
 * account list, and AccountConfigListCallback receives the reply. Rows are added through
 * addTopAccountView into the draggable top list, or through addDownAccountView into the lower
 * list. Each row is tagged with its cleaned, localized account number. Both list layouts start as
 * null and must be assigned before either add method runs, and onCreate sets listCallback to an
 * AccountConfigSaver.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.util.AppHelper;

import app.common.net.BankApi;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

public abstract class AccountConfigScreen extends BaseActivity {

    public LinearLayout rootLayout;
    /**
     * Receives the top rows; addView and setViewDraggable are called on it for each row, so it
     * must be non-null when addTopAccountView runs.
     */
    public DragLinearLayout topAccountsLayout = null;
    public LinearLayout downAccountsLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeTopVisible=true;
        setContentView(R.layout.activity_account_management_v2);

        // Title setup runs inside try, so a failing lookup or toolbar setup is only logged and
        // onCreate still goes on to assign listCallback.
        try {
            titleText = AppHelper.getLocalizedString(this, "account_management");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listCallback = new AccountConfigSaver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkSession();
        // The cache is cleared right before the request on every resume, so each return to the
        // screen starts the account fetch from an empty cache.
        BankApi.clearCache();
        BankApi.getAccounts(this, FeatureType.DEFAULT, false, false, new AccountConfigListCallback(this));
    }

    public final void addTopAccountView(String accountNo, String accountName, String type) {

        LayoutInflater mInflater = (LayoutInflater) getLayoutInflater();

        // Inflated with no parent; it is attached to topAccountsLayout further down.
        View mainView = mInflater.inflate(R.layout.layout_account_info_manage_v2_top, null);
        SpTextView title = (SpTextView) mainView.findViewById(R.id.title);
        SpTextView accountNumber = (SpTextView) mainView.findViewById(R.id.account_no);
        final ImageView isFav = (ImageView) mainView.findViewById(R.id.favn);
        final LinearLayout drag = (LinearLayout) mainView.findViewById(R.id.drag);
        isFav.setOnClickListener(new AccountItemClickListener2(this, type));
        title.setText(accountName);
        // The second line shows the type when it is non-empty, otherwise the account number; for
        // example, type "" and accountNo "123" show the localized "123".
        if (type.isEmpty())
            accountNumber.setText(AppHelper.localizeNumbers(this, accountNo));
        else
            accountNumber.setText(AppHelper.localizeNumbers(this, type));
        // The tag always holds the account number after cleanAndLocalize, even when the visible
        // line shows the type instead.
        mainView.setTag(AppHelper.cleanAndLocalize(this, accountNo));
        topAccountsLayout.addView(mainView);
        // setViewDraggable expects a view that is already a child of the layout, so addView must
        // come first; only the drag container starts a drag.
        topAccountsLayout.setViewDraggable(mainView, drag);
        mainView.requestLayout();
    }


    public final void addDownAccountView(String accountNo, String accountName, String type, boolean isvisible) {

        LayoutInflater mInflater = (LayoutInflater) getLayoutInflater();

        View mainView = mInflater.inflate(R.layout.layout_account_info_manage_v2_down, null);

        Switch is_visible = (Switch) mainView.findViewById(R.id.isvisible);
        is_visible.setChecked(true);

        SpTextView title = (SpTextView) mainView.findViewById(R.id.title);
        SpTextView accountNumber = (SpTextView) mainView.findViewById(R.id.account_no);

        Switch isVisible = (Switch) mainView.findViewById(R.id.isvisible);
        // The same switch is found again here, and the value that stays is !isvisible, so a
        // visible account shows an unchecked switch.
        isVisible.setChecked(!isvisible);

        final ImageView isFav = (ImageView) mainView.findViewById(R.id.fav);

        // A false isvisible gives the favn icon, a dark gray number and a black title; a true one
        // gives favd with both texts gray.
        if(!isvisible){
            isFav.setImageDrawable(getResources().getDrawable(R.drawable.favn));
            accountNumber.setTextColor(getResources().getColor(R.color.meb_darkgray));
            title.setTextColor(getResources().getColor(R.color.meb_black));
        }
        else{
            isFav.setImageDrawable(getResources().getDrawable(R.drawable.favd));
            accountNumber.setTextColor(getResources().getColor(R.color.meb_gray));
            title.setTextColor(getResources().getColor(R.color.meb_gray));
        }

        title.setText(accountName);
        isFav.setOnClickListener(new AccountSelectClickListener(this,type));
        // Listeners are attached after setChecked, so setting the initial state does not fire
        // FavoriteToggleListener.
        isVisible.setOnCheckedChangeListener(new FavoriteToggleListener(this));
        accountNumber.setText(AppHelper.localizeNumbers(this, accountNo));
        // As in the top row, a non-empty type replaces the account number that was set just above.
        if (type.isEmpty())
            accountNumber.setText(AppHelper.localizeNumbers(this, accountNo));
        else
            accountNumber.setText(AppHelper.localizeNumbers(this, type));
        mainView.setTag(AppHelper.cleanAndLocalize(this, accountNo));
        downAccountsLayout.addView(mainView);
        mainView.requestLayout();
    }
}
