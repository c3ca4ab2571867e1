/*
 * Base screen for confirming or rejecting a pending transaction with a second code. Both popup
 * methods inflate the same full-screen layout, record popupAction and wire the next button to an
 * action-specific listener. They then offer fingerprint entry when a code is stored for the
 * session. The static confirm and reject methods send the status change with the entered code, and
 * saveTransactionLocally stores that code for later fingerprint use. referenceNumber,
 * referenceType and permissions must be set before a status change is sent.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import util.data.ViewUtils;
import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ProgressHelper;
import app.common.FingerprintAuthHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutPermissions;

import java.sql.SQLException;

public abstract class TransactionSecretActivity extends BaseActivity
{
    public LinearLayout fingerprintBox;
    public LinearLayout detailsLayout;
    public PopupWindow popupWindow;

    public SpButton nextButton;
    public MAppCompatEditText secondCodeInput;

    /**
     * Must be non-null before confirmTransaction or rejectTransaction run, since both read its
     * table value.
     */
    public OutPermissions permissions = null;
    public String referenceType;
    public String referenceNumber;

    // 1 = approve, 2 = reject
    public int popupAction = 1;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The title is refreshed on each resume, and the toolbar is then built from it.
        titleText = AppHelper.getLocalizedString( this, "ofogh_permissions" );
        setupToolbar();
    }

    public final View createGroupView( String text )
    {
        // Inflated with no parent, so the caller has to attach the returned view.
        View view = this.getLayoutInflater().inflate( R.layout.layout_account_group, null );
        SpTextView titleView = ( SpTextView ) view.findViewById( R.id.title );
        titleView.setText( text );
        return view;
    }

    public final View createDetailView( String title, String message )
    {
        View view = this.getLayoutInflater().inflate( R.layout.layout_message_transaction_detail, null );
        TextView textViewTitle = ( SpTextView ) view.findViewById( R.id.title );
        TextView textViewMessage = ( SpTextView ) view.findViewById( R.id.info );

        textViewTitle.setText( title );
        textViewMessage.setText( message );

        return view;
    }

    public void showPopupApprove( View anchorView )
    {
        popupAction = 1;

        View popupView = getLayoutInflater().inflate( R.layout.layout_transaction_secret, null );
        // MATCH_PARENT in both directions makes the popup cover the screen, and focusable lets the
        // code field take keyboard input.
        popupWindow = new PopupWindow( popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        popupWindow.setOutsideTouchable( true );
        popupWindow.setFocusable( true );
        popupWindow.setBackgroundDrawable( new BitmapDrawable() );

        nextButton = ( SpButton ) popupView.findViewById( R.id.next );
        // The approve path uses SecondCodeClickListener; the reject popup differs here and in
        // popupAction.
        nextButton.setOnClickListener( new SecondCodeClickListener( this, popupView ) );
        secondCodeInput = ( MAppCompatEditText ) popupView.findViewById( R.id.second_code );
        secondCodeInput.setFocusable( true );

        // Finally, show the popup window on app
        popupWindow.showAtLocation( anchorView, Gravity.CENTER, 0, 0 );

        // fingerprintBox must be looked up before setupFingerprintAuth, which either starts the
        // fingerprint helper in it or hides it.
        fingerprintBox = ( LinearLayout ) popupView.findViewById( R.id.fingerprint_box );

        setupFingerprintAuth();
    }

    /**
     * Stores the entered code for fingerprint use when that preference is enabled. The record is
     * keyed by the session token as a string: old rows with that id are deleted and the new one is
     * created. A database error is printed and the method returns normally.
     */
    public static void saveTransactionLocally( final TransactionSecretActivity transactionSecretActivity, final Character[] code )
    {
        TransactionSecretActivity instance = transactionSecretActivity;
        if ( instance.sessionChecker.fingerprintEnabled().exists() && ( Boolean ) instance.sessionChecker.fingerprintEnabled().get() )
        {
            String numStr = String.valueOf( AppHelper.sessionToken );
            mci accountInfo = ViewUtils.createAccountInfo( numStr );
            ViewUtils.saveAccountInfo( AppHelper.joinCharacters( code ), accountInfo, "tc" );
            try
            {
                instance.database.getHelper().getMciDao().delete( instance.database.getHelper().getMciDao().queryForEq( "id", numStr ) );
                instance.database.getHelper().getMciDao().create( accountInfo );
            } catch ( SQLException e )
            {
                e.printStackTrace();
            }
        }
    }

    public final void setupFingerprintAuth()
    {
        // The box stays visible only when fingerprint use is enabled and a code is stored for the
        // current session; in every other case it is hidden.
        if ( sessionChecker.fingerprintEnabled().exists() && ( Boolean ) sessionChecker.fingerprintEnabled().get() )
        {
            Object result = database.getHelper().getStoredCode( AppHelper.sessionToken, "" );
            if ( result != null )
            {
                // getOr supplies false if the preference is absent, and SecondCodeCallback is
                // passed as the helper's callback.
                new FingerprintAuthHelper( this, sessionChecker.fingerprintEnabled().getOr( Boolean.FALSE ), AppHelper.getLocalizedString( this, "quavaria_dialog_transaction_pass_title" ), fingerprintBox, new SecondCodeCallback( this ) ).start();
                return;
            }
        }
        fingerprintBox.setVisibility( View.GONE );
    }

    public void showPopupReject( View anchorView )
    {
        popupAction = 2;

        View popupView = getLayoutInflater().inflate( R.layout.layout_transaction_secret, null );
        popupWindow = new PopupWindow( popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        popupWindow.setOutsideTouchable( true );
        popupWindow.setFocusable( true );
        popupWindow.setBackgroundDrawable( new BitmapDrawable() );

        nextButton = ( SpButton ) popupView.findViewById( R.id.next );
        nextButton.setOnClickListener( new SecondCodeFragmentClickListener( this, popupView ) );
        secondCodeInput = ( MAppCompatEditText ) popupView.findViewById( R.id.second_code );
        secondCodeInput.setFocusable( true );

        // Finally, show the popup window on app
        popupWindow.showAtLocation( anchorView, Gravity.CENTER, 0, 0 );

        fingerprintBox = ( LinearLayout ) popupView.findViewById( R.id.fingerprint_box );

        setupFingerprintAuth();
    }

    /**
     * Shows progress and disables next so the code can't be sent twice while the request runs; the
     * status is "revoked" when the permission table is "oautidle", otherwise "approved".
     */
    public static void confirmTransaction( final TransactionSecretActivity transactionSecretActivity, final Character[] code )
    {
        TransactionSecretActivity instance = transactionSecretActivity;
        ProgressHelper.show( instance );
        instance.nextButton.setEnabled( false );
        BankApi.changeStatus(
                instance,
                instance.referenceNumber,
                instance.referenceType,
                instance.permissions.getTbl().equals( "oautidle" ) ? "revoked" : "approved",
                AppHelper.joinCharacters( code ),
                new SignOkCallback( instance, code )
        );
    }

    /**
     * Mirrors confirmTransaction: the status becomes "approved" for the "oautidle" table and
     * "rejected" otherwise, and SignRejectCallback is passed along with the code.
     */
    public static void rejectTransaction( final TransactionSecretActivity transactionSecretActivity, final Character[] code )
    {
        TransactionSecretActivity instance = transactionSecretActivity;
        ProgressHelper.show( instance );
        instance.nextButton.setEnabled( false );
        BankApi.changeStatus(
                instance,
                instance.referenceNumber,
                instance.referenceType,
                instance.permissions.getTbl().equals( "oautidle" ) ? "approved" : "rejected",
                AppHelper.joinCharacters( code ),
                new SignRejectCallback( instance, code )
        );
    }
}
