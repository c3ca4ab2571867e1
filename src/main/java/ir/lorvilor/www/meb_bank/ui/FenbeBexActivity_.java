/*
 * Screen for adding a note to one transaction. It reads an account number and a transaction key
 * from the launching intent, binds the note field and the save button once a layout is set, and
 * sends the note to the server when save is clicked. onCreate registers the activity as a view
 * listener and loads the extras while its own notifier is current, runs the base creation,
 * restores the previous notifier, and then sets activity_tran_note, which triggers onViewChanged.
 * IntentBuilder_ writes the extras under the same keys that loadExtras reads.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import core.bank.app.main.helper.ActivityHelper;
import core.bank.app.main.service.ServiceCallTask;
import core.bank.app.main.ui.TranNoteActivity;
import core.bank.app.main.ui.TranNoteResponseListener;
import core.bank.app.main.util.ActivityUtils;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpUpdateTranDetails;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateTranDetails;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FenbeBexActivity_
        extends TranNoteActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FenbeBexActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ fragmentIntent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onCreate has made injector current, so the static registration attaches this
        // listener to this activity's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.b;
        OnViewChangedNotifier.b = injector;
        activityHelper = new ActivityHelper(this);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.b = previousNotifier;
        // This runs after the previous notifier is restored, but setContentView notifies through
        // injector directly, so onViewChanged still runs and binds editTextNote and saveNote.
        setContentView(R.layout.activity_tran_note);
    }

    @Override
    public void setContentView(int layoutResID) {
        S();
        Q().m(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        S();
        Q().o(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Copies only the keys that are present. A null extras bundle or a missing key leaves that
     * field at its previous value. The keys must match those written by IntentBuilder_.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mAccountno")) {
                this.accountNo = extras_.getString("mAccountno");
            }
            if (extras_.containsKey("mTranKey")) {
                this.tranKey = extras_.getString("mTranKey");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps accountNo and tranKey in step with a replacement intent.
        // Since the fields are only overwritten, a key absent from the new intent keeps its old
        // value.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up through the given HasViews. If the layout has no save button,
        // saveNote is null and no click handler is attached.
        editTextNote = (SpEditText) hasViews.internalFindViewById(R.id.edit_text_note);
        saveNote = (ImageView) hasViews.internalFindViewById(R.id.savenote);
        View saveView = saveNote;
        if (saveView!= null) {
            saveView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Send the note for this transaction to the server.
                    TranNoteActivity activity = FenbeBexActivity_.this;
                    ActivityUtils.beforeServiceCall(activity);
                    String accountNo = activity.accountNo;
                    String tranKey = activity.tranKey;
                    // The text is read at click time, so it reflects what the field holds then.
                    // editTextNote must have been found in the layout, or this line throws a
                    // NullPointerException.
                    String note = activity.editTextNote.getText().toString();
                    TranNoteResponseListener listener = new TranNoteResponseListener(activity);
                    InpUpdateTranDetails details = new InpUpdateTranDetails();
                    details.setAccount(accountNo);
                    details.setTranKey(tranKey);
                    details.setNote(note);
                    // Calls the service operation updateTranDetails, which expects an
                    // InpUpdateTranDetails and returns an OutUpdateTranDetails; listener receives
                    // the response for this activity.
                    AsyncTask task = new ServiceCallTask<>(activity, OutUpdateTranDetails.class, InpUpdateTranDetails.class,
                            "updateTranDetails", listener, false);
                    InpUpdateTranDetails[] params = {details};
                    // The thread pool executor lets this call run in parallel with other
                    // AsyncTasks instead of queuing behind them on the default serial executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                }

            });
        }
    }

    /**
     * Builds an intent that targets FenbeBexActivity_. The with methods return this, so extras can
     * be chained before the activity is started.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, FenbeBexActivity_.class);
        }

        /**
         * The fragment is kept so that startForResult can start the activity from it and deliver
         * the result back to that fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.i(), FenbeBexActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Chooses how to start in a fixed order: the fragment if one was given, otherwise a when
         * it is an Activity. Any other context falls back to a plain startActivity, and
         * requestCode is then not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, null);
                } else {
                    a.startActivity(b);
                }
            }
            return new PostActivityStarter(a);
        }

        public IntentBuilder_ withAccountNo(String s) {
            // The key must match the one loadExtras reads, or the value never reaches accountNo.
            b.putExtra("mAccountno", s);
            return this;
        }

        public IntentBuilder_ withTranKey(String s) {
            b.putExtra("mTranKey", s);
            return this;
        }

    }

}
