/*
 * Lets the user pick the app language from two rows and then routes to the next screen. Each row
 * carries its language code, text direction and country as view tags. A click writes all three to
 * FontSettings and to the session holder. It then chooses a target from three things: the
 * "needupd" extra, whether a language was stored before, and an optional return activity named by
 * the "retclass" extra. Some paths reset BankApi and fetch the account again before leaving.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.ErrorBox;

public class LanguageActivity extends BaseActivity {

    /**
     * Read from the "needupd" extra and true when the extra is absent; when false, a click skips
     * the account fetch and opens returnClass at once.
     */
    private boolean needUpdate;
    /**
     * Becomes true when no language was stored at the time of a click or back press; nothing sets
     * it back to false.
     */
    private boolean authRequired;
    /**
     * Target opened after a choice, resolved by simple class name inside the ui package; stays
     * null if the extra is missing or names no such class.
     */
    private Class returnClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        needUpdate = getIntent().getBooleanExtra("needupd",true);
        String r = getIntent().getStringExtra("retclass");
        if(r!=null){
            try{
                 returnClass = Class.forName("ir.lorvilor.www.meb_bank.ui." + r);
            }catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((LinearLayout) findViewById(R.id.languages)).removeAllViews();
        int flag;
        // The flag drawable is looked up by the country code as its name; getIdentifier returns 0
        // when no drawable has that name.
        flag = getResources().getIdentifier("ir", "drawable", getPackageName());
        addLanguageItem("ir", "\u0641\u0627", "fa", "\u0641\u0627\u0631\u0633\u06cc", flag, "rtl");

        flag = getResources().getIdentifier("gb", "drawable", getPackageName());
        addLanguageItem("gb", "EN", "en", "Global(English)", flag, "ltr");

    }

    public void checkIdleTimeout() {

    }

    private void addLanguageItem(String country, String title, String lang, String text, int f, String dir) {
        LinearLayout e = (LinearLayout) findViewById(R.id.languages);
        RelativeLayout lay = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_lang_item, null);
        SpTextView titleV = (SpTextView) lay.findViewById(R.id.title);
        ImageView flagV = (ImageView) lay.findViewById(R.id.flag);
        titleV.setText(title);
        Picasso.get().load(f).into(flagV);
        // The handler reads these tags back from the clicked view, so both rows run the same click
        // code with their own values.
        lay.setTag(R.string.lang_tag, lang);
        lay.setTag(R.string.direction_tag, dir);
        lay.setTag(R.string.country_tag, country);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout languages = (LinearLayout) findViewById(R.id.languages);

                // Disabling the rows stops further taps while this choice is handled; the account
                // callbacks enable them again.
                disableChildren(languages);
                // No language stored yet: the user still has to authenticate afterwards
                boolean initLang = sessionHolder.language().exists();
                if (!initLang)
                    authRequired = true;
                FontSettings.setLanguage(String.valueOf(v.getTag(R.string.lang_tag)));
                // This put comes after exists() was read, so authRequired reflects the state
                // before this click, and a later click finds a language stored.
                sessionHolder.language().put(String.valueOf(v.getTag(R.string.lang_tag)));
                FontSettings.setDirection(String.valueOf(v.getTag(R.string.direction_tag)));
                sessionHolder.direction().put(String.valueOf(v.getTag(R.string.direction_tag)));
                FontSettings.setCountry(String.valueOf(v.getTag(R.string.country_tag)));
                sessionHolder.country().put(String.valueOf(v.getTag(R.string.country_tag)));
                // When no update is needed, no account is fetched; BankApi state is still reset
                // before returnClass is opened.
                if (!needUpdate) {
                    BankApi.resetState();
                    Intent i = new Intent(LanguageActivity.this, returnClass);
                    startActivity(i);
                    finish();
                    return;
                }
                // A returning user gets a BankApi reset and a fresh account fetch. Afterwards the
                // app goes to returnClass if set, otherwise to SettingActivity_. The error passed
                // to the callback is not checked, so navigation happens either way.
                if (!authRequired) {

                    BankApi.resetState();
                    BankApi.fetchAccount(LanguageActivity.this, false, new ICallBack() {
                        @Override
                        public void response(Object response, ErrorBox error) {
                            onAccountLoaded((OutAccount)response, error);
                        }
                        public void onAccountLoaded(OutAccount out, ErrorBox error) {

                            final LinearLayout languages = (LinearLayout) findViewById(R.id.languages);
                            enableChildren(languages);
                            if(returnClass !=null){
                                Intent i = new Intent(LanguageActivity.this, returnClass);
                                startActivity(i);
                                finish();
                                return;
                            }
                            if (authRequired) {

                                Intent i = new Intent(LanguageActivity.this, AuthenticationActivity_.class);
                                startActivity(i);
                                finish();
                                return;
                            }
                            Intent i = new Intent(LanguageActivity.this, SettingActivity_.class);
                            startActivity(i);
                            finish();
                        }

                    });
                }else if(returnClass !=null){
                    BankApi.resetState();
                    BankApi.fetchAccount(LanguageActivity.this, false, new ICallBack() {
                        @Override
                        public void response(Object response, ErrorBox error) {
                            onAccountLoaded((OutAccount)response, error);
                        }
                        public void onAccountLoaded(OutAccount out, ErrorBox error) {
                            final LinearLayout languages = (LinearLayout) findViewById(R.id.languages);
                            enableChildren(languages);
                            final Intent i = new Intent(LanguageActivity.this, returnClass);
                            startActivity(i);
                            finish();
                        }

                    });
                }else  {
                    // Reached only when authRequired is true and returnClass is null, so this
                    // opens AuthenticationActivity_ without any fetch.
                    if (authRequired) {
                        Intent i = new Intent(LanguageActivity.this, AuthenticationActivity_.class);
                        startActivity(i);
                        finish();
                        return;
                    }
                    final Intent i = new Intent(LanguageActivity.this, SettingActivity_.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        e.addView(lay);




    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then any returnClass is started. Without one, a
        // user who never stored a language simply leaves, while others go to SettingActivity_.
        super.onBackPressed();
        if(returnClass !=null){
           Intent i =  new Intent(LanguageActivity.this, returnClass);
            startActivity(i);
            finish();
            return;
        }
        boolean i = sessionHolder.language().exists();
        if (!i)
            authRequired = true;
        if(authRequired){
            finish();
        }else{
            startActivity(new Intent(this, SettingActivity_.class));
            finish();
        }
    }
}
