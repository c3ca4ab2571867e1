/*
 * Handles the Next button of the reject popup. It reads the typed second code, converts its digits
 * to English digits, splits it into characters and passes them to
 * TransactionDetailsActivity.reject.
 */
package app.transaction.details;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class RejectClickListener implements View.OnClickListener {

  public final TransactionDetailsActivity activity;
  public final View view;

  public RejectClickListener(TransactionDetailsActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // The box is looked up in the popup view given to the constructor, not in the clicked view v.
    AppCompatEditText secondCodeBox =
        (MAppCompatEditText) view.findViewById(R.id.second_code);
    TransactionDetailsActivity.reject(activity, AppHelper.toCharacters(
        AppHelper.toEnglishDigits(activity.getBaseContext(), secondCodeBox.getText().toString())));
  }
}
