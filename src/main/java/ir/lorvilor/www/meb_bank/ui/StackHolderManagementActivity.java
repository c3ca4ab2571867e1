/*
 * Lists the user's saved beneficiary cards, each with a checkbox, and deletes the checked ones on
 * save. Each resume reloads the list through BankApi.loadBeneficiaries and rebuilds it as
 * draggable rows under one group header, tagging each row with its normalized card number. The
 * save-form listener collects the checked tags and sends one deleteBenCard request per card. The
 * done alert then finishes the activity, shown once all requests succeed, or at once when nothing
 * is checked.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.Resources;

import java.util.ArrayList;
import java.util.List;

public class StackHolderManagementActivity extends BaseActivity {

    LinearLayout accountContainer;
    /**
     * Static, so it is shared by every instance and outlives this activity; this class only ever
     * sets it to true, on any failed delete.
     */
    static boolean deleteFailed = false;
    /**
     * Set by showCards; while it is null, saving finds no checked card and goes straight to the
     * done alert.
     */
    DragLinearLayout cardList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialized = true;

        setContentView(R.layout.activity_account_management);
        accountContainer = findViewById(R.id.container);

        try {
            setTitleText(Resources.getString(this, R.string.stackholder_card_management));
        } catch (Exception e) {
            e.printStackTrace();

        }
        this.checkIdleTimeout();

    }

    private void checkIdleTimeout() {
        this.setSaveFormListener(new INotifier() {
            @Override
            public void alert(Object arg0, int arg1) {
                cancelNotifications();
            }
        });

    }

    // deletes every checked card, then closes the screen
    private void cancelNotifications() {

        List<String> shouldDelete = new ArrayList<>();
        LinearLayout allCards = cardList;
        for (int i = 0; allCards != null && i < allCards.getChildCount(); i++) {
            View drag = allCards.getChildAt(i);
            CheckBox chk = drag.findViewById(R.id.isvisible);
            // Rows are inflated with the checkbox already checked, so a card is deleted unless the
            // user unchecks it.
            if (chk.isChecked()) {
                shouldDelete.add((String) drag.getTag());
            }
        }

        // One delete request is sent per checked card. The done alert is shown once all of them
        // have responded without error.
        if (shouldDelete.isEmpty()) {
            showDeleteDone();
            return;
        }
        // Single-element arrays let the anonymous callbacks change the counter and the flag.
        // Example: three checked cards start pending at 3. If the second response fails, one error
        // alert appears and done is never shown; three successes bring pending to 0 and show it.
        final int[] pending = {shouldDelete.size()};
        final boolean[] failed = {false};
        for (String s : shouldDelete) {
            BankApi.deleteBenCard(StackHolderManagementActivity.this, s, new ICallBack() {
                @Override
                public void response(Object result, ErrorBox errBox) {
                    handleResponse((OutDeleteBenCard) result,errBox);
                }
                public void handleResponse(OutDeleteBenCard result, ErrorBox errBox) {
                    pending[0]--;
                    if (errBox.hasException()) {
                        deleteFailed = true;
                        // Only the first failure raises an alert; later responses just count down.
                        if (!failed[0]) {
                            failed[0] = true;
                            AlertTemplate.errorAlert(StackHolderManagementActivity.this, errBox.getException());
                        }
                    } else if (pending[0] == 0 && !failed[0]) {
                        showDeleteDone();
                    }
                }
            });
        }
    }

    private void showDeleteDone() {
        AlertTemplate.done(this, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errBox) {
                StackHolderManagementActivity.this.finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        restartApp();
    }

    private void restartApp() {
        showWaitingDialog();

        BankApi.loadBeneficiaries(StackHolderManagementActivity.this, "card", 0, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errBox) {
                handleResponse((OutBenef) result,errBox);
            }
            public void handleResponse(OutBenef result, ErrorBox errBox) {

                // On error both progress indicators are hidden before the alert; the waiting
                // dialog is hidden in both cases.
                if (!errBox.hasException()) {
                    showCards(result);
                } else {
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                    AlertTemplate.errorAlert(StackHolderManagementActivity.this,errBox.getException());
                }
                hideWaitingDialog();
            }
        });


    }

    private void showCards(OutBenef benef) {

        // Old rows are removed first, so repeated resumes do not duplicate the list.
        accountContainer.removeAllViews();
        OutBenefInner[] result = benef.getResult();
        LinearLayout header;
        // The header text is a fixed string and is not passed through TextLocalizer.
        header = (LinearLayout) inflateGroupHeader("\u0641\u0647\u0631\u0633\u062a \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0645\u0646\u062a\u062e\u0628");
        LinearLayout holder = header.findViewById(R.id.content);
        cardList = (DragLinearLayout) holder;
        cardList.setContainerScrollView((ScrollView) header.findViewById(R.id.scroller_drag));
        accountContainer.addView(header);
        // The first card gets id 2001 (counter 1001 plus 1000) and each next card one more.
        int idCounter = 1000;
        for (int i = 0; i < result.length; i++) {
            idCounter++;

            OutBenefInner card = result[i];
            View v = inflateCardItem(null, true);
            v.setId(idCounter + 1000);

            SpTextView tvTitle = v.findViewById(R.id.title);
            SpTextView tvAcNo = v.findViewById(R.id.account_no);

            tvTitle.setText(card.getTitle() + "(" + card.getBank() + ")");
            tvAcNo.setText(Others.toGlobalNumbers(this, card.getBen()));

            // The tag holds the card number normalized by Convert.toStandarNumbers, which is what
            // the delete request sends; the visible text uses Others.toGlobalNumbers.
            v.setTag(Convert.toStandarNumbers(this, card.getBen()));
            cardList.addView(v);
            cardList.a(v, v.findViewById(R.id.drag));
            v.requestLayout();

        }
    }

    /**
     * With a null container, as in showCards, the inflated row is returned unattached; the
     * checkbox starts in the given state.
     */
    private View inflateCardItem(ViewGroup container, boolean isVisible) {
        View v = this.getLayoutInflater().inflate(R.layout.layout_account_info_manage, container);
        CheckBox visibility = v.findViewById(R.id.isvisible);
        visibility.setChecked(isVisible);
        return v;
    }


    private View inflateGroupHeader(String header) {
        View v = this.getLayoutInflater().inflate(R.layout.layout_account_group_manage, null);
        SpTextView tvTitle = v.findViewById(R.id.title);
        tvTitle.setText(header);
        return v;
    }


}
