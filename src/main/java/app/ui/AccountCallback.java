/*
 * Handles the account request's reply on the language screen by re-enabling the language options,
 * opening the screen class stored in the host's returnClass and closing the language screen; there
 * is no branch on the error info, so this runs on every reply.
 */
package app.ui;

import android.content.Intent;
import android.widget.LinearLayout;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AccountCallback implements ICallBack
{

    public final LanguageOptionClickListener host;

    public AccountCallback( LanguageOptionClickListener host )
    {
        this.host = host;
    }

    @Override
    public void onResult( final Object rawResult, ErrorInfo info )
    {
        OutAccount result = ( OutAccount ) rawResult;
        LinearLayout linearLayout2 = ( LinearLayout ) host.languageActivity.findViewById( R.id.languages );
        // Children of the languages container are re-enabled before leaving, and finish() after
        // startActivity removes the language screen from the back stack.
        host.languageActivity.enableAllChildren( linearLayout2 );
        Intent intent = new Intent( host.languageActivity, host.languageActivity.returnClass );
        host.languageActivity.startActivity( intent );
        host.languageActivity.finish();
    }
}
