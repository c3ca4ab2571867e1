/*
 * Lets the user change the mobile number attached to a gift card and sends that change to the
 * server. onCreate copies the "mobileNo" and "referenceNo" extras into fields before the base
 * onCreate runs. Each setContentView overload then triggers onViewChanged, which binds the number
 * field, prefills it and attaches the click handlers. The contacts button opens the system phone
 * picker through contactPickerLauncher, and its result goes to onContactPicked. The next button
 * validates and normalizes the typed number, then posts a "modifyReceiverGiftCardInfo" request in
 * the background whose reply goes to onSubmitResult.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.common.net.ServerCallTask;
import app.giftcard.history.ContactPickerActivity;
import app.common.ProgressHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardModifyMobileNumber;
import ir.lorvilor.www.meb_bank.model.input.inner.InpGiftCardModifyMobileNumberInner;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardChangeMobileNumberActivity_ extends ContactPickerActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public GiftCardChangeMobileNumberActivity_() {
        new HashMap<>();
    }

    /**
     * Static entry point for building the Intent that opens this subclass rather than
     * ContactPickerActivity.
     */
    public static GiftCardChangeMobileNumberIntentBuilder createBuilder(Context context) {
        return new GiftCardChangeMobileNumberIntentBuilder(context);
    }

    /**
     * Runs through injectionHelper after every setContentView, so it runs again if the layout is
     * replaced. mobileEditText is used without a null check, so the layout must contain
     * edit_text_phone_number.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.mobileEditText = (SpEditTextNumberPure) viewFinder.internalFindViewById(R.id.edit_text_phone_number);
        View viewById = viewFinder.internalFindViewById(R.id.contacts);
        View viewById2 = viewFinder.internalFindViewById(R.id.next);
        // Both buttons are optional in the layout; a missing one simply gets no listener.
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactPickerActivity activity = GiftCardChangeMobileNumberActivity_.this;
                    // ACTION_PICK on the phone-data content URI opens a picker of phone entries.
                    // The launcher field is read at click time, after onViewChanged has finished
                    // assigning it.
                    Intent intent = new Intent("android.intent.action.PICK",
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    activity.contactPickerLauncher.launch(intent, null);
                }
            });
        }
        if (viewById2 != null) {
            viewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactPickerActivity activity = GiftCardChangeMobileNumberActivity_.this;
                    String enteredText;
                    // A null Editable is treated as empty text, which leads to the
                    // error_empty_phone_number message rather than a crash.
                    if (activity.mobileEditText.getText() != null) {
                        enteredText = activity.mobileEditText.getText().toString().trim();
                    } else {
                        enteredText = "";
                    }
                    boolean valid;
                    // The format check runs on the text after toEnglishDigits and normalizePhone,
                    // not on the raw input. For example, an eleven-character "09" number passes,
                    // while a ten-character one shows error_invalid_phone_number.
                    if (enteredText.isEmpty()) {
                        ProgressHelper.showMessage(AppHelper.getStringByName(activity, "error_empty_phone_number"));
                        valid = false;
                    } else if (activity.normalizePhone(AppHelper.toEnglishDigits(activity, enteredText))
                            .matches("^09\\d{9}$")) {
                        // Iranian mobile numbers: 09 followed by nine digits
                        valid = true;
                    } else {
                        ProgressHelper.showMessage(AppHelper.getStringByName(activity, "error_invalid_phone_number"));
                        valid = false;
                    }
                    // The number sent is the same trimmed, normalized value that passed the
                    // format check.
                    if (valid) {
                        ProgressHelper.showProgress(activity);
                        String mobile = activity.normalizePhone(AppHelper.toEnglishDigits(activity, enteredText));
                        // The reference number sent is whatever the "referenceNo" extra held, or
                        // null if that extra was absent.
                        String referenceNo = activity.previousMobile;
                        ICallBack callBack = (ICallBack<OutBouncedChequesCustomerInquiry>) (result, error) -> activity
                                .onSubmitResult(result, error);
                        InpGiftCardModifyMobileNumber request = new InpGiftCardModifyMobileNumber();
                        InpGiftCardModifyMobileNumberInner inner = new InpGiftCardModifyMobileNumberInner();
                        inner.setMobileNo(AppHelper.toEnglishDigits(activity, mobile));
                        inner.setReferenceNo(referenceNo);
                        // The request carries an array that here always holds exactly one entry.
                        request.setGiftCardModifiedReqList(new InpGiftCardModifyMobileNumberInner[]{inner});
                        AsyncTask task = new ServerCallTask<>(activity, OutBouncedChequesCustomerInquiry.class,
                                InpGiftCardModifyMobileNumber.class, "modifyReceiverGiftCardInfo", callBack, true);
                        InpGiftCardModifyMobileNumber[] requests = {request};
                        // THREAD_POOL_EXECUTOR lets this call run alongside other AsyncTasks
                        // instead of queueing behind them on the default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                    }
                }
            });
        }
        // The field is prefilled with the "mobileNo" extra, passed through localizeNumbers for
        // display.
        this.mobileEditText.setText(AppHelper.localizeNumbers(this, this.mobileNumber));
        // AndroidX accepts registerForActivityResult only before the activity is STARTED, so the
        // layout has to be set during creation for this line to succeed.
        this.contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactPicked);
    }

    /**
     * A key that is absent leaves its field's current value in place. Runs from onCreate and again
     * from setIntent.
     */
    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mobileNo")) {
                this.mobileNumber = extras.getString("mobileNo");
            }
            if (extras.containsKey("referenceNo")) {
                this.previousMobile = extras.getString("referenceNo");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this activity's notifier is the current one while the base onCreate runs
        OnViewChangedNotifier notifier = this.injectionHelper;
        // replaceNotifier returns the notifier that was current; it is restored after
        // super.onCreate so the swap covers only that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so mobileNumber and previousMobile are already set
        // if the layout is attached there.
        loadIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Reloads the extras from the new intent; views that are already bound are not refreshed
        // here.
        loadIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injectionHelper.notifyViewChanged(this);
    }

    public static class GiftCardChangeMobileNumberIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardChangeMobileNumberIntentBuilder> {
        public GiftCardChangeMobileNumberIntentBuilder(Context context) {
            super(context, GiftCardChangeMobileNumberActivity_.class);
        }

        /**
         * With an Activity context the intent starts for a result with request code i. From any
         * other context it starts plainly and i is unused, since only an activity can receive a
         * result.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else {
                context.startActivity(intent);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
