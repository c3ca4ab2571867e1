/*
 * Runs the account note search screen: it binds the search field, search button, results list,
 * empty-state layout and progress bar, and wires the clear and search buttons to the base class's
 * resetSearch and search. onCreate installs this activity's notifier, registers itself, and copies
 * the "mAccountNo", "mAccountType" and "ccy" extras into fields before the base onCreate runs.
 * setIntent repeats that copy. The nested IntentBuilder is what both account detail screens use to
 * open this activity with those three extras.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.prefs.Prefs;
import app.ui.AccountSearchNoteActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSearchNoteActivity_
    extends AccountSearchNoteActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AccountSearchNoteActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // These lookups can return null if an id is absent, but only btn_clear and searchButton
        // are null-checked before use.
        searchInput = ((SpEditText) finder.internalFindViewById(R.id.edit_text));
        searchButton = ((SpButton) finder.internalFindViewById(R.id.btn_search));
        resultsList = ((RecyclerView) finder.internalFindViewById(R.id.recyclerView));
        emptyView = ((LinearLayout) finder.internalFindViewById(R.id.emptyStateText));
        progressBar = ((ProgressBar) finder.internalFindViewById(R.id.progressBar));
        {
            // The clear button has no field; it is looked up only to attach its listener.
            View view = finder.internalFindViewById(R.id.btn_clear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                      // Pressing clear on an already empty field does nothing, so resetSearch runs
                      // only when text is actually removed.
                      if (!searchInput.getText().toString().isEmpty()) {
                                                searchInput.setText("");
                                                resetSearch();
                                            }
                    }

                }
                );
            }
        }
        if (searchButton!= null) {
            searchButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  // All search logic lives in the base class; this listener only forwards the
                  // click.
                  search();
                }

            }
            );
        }
    }

    /**
     * Each field changes only when its key is present. A missing extra keeps the field's earlier
     * value instead of clearing it.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mAccountNo")) {
                accountNo = (extras_.getString("mAccountNo"));
            }
            if (extras_.containsKey("mAccountType")) {
                fromDate = (extras_.getString("mAccountType"));
            }
            if (extras_.containsKey("ccy")) {
                toDate = (extras_.getString("ccy"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        super.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the base class sees accountNo, fromDate and
        // toDate already filled.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the three fields in step with a replacement intent. A search already shown is not
        // re-run.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public static AccountSearchNoteActivity_ .IntentBuilder newIntentBuilder(Context context) {
        return new AccountSearchNoteActivity_ .IntentBuilder(context);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<AccountSearchNoteActivity_ .IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, AccountSearchNoteActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
