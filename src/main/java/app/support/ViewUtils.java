/*
 * Behaviour lives in one method per group, such as replaceFragment, inflate, textOf,
 * setEncryptedValue and fillText, and the other names forward to it. A change made to that method
 * therefore reaches every alias. The class holds no state; each call works only on its arguments,
 * and several helpers ignore some of the parameters they take.
 */
package app.support;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.database.mci;

/**
 * Small static view, text and stored-secret helpers shared by the screens. The same helper is
 * reached under several names; the ViewUtils classes of other packages extend this one.
 */
public class ViewUtils {

    // Fragments

    public static void replaceFragment(Fragment fragment, FragmentTransaction transaction, int containerId, Fragment target) {
        // The fragment argument is not used. commit() is asynchronous, so the target is not
        // attached yet when this returns, and the same transaction cannot be committed a second
        // time.
        transaction.replace(containerId, target);
        transaction.commit();
    }

    public static void showInContainer(Fragment fragment, FragmentTransaction transaction, int containerId, Fragment target) {
        replaceFragment(fragment, transaction, containerId, target);
    }

    public static void replaceAndCommit(Fragment fragment, FragmentTransaction transaction, int containerId, Fragment target) {
        replaceFragment(fragment, transaction, containerId, target);
    }

    public static void commitReplace(Fragment fragment, FragmentTransaction transaction, int containerId, Fragment target) {
        replaceFragment(fragment, transaction, containerId, target);
    }

