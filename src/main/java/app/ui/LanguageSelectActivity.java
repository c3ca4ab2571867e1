/*
 * Shows the language choices as rows, each tagged with its language code, text direction and
 * country, and each handled by LanguageOptionClickListener. The rows are rebuilt on every resume.
 * Back goes to the class named by the "retclass" extra if it resolves in the ui package. Otherwise
 * it finishes when no language is stored or forceFinish is set, and opens the settings screen in
 * the remaining case.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.SettingActivity_;

public abstract class LanguageSelectActivity extends BaseActivity {
    public Class returnClass;
    public boolean forceFinish;
    public boolean needUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Defaults to true when the extra is absent.
        needUpdate = getIntent().getBooleanExtra("needupd", true);
        String returnClassName = getIntent().getStringExtra("retclass");
        if (returnClassName != null) {
            try {
                // The name is resolved inside the ui package. An unknown name leaves returnClass
                // null, so back takes the fallback path.
                returnClass = Class.forName("ir.lorvilor.www.meb_bank.ui." + returnClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public final void addLanguageItem(String country, String langTitle, String langVal, int langImg, String direction) {
        LinearLayout container = (LinearLayout) findViewById(R.id.languages);
        RelativeLayout layoutItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_lang_item, null);
        TextView title = (SpTextView) layoutItem.findViewById(R.id.title);
        ImageView flag = (ImageView) layoutItem.findViewById(R.id.flag);
        title.setText(langTitle);
        Picasso loader = Picasso.get();
        // getIdentifier returns 0 for a drawable that doesn't exist, and such an id throws here
        // instead of being loaded.
        if (langImg == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        loader.load(langImg).into(flag, null);

        // The tags are keyed by distinct string resource ids, so the three values can sit on one
        // view side by side.
        layoutItem.setTag(R.string.lang_tag, langVal);
        layoutItem.setTag(R.string.direction_tag, direction);
        layoutItem.setTag(R.string.country_tag, country);


        layoutItem.setOnClickListener(new LanguageOptionClickListener(this));

        container.addView(layoutItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout container = (LinearLayout) findViewById(R.id.languages);
        // The container is cleared first so that repeated resumes don't add the two rows twice.
        container.removeAllViews();

        final int iranImgId = getResources().getIdentifier("ir", "drawable", getPackageName());
        final int ukImgId = getResources().getIdentifier("gb", "drawable", getPackageName());

        addLanguageItem("ir", "فا", "fa", iranImgId, "rtl");
        addLanguageItem("gb", "EN", "en", ukImgId, "ltr");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (returnClass != null) {
            startActivity(new Intent(this, returnClass));
            finish();
        } else {
            // With no stored language, back just finishes, even if forceFinish was false.
            if (!sessionChecker.languageStore().exists()) {
                forceFinish = true;
            }

            if (forceFinish) {
                finish();
            } else {
                startActivity(new Intent(this, SettingActivity_.class));
                finish();
            }
        }
    }
}
