/*
 * Forwards a plain message to AlertTemplate's typed dialog using SweetAlertDialog's normal type.
 */
package app.bank.mobile.core.common;

import android.content.Context;

import app.common.AlertTemplate;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Plain message dialog with a title, a text and one button that closes it.
 */
public class DialogHelper {

    public static void showMessage(Context context, String title, String message, String buttonText) {
        // The argument order differs from this method's: the button text comes before the title
        // and message.
        AlertTemplate.dialogs.showTypedDialog(context, SweetAlertDialog.NORMAL_TYPE, buttonText, title, message, null);
    }
}