    // Views

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, but the new view goes into root, and only when
        // attachToRoot is true. In that case inflate returns root rather than the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layoutId, root, attachToRoot);
    }

    public static boolean isEmpty(TextView view) {
        // Whitespace counts as text, so a view showing "  " is not empty.
        return TextUtils.isEmpty(view.getText().toString());
    }

    public static boolean isEmptyText(TextView view) {
        return isEmpty(view);
    }

    public static String textOf(TextView view) {
        return view.getText().toString();
    }

    public static String getText(TextView view) {
        return textOf(view);
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        // colorRes must be a color resource id, not a color value; ContextCompat resolves it the
        // same way on every API level.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView view) {
        setTextColor(context, colorRes, view);
    }

    public static void setFormattedText(Bundle args, String key, Context context, TextView view) {
        // A missing key makes getString return null, which is passed to AppHelper.localizeNumbers
        // unchanged.
        view.setText(AppHelper.localizeNumbers(context, args.getString(key)));
    }

    public static void setArgumentText(Bundle args, String key, Context context, TextView view) {
        setFormattedText(args, key, context, view);
    }

    public static void setSpanStyle(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        // start and end are character offsets into builder, end exclusive, and flags are Spanned
        // flags such as SPAN_EXCLUSIVE_EXCLUSIVE.
        builder.setSpan(new StyleSpan(style), start, end, flags);
    }

    public static Paint applyStyleAndCreate(Paint paint, Paint.Style style) {
        // The style is set on the caller's paint itself before copying, so both the given paint
        // and the returned copy carry it.
        paint.setStyle(style);
        return new Paint(paint);
    }

    public static Paint createPaint(Paint paint, Paint.Style style) {
        return applyStyleAndCreate(paint, style);
    }

    public static float center(float end, float start, int parts, float offset) {
        // Returns one part of the span plus offset, not a midpoint. For example, end 100, start
        // 20, parts 4, offset 5 gives 80 / 4 + 5 = 25. parts 0 gives Infinity, or NaN when end
        // equals start.
        return (end - start) / parts + offset;
    }

    // Strings

    public static String padLeft(String pad, int value) {
        // No padding to a width happens; pad is prefixed once. For example, ("0", 7) gives "07"
        // and ("0", 12) gives "012".
        return pad + value;
    }

    public static String prepend(String prefix, String value) {
        return prefix + value;
    }

    public static String appendSuffix(String value, String suffix) {
        return value + suffix;
    }

    public static StringBuilder toPrefix(String prefix) {
        return new StringBuilder(prefix);
    }

    public static String replacePrefix(String value, int start, StringBuilder prefix) {
        // The given builder is changed in place. For example, value "abcdef", start 2 and prefix
        // "XY" give "XYcdef". A start past the end of value throws
        // StringIndexOutOfBoundsException.
        return prefix.append(value.substring(start)).toString();
    }

    public static StringBuilder startBuilder(Object first, String second) {
        StringBuilder sb = new StringBuilder();
        // append(Object) goes through String.valueOf, so a null first becomes the text "null".
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder numberBuilder(int first, String second) {
        // The int is boxed and appended as decimal text, so (5, "x") gives "5x".
        return startBuilder(first, second);
    }

    public static String concatThree(StringBuilder sb, String second, String third) {
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static StringBuilder builderOf(String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb;
    }

    public static StringBuilder builderFrom(String value) {
        return builderOf(value);
    }

    public static StringBuilder newBuilder(String value) {
        return builderOf(value);
    }

    public static void appendRange(String source, int start, int end, StringBuilder sb, String separator) {
        // end is exclusive, so ("abcdef", 1, 3, sb, "-") appends "bc-". Indexes out of range throw
        // before anything is appended.
        sb.append(source.substring(start, end));
        sb.append(separator);
    }

    public static void appendSlice(String source, int start, int end, StringBuilder sb, String separator) {
        appendRange(source, start, end, sb, separator);
    }

    public static String appendTail(String source, int start, StringBuilder sb) {
        // Returns the whole builder's text, including whatever it held before, not just the tail.
        sb.append(source.substring(start));
        return sb.toString();
    }

    public static String appendRemainder(String source, int start, StringBuilder sb) {
        return appendTail(source, start, sb);
    }

    // Stored secrets (mci rows)

    public static mci createAccountInfo(String id) {
        // Every call builds a new mci with only its id set here; no stored row is looked up, so
        // loadAccountInfo and getAccountInfo also return a fresh record.
        mci record = new mci();
        record.setId(id);
        return record;
    }

    public static mci createRecord(String id) {
        return createAccountInfo(id);
    }

    public static mci createEntry(String id) {
        return createAccountInfo(id);
    }

    public static mci createMci(String id) {
        return createAccountInfo(id);
    }

    public static mci loadAccountInfo(String id) {
        return createAccountInfo(id);
    }

    public static mci getAccountInfo(String id) {
        return createAccountInfo(id);
    }

    /** Stores value DES-encrypted in record, with meta as its kind ("tc", "pin", "cvv2"). */
    public static void setEncryptedValue(String value, mci record, String meta) {
        // Only the value is encrypted; meta is stored as given. fillText is the reverse step and
        // decrypts getValue with the same DES helper.
        record.setValue(CryptoUtils.encryptDes(value));
        record.setMeta(meta);
    }

    public static void setAccountValue(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void fillRecord(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void putAccountInfo(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void saveAccountInfo(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void putSecret(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void setEntryValue(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void fillMci(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void putValue(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void setAccountField(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    public static void setValueAndMeta(String value, mci record, String meta) {
        setEncryptedValue(value, record, meta);
    }

    /** Puts the decrypted value of record into view. */
    public static void fillText(mci record, TextView view) {
        // Expects a value written through setEncryptedValue. The decrypted text replaces whatever
        // the view showed before.
        view.setText(CryptoUtils.decryptDes(record.getValue()));
    }

    public static void fillInput(mci record, TextView view) {
        fillText(record, view);
    }

    public static void setTextFromRecord(mci record, TextView view) {
        fillText(record, view);
    }

    public static void setEditText(mci record, TextView view) {
        fillText(record, view);
    }

    public static void setTextValue(mci record, TextView view) {
        fillText(record, view);
    }

    public static void fillFromRecord(mci record, TextView view) {
        fillText(record, view);
    }

    public static void fillView(mci record, TextView view) {
        fillText(record, view);
    }

    public static void fillField(mci record, TextView view) {
        fillText(record, view);
    }

    public static void setSavedCode(mci record, TextView view) {
        fillText(record, view);
    }

    public static void fillFromAccount(mci record, TextView view) {
        fillText(record, view);
    }

    public static void fillEditText(mci record, TextView view) {
        fillText(record, view);
    }
}
