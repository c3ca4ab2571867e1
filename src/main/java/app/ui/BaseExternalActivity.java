/*
 * Lays out the external transfer menu and, on every resume, sets the toolbar title from the
 * localized "title" extra. After the isSatna reply has set firstEnabled and secondEnabled, the two
 * tint methods copy them into satnaOpen and polOpen. They then gray out whichever button is closed
 * through tintClosed.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

/**
 * The external transfer menu: Satna, Paya and Pol. The isSatna reply says whether the Satna and
 * Pol services are open now; a closed one is shown in gray and its button only explains why.
 */
public abstract class BaseExternalActivity extends BaseActivity {

    public LinearLayout satnaButton, polButton;
    public SpTextView satnaText, polText;
    public FloatingActionButton satnaFab, polFab;
    /** Set from the isSatna reply: firstEnabled for Satna, secondEnabled for Pol. */
    public boolean firstEnabled = true, secondEnabled = true;
    /** Read by the buttons when tapped; they follow the two flags above when the buttons are tinted. */
    public boolean satnaOpen = true, polOpen = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra is read and localized on each resume, not once, so the title follows the
        // current language whenever the screen returns.
        titleText = AppHelper.getLocalizedString(this, getIntent().getStringExtra("title"));
        setupToolbar();
    }

    /** Shows the Satna button as its service stands. */
    public void tintSecondButton() {
        // Copies the Satna flag and grays the Satna views when it is false. An open service leaves
        // the views as the layout drew them, and nothing here ever turns a gray button back.
        satnaOpen = firstEnabled;
        if (!satnaOpen) {
            tintClosed(satnaFab, satnaText);
        }
    }

    /** Shows the Pol button as its service stands. */
    public void tintFirstButton() {
        // The same for Pol, driven by secondEnabled.
        polOpen = secondEnabled;
        if (!polOpen) {
            tintClosed(polFab, polText);
        }
    }

    /**
     * Either view may be null, for example before binding, and is then skipped. The other one is
     * still tinted.
     */
    public void tintClosed(FloatingActionButton fab, SpTextView text) {
        int color = getResources().getColor(R.color.meb_gray);
        if (fab != null) {
            fab.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        if (text != null) {
            text.setTextColor(color);
        }
    }
}
