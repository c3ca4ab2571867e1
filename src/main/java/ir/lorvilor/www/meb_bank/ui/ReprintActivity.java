/*
 * Shows the reprint menu and hands the chosen kind to the reprint list screen.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;

public class ReprintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reprint);
        setTitleText(TextLocalizer.localize(this, "reprint"));
    }

    public void row1Clicked(View view) {
        Intent intent = new Intent(this, ReprintListActivity_.class);
        // The clicked view must carry a tag; its text becomes the "kind" extra, and this screen
        // closes once the list opens.
        intent.putExtra("kind", view.getTag().toString());
        startActivity(intent);
        finish();
    }
}
