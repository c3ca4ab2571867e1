/*
 * Click listener that opens the digital sign-stack screen for a given signed list, passing the
 * list wrapped in a Box as an intent extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import model.generic.Box;

import ir.lorvilor.www.meb_bank.model.output.OutMidevexSignedList;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.signStack.DigitalSignStackActivity_;

public class SignStackClickListener implements View.OnClickListener {
    public final OutMidevexSignedList signedList;
    public final DraftsScreen context;

    public SignStackClickListener(DraftsScreen context, OutMidevexSignedList signedList) {
        this.context = context;
        this.signedList = signedList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, DigitalSignStackActivity_.class);
        // The list travels inside a Box under the key "result", which the opened screen must read
        // back under the same key.
        Box<OutMidevexSignedList> resultBox = new Box<>();
        resultBox.value = signedList;
        intent.putExtra("result", resultBox);
        context.startActivity(intent);
    }
}
