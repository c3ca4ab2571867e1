/*
 * Subclass of SuccessActivity that wires its view fields, click handlers, preference holder and
 * saved state. onCreate installs this instance's notifier, creates sessionHolder, registers as
 * listener and restores savedToGallery, then calls super.onCreate, whose setContentView triggers
 * onViewChanged to look up every view by id. All fields are therefore bound before
 * SuccessActivity.onResume uses them, and the previous notifier is restored after onCreate
 * returns.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.prefs.AppPreferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuccessActivity_
    extends SuccessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the span of onCreate so that
        // registerOnViewChangedListener in initAnnotations attaches this activity to its own
        // notifier.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        sessionHolder = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring before super.onCreate means savedToGallery is already set when onResume
        // decides whether to auto-save.
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners after the view hierarchy exists, which
        // is what makes the lookups in onViewChanged succeed.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids and fields do not match by number: R.id.p1 goes to detailOneView, which onResume
        // fills from extra p2, and R.id.p9 to p11 go to the extra and split views.
        shareButton = ((ImageButton) hasViews.internalFindViewById(R.id.shareit));
        saveGalleryButton = ((ImageButton) hasViews.internalFindViewById(R.id.savegalery));
        titleView2 = ((SpTextView) hasViews.internalFindViewById(R.id.titlebbb));
        occurredDateLabel = ((SpTextView) hasViews.internalFindViewById(R.id.occuredate1));
        occurredDateValue = ((SpTextView) hasViews.internalFindViewById(R.id.occuredate2));
        currentDateLabel = ((SpTextView) hasViews.internalFindViewById(R.id.curdate1));
        currentDateValue = ((SpTextView) hasViews.internalFindViewById(R.id.curdate2));
        detailOneView = ((SpTextView) hasViews.internalFindViewById(R.id.p1));
        detailTwoView = ((SpTextView) hasViews.internalFindViewById(R.id.p2));
        detailThreeView = ((SpTextView) hasViews.internalFindViewById(R.id.p3));
        detailFourView = ((SpTextView) hasViews.internalFindViewById(R.id.p4));
        detailFiveView = ((SpTextView) hasViews.internalFindViewById(R.id.p5));
        detailSixView = ((SpTextView) hasViews.internalFindViewById(R.id.p6));
        detailSevenView = ((SpTextView) hasViews.internalFindViewById(R.id.p7));
        detailEightView = ((SpTextView) hasViews.internalFindViewById(R.id.p8));
        separatorView = ((SpTextView) hasViews.internalFindViewById(R.id.separator));
        extraTextView = ((SpTextView) hasViews.internalFindViewById(R.id.p9));
        splitLeftView = ((SpTextView) hasViews.internalFindViewById(R.id.p10));
        splitRightView = ((SpTextView) hasViews.internalFindViewById(R.id.p11));
        captureLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.getimg));
        logoView = ((ImageView) hasViews.internalFindViewById(R.id.logo));
        successTickView = ((ImageView) hasViews.internalFindViewById(R.id.success_tick));
        captureBackgroundLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.getimg_background));
        fakePicLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.fakePic));
        saveBenefButton = ((Button) hasViews.internalFindViewById(R.id.save_benef_button));
        View view_close_btn = hasViews.internalFindViewById(R.id.close_btn);
        // Each click listener is attached only when its view exists in the layout; a missing view
        // leaves that action unreachable without throwing.
        if (view_close_btn!= null) {
            view_close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuccessActivity_.this.closeClicked();
                }
            });
        }
        if (saveBenefButton!= null) {
            saveBenefButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuccessActivity_.this.saveBenefClicked();
                }
            });
        }
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuccessActivity_.this.shareClicked();
                }
            });
        }
        if (saveGalleryButton!= null) {
            saveGalleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuccessActivity_.this.saveToGallery();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The key must match the one read in restoreState, or the saved flag is lost on
        // recreation.
        savedInstanceState.putBoolean("savedToGallery", savedToGallery);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        savedToGallery = savedInstanceState.getBoolean("savedToGallery");
    }

}
