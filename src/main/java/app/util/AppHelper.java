/*
 * Static helpers shared by the app's screens turn amounts, account, card and IBAN strings into
 * localized, grouped display text, check cheque payment details, and open a receipt screen filled
 * with ReceiptItem rows for each kind of transaction. Locale state lives in the static language,
 * direction and country fields, whose getters default them to fa, rtl and ir. Direction then
 * decides whether localizeNumbers produces Persian or Latin digits, so nearly every display helper
 * depends on it. Translated labels come from per-language .properties assets cached in
 * propertyFiles. saveSpukKey fills sessionKey, which encryptText and encryptBytes read, so it must
 * run before them. The closing run of one-line methods forwards to the members above.
 */
package app.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import androidx.core.view.ViewCompat;


import app.arcmenu.PromptListener;
import app.common.AlertTemplate;
import app.common.BankLogos;
import app.common.JalaliDate;
import app.common.PersianCalendar;
import app.common.PersianDateTime;
import app.common.ValidationError;
import app.common.ValidationResult;
import app.common.net.TlsSocketFactory;
import app.core.Base64Codec;
import app.core.Encoding;
import app.core.RsaKeys;
import app.core.resources.CachedPropertyFile;
import app.core.resources.StringResources;
import app.prefs.Prefs;
import app.securestore.KeyManager;
import db.helper.DatabaseHolder;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.Hint;
import ir.lorvilor.www.meb_bank.database.mciHelper;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.output.OutFinishSignNeededProcess;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqdtlsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutFinishSignNeededProcessInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.networking.IServer;
import ir.lorvilor.www.meb_bank.ui.DownloadingActivity;
import ir.lorvilor.www.meb_bank.ui.receipt.ReceiptActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public abstract class AppHelper {
    public static String serverName;
    public static String clientId;
    /**
     * Read through getDirection, getCountry and getLanguage, which store "rtl", "ir" and "fa" back
     * into these fields when they are null or empty, so after the first getter call the field is
     * never empty.
     */
    public static String direction;
    public static String country;
    public static String language;
    public static String sessionToken;

    public static boolean isInitialized;
    public static boolean hasLoaded;

    /**
     * Its bytes, taken with Encoding.CHARSET, are the AES key saveSpukKey uses to open the
     * incoming session key, so it must be set before saveSpukKey runs or that call fails with a
     * NullPointerException.
     */
    public static String keyString;
    /**
     * saveLpikKey sets this back to null every time it stores new bytes in publicKeyBytes, so a
     * key held here never outlives a key change.
     */
    public static PrivateKey privateKey;
    public static byte[] publicKeyBytes;
    public static byte[] ivBytes;

    public static String pendingAction;

    public static String statusText;
    public static String pendingMessage;
    public static Prefs session;
    /**
     * getStringRes returns an empty string until this is assigned.
     */
    public static Context appContext;
    public static Locale locale;
    public static IServer server;

    /**
     * Cache of loaded language files, one entry per language code, created lazily by loadProperty
     * and searched linearly; an entry is added only after its file has loaded.
     */
    public static List<CachedPropertyFile> propertyFiles;

    public static WeakReference<Activity> currentActivity;
    public static int attemptCount;
    /**
     * When true, initDisplayMetrics returns at once without touching the WindowManager.
     */
    public static boolean metricsLoaded;
    /**
     * Written by saveSpukKey after AES-decrypting the received key; while it stays null,
     * encryptText and encryptBytes return random text in place of a ciphertext.
     */
    public static byte[] sessionKey;
    /**
     * Built on the first getCurrencyFlag call and reused after that; maps currency codes to flag
     * drawable ids.
     */
    public static HashMap<String, Integer> currencyFlags;

    /**
     * Decrypts with AES in ECB mode with PKCS7 padding, using the JCE provider registered as "SC".
     * The key must be 16, 24 or 32 bytes and data a whole number of 16-byte blocks, or doFinal
     * throws. Every failure, a missing provider, a bad key, bad padding or null input, is printed
     * and turned into a null return, so callers must check for null.
     */
    public static byte[] decryptAes(byte[] data, byte[] key) {
        try {
            Security.getProviders();

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7PADDING", "SC");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a string of count spaces by repeated concat; zero or a negative count gives an empty
     * string. Same result as spaces, which uses a StringBuilder.
     */
    public static String padSpaces(int count) {
        String res = "";
        for (int i = 0; i < count; ++i) {
            res = res.concat(" ");
        }
        return res;
    }

    public static String spaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Substitutes "fa" for a null or empty language and writes it back, so getLanguageSetting,
     * which reads the field directly, sees the default only after this has run once.
     */
    public static String getLanguage() {
        if (language == null || language.equals("")) {
            language = "fa";
        }
        return language;
    }

    public static int getPaddingStartCompat(View view) {
        return ViewCompat.getPaddingStart(view);
    }
    public static String getCountry() {
        if (country == null || country.equals("")) {
            country = "ir";
        }
        return country;
    }

    /**
     * From API 23 Context.getColor is used, which also resolves themed color state; older devices
     * fall back to Resources.getColor.
     */
    public static int getColorCompat(Context context, int id) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static String getDirection() {
        if (direction == null || direction.equals("")) {
            direction = "rtl";
        }
        return direction;
    }

    /**
     * Resolves a string resource through the stored appContext; before appContext is assigned it
     * returns an empty string instead of throwing.
     */
    public static String getStringRes(int in) {
        if (appContext == null) return "";

        return appContext.getString(in);
    }

    /**
     * Keeps only ASCII 0-9, so Persian or Arabic-Indic digits are dropped too: "۱2-3" becomes
     * "23". A null value throws NullPointerException.
     */
    public static String digitsOnly(String value) {
        return value.replaceAll("[^0-9]", "");
    }

    /**
     * Converts density-independent pixels using the context's display density and rounds to the
     * nearest pixel: 15dp at density 1.5 is 22.5, which rounds to 23.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Formats as an ISO-style timestamp whose zone offset has no colon, for example
     * 2020-01-02T03:04:05+0330. Locale.US keeps the digits ASCII whatever the device locale. A new
     * formatter is built per call because SimpleDateFormat is not thread-safe.
     */
    public static String formatIsoDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Same as formatAmountWithUnit with no unit, so the localized "rial" label is appended.
     */
    public static SpannableStringBuilder formatAmountSpannable(Context context, Object amountValue) {
        return formatAmountWithUnit(context, amountValue, null);
    }

    /**
     * Turns any amount object into a bold, grouped, localized number followed by a space and a
     * unit. A Number is truncated through longValue. Any other value goes through its string form,
     * with commas removed, parsed as a double and truncated: "1,234.9" becomes 1234, then "1,234"
     * with digits localized. Null, blank or unparsable input leaves the amount at "0". Only the
     * number carries the bold span, not the unit.
     */
    public static SpannableStringBuilder formatAmountWithUnit(Context context, Object amountValue, String unit) {
        String amount = "0";
        try {
            if (amountValue != null) {
                if (amountValue instanceof Number) {
                    amount = String.valueOf(((Number) amountValue).longValue());
                } else {
                    // Commas are stripped first because Double.parseDouble rejects grouping
                    // separators such as "1,000".
                    String value = String.valueOf(amountValue).trim().replace(",", "");
                    if (!value.isEmpty()) {
                        amount = String.valueOf((long) Double.parseDouble(value));
                    }
                }
            }
        } catch (Exception ignored) {}

        // formatAmount(String) expects a plain integer string, which the truncation above always
        // gives; a null context makes localizeNumbers return an empty string here.
        String formattedAmount = localizeNumbers(context, formatAmount(amount));
        // A null or blank unit falls back to the translated "rial" label.
        String rial = unit == null || unit.trim().isEmpty() ? getLocalizedString(context, "rial") : unit;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(formattedAmount);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        builder.append(rial);
        return builder;
    }

    /**
     * Appends text with a foreground color and optional bold covering only the newly added range,
     * so earlier spans in the builder stay as they are. Null or empty text appends nothing.
     */
    public static void appendColoredText(SpannableStringBuilder builder, String text, int color, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends the whole text bold in color, then overlays highlightColor and bold on the first
     * occurrence of highlight only. Null text appends nothing; an empty or absent highlight leaves
     * just the base styling. Offsets are shifted by start because the builder may already hold
     * text.
     */
    public static void appendHighlightedText(SpannableStringBuilder builder, String text, String highlight, int color,
                                             int highlightColor) {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(highlight)) {
            return;
        }
        // indexOf finds only the first match, so later repeats of highlight keep the base color.
        int index = text.indexOf(highlight);
        if (index < 0) {
            return;
        }
        int highlightStart = start + index;
        int highlightEnd = highlight.length() + highlightStart;
        builder.setSpan(new ForegroundColorSpan(highlightColor), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Maps Latin digits to the digits in the persian_numbers resource. Each character of
     * english_numbers is parsed as an int and used as an index into persian_numbers, so
     * english_numbers may hold only digit characters, or Integer.valueOf throws, and
     * persian_numbers must list its digits in value order. Null or empty input returns an empty
     * string.
     */
    public static String toPersianDigits(Context context, String input) {
        if (input == null || input.equals(""))
            return "";
        String persian = context.getString(R.string.persian_numbers);
        String english = context.getString(R.string.english_numbers);
        char[] digits = english.toCharArray();
        for (final char number : digits) {
            // The digit's value is its position in persian_numbers: "7" takes persian.substring(7,
            // 8).
            int pos = Integer.valueOf(String.valueOf(number));

            input = input.replace(String.valueOf(number),
                    persian.substring(pos, pos + 1));
        }
        return input;
    }

    // عکس تابع بالا
    public static String toEnglishDigits(Context context, String input) {
        // The i-th character of persian_numbers and of arabic_numbers is replaced by the ASCII
        // text of i, so each resource must list its digits in value order starting at zero.
        // Characters other than those digits pass through unchanged. Unlike toPersianDigits there
        // is no null guard, so null input throws.
        String persian = context.getString(R.string.persian_numbers);
        String arabic = context.getString(R.string.arabic_numbers);
        char[] pars = persian.toCharArray();
        char[] arab = arabic.toCharArray();

        Integer counter = 0;
        for (final char number : pars) {
            input = input.replace(String.valueOf(number), counter.toString());
            counter++;
        }
        counter = 0;
        for (final char number : arab) {
            input = input.replace(String.valueOf(number), counter.toString());
            counter++;
        }
        return input;
    }


    /**
     * Converts Persian and Arabic-Indic digits to ASCII by their offset from the zero digit of
     * each block, without touching resources. Anything else is copied unchanged and null gives an
     * empty string; validateChequePayment relies on this null handling.
     */
    public static String toLatinDigits(String input) {
        if (input == null) return "";
        StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '۰' && c <= '۹') { // Persian
                sb.append((char) (c - '۰' + '0'));
            } else if (c >= '٠' && c <= '٩') { // Arabic
                sb.append((char) (c - '٠' + '0'));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads the number after the last slash, so "12/۳۴" gives 34 and "۵۶" gives 56. Returns null
     * for null input, an empty tail such as "12/", any leftover non-digit character, or a value
     * beyond the long range, since all of these make parseLong throw. A leading minus or plus sign
     * is still accepted by parseLong.
     */
    public static Long parseTrailingNumber(String value) {
        if (value == null) return null;

        // Without a slash the whole string is parsed.
        int slash = value.lastIndexOf('/');
        if (slash >= 0) {
            value = value.substring(slash + 1);
        }

        value = value.trim();
        StringBuilder digitsOnly = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= '۰' && c <= '۹') {
                digitsOnly.append((char) (c - '۰' + '0'));
            } else if (c >= '٠' && c <= '٩') {
                digitsOnly.append((char) (c - '٠' + '0'));
            } else {
                digitsOnly.append(c);
            }
        }

        String numeric = digitsOnly.toString();
        if (numeric.isEmpty()) return null;

        try {
            return Long.parseLong(numeric);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    /**
     * Encrypts the UTF-8 bytes of data through RsaKeys.encrypt with sessionKey and returns them as
     * Base64. With no session key it returns Base64Codec.randomString(512) instead, so the caller
     * always gets a string of some kind. A null data throws NullPointerException.
     */
    public static String encryptText(String data) {
        if (sessionKey != null) {
            byte[] key = sessionKey;
            byte[] keyEncrypted = RsaKeys.encrypt(key, data.getBytes(Encoding.CHARSET));
            return Base64Codec.encode(keyEncrypted);
        }

        return Base64Codec.randomString(512);
    }

    /**
     * Same as encryptText for raw bytes.
     */
    public static String encryptBytes(byte[] data) {
        if (sessionKey != null) {
            byte[] key = sessionKey;
            byte[] keyEncrypted = RsaKeys.encrypt(key, data);
            return Base64Codec.encode(keyEncrypted);
        }

        return Base64Codec.randomString(512);
    }

    /**
     * Groups with commas and no decimals in the English locale, so the digits stay ASCII until
     * localizeNumbers runs: 1234567 gives "1,234,567".
     */
    public static String formatInteger(long amount) {
        NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);
        return numberFormat.format(amount);
    }

    /**
     * NumberFormat's number instance keeps at most three fraction digits and groups with commas:
     * 1234.5678 gives "1,234.568".
     */
    public static String formatDecimal(double amount) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        return numberFormat.format(amount);
    }

    public static String formatAmount(double amount) {
        return formatDecimal(amount);
    }

    /**
     * Null or empty gives "0". Otherwise the string must be a plain integer in the long range;
     * "1,000" or "12.5" makes Long.valueOf throw NumberFormatException, which callers such as the
     * receipt builders do not catch.
     */
    public static String formatAmount(String sAmount) {
        if (sAmount == null || sAmount.equals("")) {
            return "0";
        }
        long amount = Long.valueOf(sAmount);
        return formatInteger(amount);
    }

    /**
     * Strips slashes and commas, then cuts the digits into groups of 4, 2 and 3 followed by the
     * rest, joined with Config.ACCOUNT_DELIMETER, and localizes the digits. For
     * "123456789012345678" the groups are 1234, 56, 789 and 012345678. Null or empty returns an
     * empty string, and input shorter than nine characters makes substring throw, which the catch
     * also turns into an empty string.
     */
    public static String formatAccountNumber(Context context, String accountNumber) {
        try {
            if (accountNumber == null || accountNumber.equals("")) {
                return "";
            }
            accountNumber = accountNumber.replace("/", "");
            accountNumber = accountNumber.replace(",", "");

            accountNumber = accountNumber.substring(0, 4) + Config.ACCOUNT_DELIMETER +
                    accountNumber.substring(4, 6) + Config.ACCOUNT_DELIMETER +
                    accountNumber.substring(6, 9) + Config.ACCOUNT_DELIMETER +
                    accountNumber.substring(9);

            return localizeNumbers(context, accountNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Same grouping as formatAccountNumber with no up-front empty check; null or short input
     * reaches substring, throws, and comes back as an empty string through the catch.
     */
    public static String formatAccountNumberStrict(Context context, String accountNumber) {
        try {
            accountNumber = accountNumber.replace("/", "");
            accountNumber = accountNumber.replace(",", "");

            accountNumber = accountNumber.substring(0, 4) + Config.ACCOUNT_DELIMETER +
                    accountNumber.substring(4, 6) + Config.ACCOUNT_DELIMETER +
                    accountNumber.substring(6, 9) + Config.ACCOUNT_DELIMETER +
                    accountNumber.substring(9);

            return localizeNumbers(context, accountNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Euclidean distance between two points, computed in float.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The differences are squared in int arithmetic before the square root, so the result is exact
     * only while x*x + y*y fits in an int, that is for differences up to about 46340 on each axis.
     */
    public static float intDistance(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Prefers the server's status code, trimmed and upper-cased. Otherwise it classifies the
     * free-text status by keyword, in English or as escaped non-Latin text, into one of the short
     * codes, and returns an empty string when nothing matches.
     */
    public static String getChequeStatusCode(OutChqdtlsInner cheque) {
        String statusCode = cheque.getChequeStatusCode();
        // The code is read twice; the first read only decides whether a non-blank code exists.
        if (statusCode != null && !statusCode.trim().isEmpty()) {
            return cheque.getChequeStatusCode().trim().toUpperCase(Locale.US);
        }
        // Lower-casing with Locale.US keeps the English keyword matching stable in any device
        // locale; a null status becomes an empty string and so matches nothing.
        String status = cheque.getStatus() == null ? "" : cheque.getStatus().toLowerCase(Locale.US);
        // The order of these tests matters because longer phrases contain shorter keywords tested
        // later. "paid after return" also contains "return" and "paid", and "after block" contains
        // "block", so the more specific codes SBR and PAR must be checked before S, R and P.
        if (status.contains("\u067e\u0633 \u0627\u0632 \u0645\u0633\u062f\u0648\u062f\u06cc")
                || status.contains("after block")) {
            return "SBR";
        }
        if (status.contains("\u0642\u0633\u0645\u062a\u06cc") || status.contains("partial")) {
            return "PP";
        }
        if (status.contains("\u067e\u0631\u062f\u0627\u062e\u062a\u06cc \u0628\u0631\u06af\u0634\u062a\u06cc")
                || status.contains("\u0628\u0639\u062f \u0627\u0632 \u0628\u0631\u06af\u0634\u062a\u06cc")
                || status.contains("paid after return")) {
            return "PAR";
        }
        if (status.contains("\u0627\u0628\u0637\u0627\u0644") || status.contains("cancel")) {
            return "C";
        }
        if (status.contains("\u0645\u062a\u0648\u0642\u0641")
                || status.contains("\u0645\u0633\u062f\u0648\u062f")
                || status.contains("\u0645\u0641\u0642\u0648\u062f") || status.contains("stop")
                || status.contains("block") || status.contains("lost")) {
            return "S";
        }
        if (status.contains("\u062a\u0633\u0644\u06cc\u0645") || status.contains("submit")) {
            return "U";
        }
        if (status.contains("\u0628\u0631\u06af\u0634\u062a") || status.contains("return")
                || status.contains("bounce")) {
            return "R";
        }
        if (status.contains("\u067e\u0631\u062f\u0627\u062e\u062a") || status.contains("paid")) {
            return "P";
        }
        if (status.contains("\u0635\u0627\u062f\u0631") || status.contains("issue")) {
            return "I";
        }
        return "";
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace and leaves every other
     * character as it is. A non-letter does not use up the pending capital, so "a 1b" becomes "A
     * 1B". Null or empty text is returned unchanged.
     */
    public static String capitalizeWords(String text) {
        if (TextUtils.isEmpty(text)) return text;

        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }

    /**
     * Converts a Jalali date through PersianCalendar.toGregorian and builds a Date in the device's
     * default time zone from its fields and the given clock time; the month is passed straight to
     * GregorianCalendar, which counts months from zero.
     */
    public static Date jalaliToDate(int year, int month, int day, int hour, int min, int sec) {
        JalaliDate jdt = new JalaliDate(year, month, day);
        JalaliDate date = PersianCalendar.toGregorian(jdt);

        Calendar cal = new GregorianCalendar(date.year, date.month, date.day, hour, min, sec);
        return cal.getTime();
    }

    /**
     * Takes the first ten characters, for example "1402/05/17" from "1402/05/17 10:20", splits on
     * separator, which is a regular expression, and parses each part. localizeNumbers may turn the
     * digits Persian, which still parse because Integer.parseInt accepts any Unicode decimal
     * digit; the result here is [1402, 5, 17]. Values shorter than ten characters throw
     * StringIndexOutOfBoundsException.
     */
    public static int[] parseDateParts(Context context, String value, String separator) {
        String[] parts = localizeNumbers(context, value.substring(0, 10)).split(separator);
        return new int[]{Integer.parseInt(localizeNumbers(context, parts[0])),
                Integer.parseInt(localizeNumbers(context, parts[1])),
                Integer.parseInt(localizeNumbers(context, parts[2]))};
    }

    /**
     * Same approach for a time: "10:20:30" with ":" uses only "10:20" and gives [10, 20]. Needs at
     * least five characters.
     */
    public static int[] parseTimeParts(Context context, String value, String separator) {
        String[] parts = localizeNumbers(context, value.substring(0, 5)).split(separator);
        return new int[]{Integer.parseInt(localizeNumbers(context, parts[0])),
                Integer.parseInt(localizeNumbers(context, parts[1]))};
    }

    /**
     * Uses the measured size, so the rectangle is meaningful only after the view has gone through
     * a measure pass.
     */
    public static RectF getRectInWindow(View view) {
        int[] locations = new int[2];

        view.getLocationInWindow(locations);

        return new RectF(locations[0], locations[1], locations[0] + view.getMeasuredWidth(), locations[1] + view.getMeasuredHeight());
    }

    /**
     * Same as getRectInWindow with screen coordinates, which also include the window's own offset
     * on the screen.
     */
    public static RectF getRectOnScreen(View view) {
        int[] locations = new int[2];

        view.getLocationOnScreen(locations);

        return new RectF(locations[0], locations[1], locations[0] + view.getMeasuredWidth(), locations[1] + view.getMeasuredHeight());
    }

    /**
     * Compares loopers, so it passes only on the thread that owns the main looper.
     */
    public static void requireMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static <T> T requireNonNull(final T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static void checkArgument(boolean statement) {
        if (!statement) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Accepts the closed range 0 to 360, both ends included.
     */
    public static void checkAngle(int angle) {
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <=360", angle));
        }
    }

    /**
     * Rejects zero as well as negative speeds.
     */
    public static void checkSpeed(float speed) {
        if (speed <= 0) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static void checkPositive(float value, String description) {
        if (value < 0) {
            throw new IllegalArgumentException(String.format("%s %f must be positive", description, value));
        }
    }

    /**
     * Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3, unlike Math.round, which gives -2
     * for -2.5.
     */
    public static int roundToInt(float value) {
        return (int) (value + (value < 0 ? -0.5f : 0.5f));
    }

    /**
     * Chooses the digit set by layout direction: rtl gives Persian digits through toPersianDigits,
     * any other value gives ASCII digits through toEnglishDigits. A null context or null or empty
     * input returns an empty string, which many receipt rows rely on for missing values.
     */
    public static String localizeNumbers(Context context, String input) {
        if (context != null && input != null && !input.equals("")) {
            String direction = getDirection();

            if (direction.equals("rtl")) {
                return toPersianDigits(context, input);
            } else {
                return toEnglishDigits(context, input);
            }
        } else {
            return "";
        }
    }

    /**
     * Same split by direction as localizeNumbers, but reads the digit strings from StringResources
     * ids rather than R.string. The empty check covers only the rtl branch, so on the other branch
     * a null input reaches normalizeDigits and throws.
     */
    public static String localizeDigits(Context context, String input) {
        String direction = getDirection();

        if (direction.equals("rtl")) {
            if (input == null || input.equals("")) {
                return "";
            }
            String persian = context.getResources().getString(StringResources.persian_numbers);
            String english = context.getResources().getString(StringResources.english_numbers);
            char[] digits = english.toCharArray();
            for (final char number : digits) {
                int pos = Integer.valueOf(String.valueOf(number));

                input = input.replace(String.valueOf(number),
                        persian.substring(pos, pos + 1));
            }
            return input;
        } else {
            return normalizeDigits(context, input);
        }
    }

    // عکس فانکشن بالا
    public static String normalizeDigits(Context context, String input) {
        // The same replacement as toEnglishDigits, reading the digit strings through
        // StringResources ids.
        String persian = context.getResources().getString(StringResources.persian_numbers);
        String arabic = context.getResources().getString(StringResources.arabic_numbers);
        char[] pars = persian.toCharArray();
        char[] arab = arabic.toCharArray();

        Integer counter = 0;
        for (final char number : pars) {
            input = input.replace(String.valueOf(number), counter.toString());
            counter++;
        }
        counter = 0;
        for (final char number : arab) {
            input = input.replace(String.valueOf(number), counter.toString());
            counter++;
        }
        return input;
    }

    /**
     * True only when the iterable holds at least one receiver and every receiver's id type is "1"
     * or "3". A null iterable, an empty one or any null element gives false.
     */
    public static boolean allReceiversHaveType1Or3(Iterable<ChqReceiversEntity> receivers) {
        if (receivers == null) return false;

        boolean hasReceiver = false;
        for (ChqReceiversEntity receiver : receivers) {
            if (receiver == null) return false;
            if (!"1".equals(receiver.getIdType()) && !"3".equals(receiver.getIdType())) {
                return false;
            }
            hasReceiver = true;
        }

        return hasReceiver;
    }

    /**
     * True when any non-null receiver has id type "2" or "4"; null receivers are skipped rather
     * than failing the check.
     */
    public static boolean hasNationalIdReceiver(Iterable<ChqReceiversEntity> receivers) {
        if (receivers == null) return false;

        for (ChqReceiversEntity receiver : receivers) {
            if (receiver == null) continue;
            if ("2".equals(receiver.getIdType()) || "4".equals(receiver.getIdType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Normalizes both values to ASCII digits, with null becoming empty, then reports the first
     * problem found. Both empty while some receiver has id type 2 or 4 gives
     * PAYMENT_DETAILS_REQUIRED. Otherwise a non-empty IBAN must be exactly 24 digits, and a
     * non-empty payment id 5 to 30 digits. For example, an IBAN of "۱۲۳" fails with INVALID_IBAN.
     * The normalized values go back in the result so callers send what was checked.
     */
    public static ValidationResult validateChequePayment(Iterable<ChqReceiversEntity> receivers, String iban, String paymentId) {
        String normalizedIban = toLatinDigits(iban);
        // When every receiver has id type 1 or 3, the payment id is discarded and never validated
        // or returned.
        String normalizedPaymentId = allReceiversHaveType1Or3(receivers) ? "" : toLatinDigits(paymentId);

        ValidationError error = ValidationError.NONE;

        // The IBAN is expected without its "IR" prefix, which bindPaymentDetails adds back only
        // for display.
        if (normalizedIban.isEmpty() && normalizedPaymentId.isEmpty() && hasNationalIdReceiver(receivers)) {
            error = ValidationError.PAYMENT_DETAILS_REQUIRED;
        } else if (!normalizedIban.isEmpty() && !isDigitsWithLength(normalizedIban, 24, 24)) {
            error = ValidationError.INVALID_IBAN;
        } else if (!normalizedPaymentId.isEmpty() && !isDigitsWithLength(normalizedPaymentId, 5, 30)) {
            error = ValidationError.INVALID_PAYMENT_ID;
        }

        return new ValidationResult(error, normalizedIban, normalizedPaymentId, null);
    }

    /**
     * Chooses the message by the enum's ordinal, so this depends on the declaration order of
     * ValidationError: ordinals 1, 2 and 3 map to the three messages and every other value shows
     * nothing.
     */
    public static void showChequePaymentError(Context context, ValidationError error) {
        int ordinal = error.ordinal();
        String messageKey;
        if (ordinal == 1) {
            messageKey = "cheque_payment_details_required";
        } else if (ordinal == 2) {
            messageKey = "cheque_payment_details_invalid_iban";
        } else if (ordinal == 3) {
            messageKey = "cheque_payment_details_invalid_payment_id";
        } else {
            return;
        }
        Toast.makeText(context, getLocalizedString(context, messageKey), Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the whole container when both values are null or empty; otherwise each row is shown or
     * hidden on its own by setLabeledText.
     */
    public static void bindPaymentDetails(View container, String iban, String paymentId) {
        boolean hasIban = iban != null && !iban.isEmpty();
        boolean hasPaymentId = paymentId != null && !paymentId.isEmpty();
        container.setVisibility(hasIban || hasPaymentId ? View.VISIBLE : View.GONE);

        SpTextView ibanView = container.findViewById(R.id.txtPaymentDetailsIban);
        SpTextView paymentIdView = container.findViewById(R.id.txtPaymentDetailsPaymentId);
        // The stored IBAN carries no country prefix, so "IR" is put back in front only for
        // display.
        setLabeledText(ibanView, "cheque_payment_details_iban", hasIban ? "IR" + iban : null);
        setLabeledText(paymentIdView, "payment_id", hasPaymentId ? paymentId : null);
    }

    /**
     * Checks the length range, both ends included, before scanning, then accepts only ASCII 0-9.
     * Run toLatinDigits first if Persian digits may be present. A null value throws.
     */
    public static boolean isDigitsWithLength(String value, int minLength, int maxLength) {
        if (value.length() < minLength || value.length() > maxLength) return false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < '0' || c > '9') return false;
        }
        return true;
    }

    /**
     * A null value hides the view and clears its text; any other value, including an empty string,
     * shows "label: value" with the label read from the properties files.
     */
    public static void setLabeledText(SpTextView view, String labelKey, String value) {
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
        if (value == null) {
            view.setText("");
            return;
        }

        Context context = view.getContext();
        // The value is wrapped as left-to-right text so digit groups such as an IBAN keep their
        // order inside a right-to-left label; the formatter's context direction follows the app's
        // stored direction, not the view's.
        BidiFormatter formatter = BidiFormatter.getInstance("rtl".equals(getDirection()));
        String formattedValue = formatter.unicodeWrap(localizeNumbers(context, value), TextDirectionHeuristicsCompat.LTR);
        view.setText(getLocalizedString(context, labelKey) + ": " + formattedValue);
    }

    /**
     * Picks an edge by the view's layout direction: in RTL it returns left, plus the end padding
     * when asked; in LTR it returns right, minus the end padding. A null view gives 0.
     */
    public static int getViewStart(View v, boolean includePadding) {
        if (v == null) return 0;
        if (isRtlLayout(v)) {
            if (includePadding) {
                return v.getLeft() + ViewCompat.getPaddingEnd(v);
            } else {
                return v.getLeft();
            }
        } else {
            if (includePadding) {
                return v.getRight() - ViewCompat.getPaddingEnd(v);
            } else {
                return v.getRight();
            }
        }
    }

    /**
     * The mirror of getViewStart: right minus the start padding in RTL, left plus the start
     * padding in LTR, and 0 for a null view.
     */
    public static int getViewEnd(View v, boolean includePadding) {
        if (v == null) return 0;
        if (isRtlLayout(v)) {
            if (includePadding) {
                return v.getRight() - getPaddingStartCompat(v);
            } else {
                return v.getRight();
            }
        } else {
            if (includePadding) {
                return v.getLeft() + getPaddingStartCompat(v);
            } else {
                return v.getLeft();
            }
        }
    }

    public static boolean isRtlLayout(View v) {
        return ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getViewWidth(View v) {
        return (v == null) ? 0 : v.getWidth();
    }

    /**
     * Sum of start and end margins. The view's layout params must be MarginLayoutParams or the
     * cast throws ClassCastException; getMarginEnd and getMarginStart below need the same.
     */
    public static int getHorizontalMargins(View v) {
        if (v == null) return 0;
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        return lp.getMarginStart() + lp.getMarginEnd();
    }

    public static int getMarginEnd(View view) {
        if (view == null) return 0;

        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());

        return lp.getMarginEnd();
    }

    public static int getMarginStart(View view) {
        if (view == null) return 0;

        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());

        return lp.getMarginStart();
    }

    /**
     * Must receive the same listener instance that was added, or nothing is removed.
     */
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(listener);
    }

    public static int sumArray(int[] array) {
        int sum = 0;
        for (int i : array) {
            sum += i;
        }
        return sum;
    }

    /**
     * Computes progress as play time over duration, clamps it to at most 1, and passes it through
     * the animator's interpolator. At 150 ms of 300 that is 0.5 before interpolation. A zero
     * duration gives 0 rather than a division by zero.
     */
    public static float getAnimatedFraction(ValueAnimator animator) {
        float duration = animator.getDuration();
        float fraction = duration > 0 ? (float) animator.getCurrentPlayTime() / duration : 0f;
        fraction = Math.min(1f, fraction);
        return animator.getInterpolator().getInterpolation(fraction);
    }

    /**
     * Boxes each char into a Character array; null text gives an empty array.
     */
    public static Character[] toCharacterArray(String text) {
        if (text == null) {
            return new Character[0];
        }
        try {
            char[] chars = text.toCharArray();
            Character[] characters = new Character[chars.length];
            for (int i = 0; i < chars.length; i++) {
                characters[i] = chars[i];
            }
            return characters;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Character[0];
        }
    }

    /**
     * Rebuilds a string from the array and skips null slots, so a blanked-out entry simply
     * disappears.
     */
    public static String joinCharacters(Character[] characters) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null) {
                sb.append(characters[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Removes slashes, commas and spaces, then localizes the digits; null input throws inside the
     * try and comes back as an empty string.
     */
    public static String cleanAndLocalize(Context context, String input) {
        try {
            input = input.replace("/", "");
            input = input.replace(",", "");
            input = input.replace(" ", "");

            return localizeNumbers(context, input);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the text before the second space of the trimmed input, that is its first two words,
     * when it has at least two spaces; otherwise the trimmed input. "Ali Reza Ahmadi" gives "Ali
     * Reza", and "Ali Reza" comes back whole. Null input ends in the catch and gives an empty
     * string.
     */
    public static String firstWords(String input) {
        try {
            int cnt;
            String name = input.trim();
            if (name == null || name.length() == 0) {
                cnt = 0;
            } else {
                cnt = 0;
                int index = 0;
                // Counts every single space, so a double space between two words already counts as
                // two.
                while ((index = name.indexOf(" ", index)) != -1) {
                    cnt++;
                    index++;
                }
            }
            if (cnt > 1) {
                name = input.trim();

                // The loop body runs once, moving lastIndex from the first space to the second.
                int counter = 2;
                int firstIndex, lastIndex = 0;
                firstIndex = name.indexOf(" ");
                while (--counter > 0 && firstIndex != -1) {
                    lastIndex = name.indexOf(" ", firstIndex + 1);
                    firstIndex = lastIndex;
                }
                // lastIndex indexes the trimmed string, so the cut is taken from the same trimmed
                // text.
                String fwords = input.trim().substring(0, lastIndex);

                return fwords;
            } else {
                return input.trim();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Starts the activity with no extras; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
     * which this does not add.
     */
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithTitle(Context context, String title, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passes the title and combines clear-top, single-top and reorder-to-front, so an existing
     * instance of the activity in the task is reused rather than stacked again.
     */
    public static void startActivityClearTop(Context context, String title, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * The card object goes in extra "p1" and the string in "p2", the same key scheme
     * startActivityWithParams uses.
     */
    public static void startActivityWithCard(Context context, String title, Class<?> cls, OutCardObjsInner card1, String card2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("p" + String.valueOf(1), card1);
        intent.putExtra("p" + String.valueOf(2), card2);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Each vararg becomes extra "p1", "p2" and so on, in order, so the receiving screen must read
     * them by position; no params adds no "p" extras.
     */
    public static void startActivityWithParams(Context context, String title, String subTitle, Class<?> cls, String... p) {
        Intent intent = new Intent(context, cls);
        int counter = 1;
        for (String pStr : p) {
            intent.putExtra("p" + String.valueOf(counter), pStr);
            counter++;
        }
        intent.putExtra("title", title);
        intent.putExtra("sub_title", subTitle);
        context.startActivity(intent);
    }

    /**
     * Looks up key in the current language's properties file. A key absent from a loaded file
     * gives null, a file that cannot be read gives "???????", and any other exception gives an
     * empty string.
     */
    public static String getLocalizedString(Context context, String key) {

        try {

            String loc = getLanguage();

            String val = loadProperty(context, key, loc);

            return val;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }
    /**
     * Serves key from the cached file for loc, or loads assets/<loc>.properties as UTF-8 on first
     * use and caches it. A file that fails to open is not cached, so every later call tries again.
     * getProperty returns null for a missing key.
     */
    public static String loadProperty(Context context, String key, String loc) {
        if (propertyFiles == null) {
            propertyFiles = new ArrayList<CachedPropertyFile>();
        }

        Properties props = null;

        Resources resources = context.getResources();
        AssetManager assetManager = context.getAssets();

        // Cache entries are matched on their language code; the first match wins.
        for (CachedPropertyFile pf : propertyFiles) {
            if (pf.name.equals(loc)) {
                props = pf.properties;
                break;
            }
        }

        if (props != null) {

            // A cached file without the key gives null, not the placeholder returned below.
            return props.getProperty(key);
        } else {
            try {
                // The file name comes straight from the language code, for example fa.properties
                // for "fa".
                InputStream inputStream = assetManager.open(loc + ".properties");
                props = new Properties();
                props.load(new InputStreamReader(inputStream, Charset.forName("UTF-8")));

                CachedPropertyFile f = new CachedPropertyFile();
                f.name = loc;
                f.properties = props;

                propertyFiles.add(f);

                return props.getProperty(key);

            } catch (Resources.NotFoundException e) {
                Log.e("PropReader", e.getMessage(), e);
            } catch (IOException e) {
                Log.e("PropReader", e.getMessage(), e);
            }
        }
        // Reached only when the file failed to load; callers see this placeholder rather than an
        // exception.
        return "???????";
    }

    /**
     * Shows the prompt once per tagged view. A null target, a target without a tag, or one whose
     * tag is already marked shown in the hint table is skipped. The tag must be a String, or the
     * cast throws.
     */
    public static void showPromptDelayed(Context ctx, View target, final String intro, final String info, final PromptListener listener) {

        if (target == null) return;

        if (target.getTag() == null) return;

        // Checked before posting so that a second request does not queue a prompt that was already
        // recorded as shown.
        if (isHintShown(ctx, (String) target.getTag())) {
            return;
        }

        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, normally the main thread; the 200 ms delay runs showPrompt later on that
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            showPrompt(target, ctx, intro, info, listener);
        }, 200);
    }

    /**
     * Records the hint as shown before building the prompt, so even a prompt that fails to display
     * is not offered again. The context must be an Activity because the prompt builder is cast to
     * one. The listener is not passed to the builder.
     */
    public static void showPrompt(View target, Context context, String intro, String info, PromptListener listener) {
        if (target == null) return;

        saveHintShown(context, (String) target.getTag(), true);

        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder((Activity) context);
        builder.setTarget(target);
        builder.setPrimaryText(intro);
        builder.setSecondaryText(info);
        builder.setFocalColour(Color.GRAY);
        builder.show();
    }

    /**
     * Reads the first Hint row with this id; no row or a SQLException counts as not shown.
     */
    public static boolean isHintShown(Context context, String id) {
        mciHelper m_dBhelper = new DatabaseHolder(context).getHelper();
        try {
            List<Hint> list = (List<Hint>) m_dBhelper.getHintDao().queryForEq("id", id);

            if (list.size() == 0) return false;

            return list.get(0).shown;

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Upserts: creates a Hint row when none exists for the id, otherwise updates the shown flag on
     * the first match. Database errors are printed and swallowed.
     */
    public static void saveHintShown(Context context, String id, boolean state) {
        mciHelper m_dBhelper = new DatabaseHolder(context).getHelper();
        try {
            List<Hint> list = (List<Hint>) m_dBhelper.getHintDao().queryForEq("id", id);

            if (list.size() == 0) {
                Hint hint = new Hint();
                hint.setId(id);
                hint.setShown(state);
                m_dBhelper.getHintDao().create(hint);
            } else {
                Hint hint = list.get(0);
                hint.setShown(state);
                m_dBhelper.getHintDao().update(hint);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts slashes after the 4th, 6th and 9th characters, so the input must be at least nine
     * characters long or substring throws.
     */
    public static String formatDateSlashes(String date)
    {
        return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" +
                date.substring(6, 9) + "/" +
                date.substring(9, date.length());
    }

    /**
     * Computes n choose k by multiplying the factors above the larger of k and n-k while dividing
     * by 1, 2, 3 and so on in step. Each division is exact because the running product always
     * holds j consecutive integers, which are divisible by j!. For n=5, k=2: 5/1 = 5, then 5*4/2 =
     * 10. int arithmetic overflows for large n.
     */
    public static int binomial(int n, int k) {
        int minDenominator = n - k;
        int maxDenominator = k;
        if (minDenominator > maxDenominator) {
            minDenominator = k;
            maxDenominator = n - k;
        }
        int value = 1;
        int j = 1;
        // Dividing inside the loop keeps the intermediate value small; any divisors left over are
        // applied by the while loop that follows.
        for (int i = n; i > maxDenominator; i--) {
            value *= i;
            if (j <= minDenominator) {
                value /= j;
                j++;
            }
        }
        while (j <= minDenominator) {
            value /= j;
            j++;
        }
        return value;
    }

    /**
     * Computes the combinatorial value of a set of element widths, excluding
     * widths above {@code maxWidth} and optionally patterns without a narrow element.
     */
    public static int computeRssValue(int[] widths, int maxWidth, boolean noNarrow) {
        // Counts how many valid width patterns with the same total and element count sort before
        // this one. For widths {2,1} with a large maxWidth: the first element could have been
        // width 1, leaving 2 for the last element, which is one pattern, so the value is 1.
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int elements = widths.length;
        int value = 0;
        int narrowMask = 0;
        // The last element's width follows from the total, so only the first n-1 elements are
        // enumerated.
        for (int bar = 0; bar < elements - 1; bar++) {
            int elementMask = 1 << bar;
            narrowMask |= elementMask;
            int elementWidth = 1;
            while (elementWidth < widths[bar]) {
                int remaining = total - elementWidth;
                int barsLeft = elements - bar;
                int subValue = binomial(remaining - 1, barsLeft - 2);
                // narrowMask is zero only when no earlier element had width 1 and the current
                // trial width is above 1; patterns whose remaining elements also avoid width 1 are
                // then removed.
                if (noNarrow && narrowMask == 0 && remaining - (barsLeft - 1) >= barsLeft - 1) {
                    subValue -= binomial(remaining - barsLeft, barsLeft - 2);
                }
                // With two or more elements left, patterns where one remaining element would be
                // wider than maxWidth are subtracted, weighted by the number of positions that
                // element could take.
                if (barsLeft - 1 > 1) {
                    int lessValue = 0;
                    for (int widest = remaining - (barsLeft - 2); widest > maxWidth; widest--) {
                        lessValue += binomial(remaining - widest - 1, barsLeft - 3);
                    }
                    subValue -= (elements - 1 - bar) * lessValue;
                } else if (remaining > maxWidth) {
                    subValue--;
                }
                value += subValue;
                elementWidth++;
                narrowMask &= ~elementMask;
            }
            // After the loop elementWidth equals widths[bar], so total shrinks by this element's
            // actual width before the next element is counted.
            total -= elementWidth;
        }
        return value;
    }

    /**
     * Builds a TLS 1.2 socket factory that trusts only the five bundled X.509 certificates rather
     * than the device's CA store, so a server chain must lead to one of them. MEBMOBILE_.instance
     * must already exist for the raw resources to be read. The result is wrapped in
     * TlsSocketFactory.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Load the pinned CA certificates
            Resources res = MEBMOBILE_.instance.getResources();
            InputStream ca2025 = res.openRawResource(R.raw.certificate2025);
            InputStream ca2026 = res.openRawResource(R.raw.certificate2026);
            InputStream ca2026July = res.openRawResource(R.raw.certificate_july2025_2026);
            InputStream ca2027 = res.openRawResource(R.raw.certificate2027);
            InputStream ca2027new = res.openRawResource(R.raw.certificate2027new);

            Certificate cert2025 = cf.generateCertificate(ca2025);
            Certificate cert2026 = cf.generateCertificate(ca2026);
            Certificate cert2026July = cf.generateCertificate(ca2026July);
            Certificate cert2027 = cf.generateCertificate(ca2027);
            Certificate cert2027new = cf.generateCertificate(ca2027new);

            ca2025.close();
            ca2026.close();
            ca2026July.close();
            ca2027.close();
            ca2027new.close();

            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A key store must be loaded, here empty from null, before setCertificateEntry may be
            // called.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca1", cert2025);
            keyStore.setCertificateEntry("ca2", cert2026);
            keyStore.setCertificateEntry("ca3", cert2026July);
            keyStore.setCertificateEntry("ca4", cert2027);
            keyStore.setCertificateEntry("ca5", cert2027new);

            // Create a TrustManager that trusts the CAs in our KeyStore
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers are built from this key store alone, so adding or rotating a
            // server certificate means bundling it and adding an entry above.
            tmf.init(keyStore);

            // Create an SSLContext with our TrustManager
            sslContext.init(null, tmf.getTrustManagers(), null);

            return new TlsSocketFactory(sslContext.getSocketFactory());
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow, so callers
            // see, for example, a CertificateException without it being declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows the original throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * True when the input has exactly 18 characters after removing slashes and commas; the
     * characters themselves are not checked. Null input is caught and gives false.
     */
    public static boolean isAccountNumber18(String in) {
        try {
            in = in.replace("/", "");
            in = in.replace(",", "");
            if (in.length() == 18) return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Runs the ISO 13616 mod-97 check. Digits are first made ASCII, then the four leading
     * characters are moved to the end as the fixed digits 1827 followed by the two check digits,
     * and the whole string is read as a BigInteger. A valid IBAN leaves remainder 1. Input without
     * the "IR" prefix is taken to start with its two check digits. Letters, spaces or short input
     * throw and give false.
     */
    public static boolean isValidIban(Context context, String iban) {
        try {
            String english = toEnglishDigits(context, iban);
            // The prefix test is case-sensitive, so a lower-case "ir" takes the second branch and
            // fails.
            String coded = english.startsWith("IR") ? english.substring(4) + "1827" + english.substring(2, 4)
                    : english.substring(2) + "1827" + english.substring(0, 2);
            return new BigInteger(coded).remainder(BigInteger.valueOf(97L)).equals(BigInteger.ONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * An input longer than two characters that starts with "IR" in any case is treated as an IBAN
     * and only localized; an 18-character value is formatted as an account number. Anything else,
     * including null and empty, gives an empty string.
     */
    public static String normalizeIdentifier(Context context, String input) {
        try {
            if (input == null || input.equals("")) {
                return "";
            }
            if (input.length() > 2 && input.toUpperCase().startsWith("IR")) {
                return localizeNumbers(context, input);
            } else if (isAccountNumber18(input)) {
                return formatAccountNumber(context, input);
            }
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Only when the language is "en" and the label equals the escaped default currency label is it
     * replaced by "IRR"; every other input is returned as is.
     */
    public static String currencyLabel(String inp) {
        return getLanguage().equals("en") && inp.equals("\u0631\u06cc\u0627\u0644") ? "IRR" : inp;
    }

    /**
     * Needs an existing file. On API 26 and later, without permission to install packages, it
     * shows a message whose callback opens this app's unknown-sources settings page and returns
     * without installing, so the caller must call again after the user grants it. Otherwise it
     * opens the system installer on a FileProvider URI. Failures are logged rather than thrown.
     */
    public static void installApk(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            Log.e("INSTALL", "APK file missing: " + apkFile);
            return;
        }

        try {
            // API 26+ must check if allowed to install
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // canRequestPackageInstalls is false until the user allows this app to install
                // packages.
                if (!context.getPackageManager().canRequestPackageInstalls()) {

                    AlertTemplate.showMessageWithCallback(context,
                            getLocalizedString(context, "permission_alert"),
                            (ICallBack<String>) (result, throwable) -> {
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                        Uri.parse("package:" + context.getPackageName())
                                );
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            });

                    return;
                }
            }

            // The authority must match a FileProvider declared in the manifest as the package name
            // plus ".fileprovider", and apkFile must sit under one of its configured paths, or
            // getUriForFile throws IllegalArgumentException.
            Uri apkUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    apkFile
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // NEW_TASK lets a non-Activity context start the installer, and the read grant lets
            // the installer open the content URI.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
            );

            context.startActivity(intent);

        } catch (Exception e) {
            Log.e("INSTALL", "installApk failed", e);
        }
    }

    /**
     * On API 23 and later isDeviceSecure is asked, which reports a PIN, pattern, password or
     * locked SIM; older devices use isKeyguardSecure.
     */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return keyguardManager.isDeviceSecure();
        } else {
            return keyguardManager.isKeyguardSecure();
        }
    }

    /**
     * Passes the URL as the "apk_url" extra; NEW_TASK allows a non-Activity context.
     */
    public static void openDownloadActivity(Context context, String url) {
        try {
            Intent intent = new Intent(context, DownloadingActivity.class);
            intent.putExtra("apk_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("STAFF", "download: cannot start DownloadingActivity, falling back to browser", e);
            // Fallback to browser if activity fails to start.
            openInBrowser(context, url);
        }
    }

    public static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("STAFF", "planBDownload failed", e);
        }
    }

    /**
     * Returns at once when metricsLoaded is set.
     */
    public static void initDisplayMetrics(Context context) {
        if (metricsLoaded) {
            return;
        }
        Thread.currentThread().getStackTrace()[4].getClassName();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    public static boolean copyToClipboard(Context context, CharSequence text) {
        return copyToClipboard(context, "Clipboard", text);
    }

    /**
     * Returns false for a null context, null text or a missing clipboard service; on success it
     * also gives haptic feedback.
     */
    public static boolean copyToClipboard(Context context, CharSequence label, CharSequence text) {
        if (context != null && text != null) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return false;
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
            performHapticFeedback(context);
            return true;
        }
        return false;
    }

    /**
     * Respects the system "haptic_feedback_enabled" setting, taking it as on when unset, and picks
     * the vibration API available on the running version.
     */
    public static void performHapticFeedback(Context context) {
        if (context != null && Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled", 1) != 0) {
            Vibrator vibrator;
            // API 31 and later reach the vibrator through VibratorManager; earlier versions use
            // the VIBRATOR_SERVICE directly.
            if (Build.VERSION.SDK_INT >= 31) {
                VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                if (vibratorManager == null) {
                    vibrator = null;
                } else {
                    vibrator = vibratorManager.getDefaultVibrator();
                }
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                try {
                    // API 29 and later play the predefined click effect; 26 to 28 use an 18 ms
                    // one-shot at default amplitude; older versions use the plain 18 ms vibrate. A
                    // SecurityException, for example without the VIBRATE permission, is ignored.
                    if (Build.VERSION.SDK_INT >= 29) {
                        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(18L, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(18L);
                    }
                } catch (SecurityException ignored) {}
            }
        }
    }

    /**
     * Builds the receipt rows in display order and opens ReceiptActivity_ with type
     * "advocacyAccount". planTitle, blockedAmount and submitDate are shown as given, while the
     * account number and receipt id are localized. When finishActivity is true, context must be an
     * Activity, because it is cast without a check.
     */
    public static void showAdvocacyAccountReceipt(Context context, String planTitle, String blockedAmount,
                                                  String accountNumber, String receiptId, String submitDate,
                                                  String requestDate, boolean isReprintScreen, boolean finishActivity) {
        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(getLocalizedString(context, "advocacy_account_title_of_plan"), null, planTitle, true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "advocacy_account_blocked_amount"), null, blockedAmount, true, null));
        // Each row holds the raw value next to its localized display text, with the bank logo
        // looked up through BankLogos.
        all_items.add(new ReceiptItem(getLocalizedString(context, "advocacy_account_number"), accountNumber, localizeNumbers(context, accountNumber), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        all_items.add(new ReceiptItem(getLocalizedString(context, "advocacy_account_receipt_id"), receiptId, localizeNumbers(context, receiptId), false, null));
        // The request date row appears only on the reprint screen and only when a date was
        // supplied.
        if (isReprintScreen && requestDate != null) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "advocacy_account_receipt_request_date"), requestDate, localizeNumbers(context, requestDate), false, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "advocacy_account_receipt_submit_date"), null, submitDate, false, null));
        // Extras are written straight into the builder's intent before start, so they travel with
        // the launch.
        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.withNewCard(false);
        intentBuilder.get().putExtra("isReprint", isReprintScreen);
        intentBuilder.get().putExtra("type", "advocacyAccount");
        intentBuilder.start();
        // Finishing after starting the receipt keeps the caller's screen from staying on the back
        // stack behind it.
        if (finishActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same flow as the advocacy receipt with type "virtualGiftCard". The amount is shown exactly
     * as passed, without grouping or localizing, and context must be an Activity when
     * finishActivity is true.
     */
    public static void showGiftCardReceipt(Context context, String serialItemVal, String amountVal, String giftCardNumberVal,
                                           String traceCodeStringVal, String datetimeVal, String giftCountVal,
                                           boolean isReprintScreenVal, boolean finishActivity) {
        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "date_and_time_label"), null, AppHelper.localizeNumbers(context, datetimeVal), true, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "gift_card_transaction_type_key"), null, serialItemVal, false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "gift_card_account_number_key"), giftCardNumberVal, AppHelper.localizeNumbers(context, giftCardNumberVal), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "gift_count_key"), null, AppHelper.localizeNumbers(context, giftCountVal), false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "amount_label"), null, amountVal, false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "traceCode_label"), traceCodeStringVal, AppHelper.localizeNumbers(context, traceCodeStringVal), false, null));
        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.withNewCard(false);
        intentBuilder.get().putExtra("isReprint", isReprintScreenVal);
        intentBuilder.get().putExtra("type", "virtualGiftCard");
        intentBuilder.start();
        if (finishActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Builds the cheque receipt from the server reply. The amount is grouped and given the "irr"
     * label, and the time is converted to Jalali fields. Receivers' names and id codes are joined
     * with " - ", and series and serial are shown as "series/serial". The receipt title is also
     * passed along. process.getResult() must not be null, and context must be an Activity when
     * finishActivity is true.
     */
    public static void showDigitalChequeReceipt(Context context, OutFinishSignNeededProcess process, boolean finishActivity) {
        OutFinishSignNeededProcessInner inner = process.getResult();

        String amount = inner.getAmount() == null ? "0" : String.valueOf(inner.getAmount());
        Long serverTime = process.getServertime();
        // A missing server time falls back to the device clock.
        PersianDateTime jDate = new PersianDateTime(Long.valueOf(serverTime == null ? System.currentTimeMillis() : serverTime.longValue()));

        // Zero-padded fields give a value such as 1402/05/07-09:03:04, with Locale.US keeping the
        // digits ASCII until localizeNumbers runs.
        String date = String.format(Locale.US, "%04d/%02d/%02d-%02d:%02d:%02d", jDate.year, jDate.month, jDate.day, jDate.hour, jDate.minute, jDate.second);

        List<OutFinishSignNeededProcessInner.ChequePerson> inputReceivers = inner.getReceivers();
        String name = "";
        String identifier = "";

        // A null or empty receiver list leaves both name and identifier empty; null names or codes
        // inside the list become empty segments between the separators.
        if (inputReceivers != null && !inputReceivers.isEmpty()) {
            StringBuilder rec = new StringBuilder();
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < inputReceivers.size(); i++) {
                OutFinishSignNeededProcessInner.ChequePerson currentReceiver = inputReceivers.get(i);
                if (i > 0) {
                    rec.append(" - ");
                    id.append(" - ");
                }

                rec.append(currentReceiver.getName() == null ? "" : currentReceiver.getName());
                id.append(currentReceiver.getIdCode() == null ? "" : currentReceiver.getIdCode());
            }
            name = rec.toString();
            identifier = id.toString();

        }

        // Missing parts become empty strings, so a cheque with neither value shows just "/".
        String seriesNumber = (inner.getSeriesNo() == null ? "" : inner.getSeriesNo()) + "/" + (inner.getSerialNo() == null ? "" : inner.getSerialNo());

        String dueDate = "";
        String date_string = process.getResult().getDueDate();
        // Only an unseparated value is reformatted, for example "14020517" into "1402/05/17"; it
        // must have at least eight characters. A value that already holds a slash, or a null one,
        // leaves dueDate empty, so the due-date row is skipped.
        if (date_string != null && !date_string.contains("/")) {
            StringBuilder sb = new StringBuilder();

            sb.append(date_string.substring(0, 4));
            sb.append("/");
            sb.append(date_string.substring(4, 6));
            sb.append("/");
            sb.append(date_string.substring(6, 8));

            dueDate = sb.toString();
        }

        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "amount_label"), amount, AppHelper.localizeNumbers(context, AppHelper.formatAmount(amount)) + " " + AppHelper.getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "date_and_time_label"), date, AppHelper.localizeNumbers(context, date), true, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "transaction_type_label"), null, AppHelper.getLocalizedString(context, "digital_cheque_receipt_transaction_type"), false, null));
        ReceiptItem receiptItem = new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_sayad_id_label"), inner.getSayadId(), AppHelper.localizeNumbers(context, inner.getSayadId() == null ? "" : inner.getSayadId()), false, null);
        all_items.add(receiptItem);
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_series_serial_label"), seriesNumber, AppHelper.localizeNumbers(context, seriesNumber), false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_receiver_label"), name, name, false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_receiver_id_code_label"), identifier, AppHelper.localizeNumbers(context, identifier), false, null));
        if (!dueDate.isEmpty())
            all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_due_date"), identifier, AppHelper.localizeNumbers(context, dueDate), false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_reason_label"), inner.getReason(), inner.getReason() == null ? "" : inner.getReason(), false, null));
        all_items.add(new ReceiptItem(AppHelper.getLocalizedString(context, "digital_cheque_receipt_description_label"), inner.getDescription(), inner.getDescription() == null ? "" : inner.getDescription(), false, null));

        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        String title = AppHelper.getLocalizedString(context, "digital_cheque_receipt_title");
        intentBuilder.get().putExtra("receiptTitle", title);
        intentBuilder.withNewCard(false);
        intentBuilder.withReprint(false);
        intentBuilder.get().putExtra("type", "digitalCheque");
        intentBuilder.start();
        if (finishActivity) {
            ((Activity) context).finish();
        }

    }

    /**
     * Builds a loan receipt with type "loan". The amount goes through formatAmount, so it must be
     * a plain integer string. The source and the loan account are localized. newCard and isReprint
     * are passed as extras. The finish step runs only when finishActivity is set and context
     * really is an Activity.
     */
    public static void showLoanReceipt(Context context, String time, String reprintVal, String amount, String sourceVal,
                                       String noteVal, String nameVal, String traceCode, boolean isReprintScreen,
                                       boolean finishActivity, boolean newCard) {

        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(getLocalizedString(context, "amount_label"), amount, localizeNumbers(context, AppHelper.formatAmount(amount)) + " " + getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "date_and_time_label"), time, localizeNumbers(context, time), true, null));
        if (isReprintScreen) {
            String reprintStringVal = null;
            all_items.add(new ReceiptItem(getLocalizedString(context, "reprint_date_and_time_label"), reprintStringVal, localizeNumbers(context, reprintStringVal), true, null));
        }

        all_items.add(new ReceiptItem(getLocalizedString(context, "transaction_type_label"), null, getLocalizedString(context, "loan_transaction_type"), false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "origin_label"), sourceVal, localizeNumbers(context, sourceVal), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        // The loan account row shows the bank logo only outside the reprint screen.
        all_items.add(new ReceiptItem(getLocalizedString(context, "loan_account_label"), noteVal, localizeNumbers(context, noteVal), false, !isReprintScreen ? Integer.valueOf(BankLogos.getBankLogo("078")) : null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "loan_type_label"), null, nameVal, false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "traceCode_label"), traceCode, localizeNumbers(context, traceCode), false, null));

        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.get().putExtra("newCard", newCard);
        intentBuilder.get().putExtra("isReprint", isReprintScreen);
        intentBuilder.get().putExtra("type", "loan");
        intentBuilder.start();

        if (finishActivity && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }

    public static String toEnglishDigitsString(Context context, String input) {
        return toEnglishDigits(context, input);
    }

    /**
     * Base64-decodes the received key, AES-decrypts it with keyString's bytes, and stores the
     * result in sessionKey for encryptText and encryptBytes. The original Base64 string is then
     * DES-encrypted and passed to the key manager under the "SPUK_ALIAS" name with the session's
     * stored IV and encryption fields. keyString and session must be set first.
     */
    public static void saveSpukKey(String spukKey, KeyManager km) {
        byte[] spuk = Base64Codec.decode(spukKey);
        // decryptAes returns null on failure, which would leave sessionKey null and send later
        // encryptText calls down their random-string branch.
        byte[] sessionKey = AppHelper.decryptAes(spuk, keyString.getBytes(Encoding.CHARSET));
        AppHelper.sessionKey = sessionKey;

        String spukAlias = MEBMOBILE_.spukAlias;

        String encrypted = CryptoUtils.encryptDes(spukKey);
        km.encrypt("SPUK_ALIAS", encrypted, AppHelper.session.getIvSpuk(), AppHelper.session.getEnSpuk());
        // An empty string is written through session.getSpuk() after the key manager has been
        // given the value.
        AppHelper.session.getSpuk().put("");
    }

    /**
     * Stores the decoded bytes in publicKeyBytes and passes the DES-encrypted Base64 string to the
     * key manager under "LPIK_ALIAS", following the same steps as saveSpukKey. session must be
     * set.
     */
    public static void saveLpikKey(String lpikKey, KeyManager km) {
        byte[] lpik = Base64Codec.decode(lpikKey);
        byte[] publicKeyBytes = lpik;
        AppHelper.publicKeyBytes = publicKeyBytes;
        // signSha256 loads the key from these bytes again
        AppHelper.privateKey = null;

        String lpikAlias = MEBMOBILE_.lpikAlias;

        // The Base64 text, not the decoded bytes, is what gets encrypted and stored.
        String encrypted = CryptoUtils.encryptDes(lpikKey);
        km.encrypt("LPIK_ALIAS", encrypted, AppHelper.session.getIvLpik(), AppHelper.session.getEnLpik());
        AppHelper.session.getLpik().put("");
    }

    /**
     * Encrypts with AES in ECB mode with PKCS7 padding through the "SC" provider, the counterpart
     * of decryptAes. Any failure is printed and gives null.
     */
    public static byte[] encryptAes(byte[] data, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7PADDING", "SC");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] clean = cipher.doFinal(data);
            return clean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a bill receipt with type "bill". The int amount is grouped in the English locale,
     * localized and given the "irr" label. The source is formatted as an account number, split
     * into groups, before display. The reprint date row appears only on the reprint screen.
     */
    public static void showBillReceipt(Context context, String date, String reprintDate, String billType, String billNumber, String traceCodeString, int oldAmount, String sourceVal, boolean isReprintScreen, boolean finishActivity) {

        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        // Formatting the int directly avoids the String round trip through formatAmount that the
        // other receipts use.
        all_items.add(new ReceiptItem(getLocalizedString(context, "amount_label"), null, localizeNumbers(context, NumberFormat.getIntegerInstance(Locale.ENGLISH).format(oldAmount)) + " " + getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "date_and_time_label"), date, localizeNumbers(context, date), true, null));
        if (isReprintScreen) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "reprint_date_and_time_label"), reprintDate, localizeNumbers(context, reprintDate), true, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "transaction_type_label"), null, getLocalizedString(context, "bill_transaction_type"), false, null));
        // formatAccountNumber already localizes its output, so the outer localizeNumbers call sees
        // digits that are already converted; an unformattable source shows as empty.
        all_items.add(new ReceiptItem(getLocalizedString(context, "origin_label"), sourceVal, localizeNumbers(context, AppHelper.formatAccountNumber(context, sourceVal)), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        all_items.add(new ReceiptItem(getLocalizedString(context, "bill_idNo"), billNumber, localizeNumbers(context, billNumber), false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "bill_type_label"), null, billType, false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "traceCode_label"), traceCodeString, localizeNumbers(context, traceCodeString), false, null));

        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.get().putExtra("isReprint", isReprintScreen);
        intentBuilder.get().putExtra("type", "bill");
        intentBuilder.start();

        if (finishActivity && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }

    /**
     * Builds a credit-card payment receipt with type "credit payment"; its rows follow the loan
     * receipt, with the card number as destination and the holder's name shown unlocalized. The
     * finish step runs only when context is an Activity.
     */
    public static void showCreditPaymentReceipt(Context context, String time, String reprintTime, String amount, String sourceVal,
                                                String cardNoVal, String nameVal, String traceCode, boolean isReprintScreen,
                                                boolean finishActivity, boolean newCard) {

        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(getLocalizedString(context, "amount_label"), amount, localizeNumbers(context, AppHelper.formatAmount(amount)) + " " + getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "date_and_time_label"), time, localizeNumbers(context, time), true, null));
        if (isReprintScreen) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "reprint_date_and_time_label"), reprintTime, localizeNumbers(context, reprintTime), true, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "transaction_type_label"), null, getLocalizedString(context, "credit_payment"), false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "origin_label"), sourceVal, localizeNumbers(context, sourceVal), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        // The destination card shows the bank logo only outside the reprint screen.
        all_items.add(new ReceiptItem(getLocalizedString(context, "to_credit_card"), cardNoVal, localizeNumbers(context, cardNoVal), false, isReprintScreen ? null : Integer.valueOf(BankLogos.getBankLogo("078"))));
        all_items.add(new ReceiptItem(getLocalizedString(context, "name_and_lastname_label"), null, nameVal, false, null));

        all_items.add(new ReceiptItem(getLocalizedString(context, "traceCode_label"), traceCode, localizeNumbers(context, traceCode), false, null));
        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.get().putExtra("newCard", newCard);
        intentBuilder.get().putExtra("isReprint", isReprintScreen);
        intentBuilder.get().putExtra("type", "credit payment");
        intentBuilder.start();

        if (finishActivity && (context instanceof Activity)) {
            ((Activity) context).finish();
        }

    }

    /**
     * Same rows as showCreditPaymentReceipt under type "credit", with a different transaction
     * label.
     */
    public static void showCreditReceipt(Context context, String time, String reprintTime, String amount, String sourceVal, String cardNoVal,
                                         String nameVal, String traceCode, boolean isReprintScreen, boolean finishActivity, boolean newCard) {
        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(getLocalizedString(context, "amount_label"), amount, localizeNumbers(context, AppHelper.formatAmount(amount)) + " " + getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "date_and_time_label"), time, localizeNumbers(context, time), true, null));
        if (isReprintScreen) {
            String reprintDate = null;
            all_items.add(new ReceiptItem(getLocalizedString(context, "reprint_date_and_time_label"), reprintDate, localizeNumbers(context, reprintDate), true, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "transaction_type_label"), null, getLocalizedString(context, "credit_transaction_type"), false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "origin_label"), sourceVal, localizeNumbers(context, sourceVal), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        all_items.add(new ReceiptItem(getLocalizedString(context, "to_credit_card"), cardNoVal, localizeNumbers(context, cardNoVal), false, !isReprintScreen ? Integer.valueOf(BankLogos.getBankLogo("078")) : null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "name_and_lastname_label"), null, nameVal, false, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "traceCode_label"), traceCode, localizeNumbers(context, traceCode), false, null));
        ReceiptActivity_.ReceiptIntentBuilder receiptIntentBuilder = ReceiptActivity_.newIntentBuilder(context);
        receiptIntentBuilder.get().putExtra("receiptItems", all_items);
        receiptIntentBuilder.get().putExtra("newCard", newCard);
        receiptIntentBuilder.get().putExtra("isReprint", isReprintScreen);
        receiptIntentBuilder.get().putExtra("type", "credit");
        receiptIntentBuilder.start();
        if (finishActivity && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }

    /**
     * Forwards to showTransferReceipt with no POL inquiry details; time and noteVal are not passed
     * on.
     */
    public static void showTransferReceiptSimple(Context context, String date, String reprintDate, String time,
                                                 String amount, String sourceVal, String noteVal, String destNoVal,
                                                 String nameVal, String traceCode, String familyNameVal,
                                                 String reqBankSwiftCode, boolean isReprintScreen,
                                                 boolean finishActivity, boolean newCard, String type, String payId) {
        showTransferReceipt(context, date, reprintDate, amount, sourceVal,
                destNoVal, nameVal, traceCode, familyNameVal,
                reqBankSwiftCode, isReprintScreen,
                finishActivity, newCard, type, payId, null, null, null, null);
    }

    /**
     * Builds a transfer receipt whose transaction label depends on type. The raw source and
     * destination values are reduced to bare ASCII digits, while the displayed values keep their
     * original form. The POL extras are always put on the intent, null when absent. type must not
     * be null, because the switch on a String throws NullPointerException for null.
     */
    public static void showTransferReceipt(Context context, String date, String reprintDate, String amount, String sourceVal,
                                           String destNoVal, String nameVal, String traceCode, String familyNameVal,
                                           String reqBankSwiftCode, boolean isReprintScreen,
                                           boolean finishActivity, boolean newCard, String type, String payId,
                                           String polInquiryStatus, String polInquiryDescription, String polInquiryReferenceId,
                                           String polReferenceId) {
        String transferTypeKey;
        // Only "satna", "paya", "internal" and "pol" map to a label; any other type gives an empty
        // transaction type row.
        switch (type) {
            case "satna":
                transferTypeKey = "satna_transfer_type";
                break;
            case "paya":
                transferTypeKey = "paya_transfer_type";
                break;
            case "internal":
                transferTypeKey = "internal_transfer_type";
                break;
            case "pol":
                transferTypeKey = "pol_transfer_type";
                break;
            default:
                transferTypeKey = "";
                break;
        }
        String typeString = !transferTypeKey.isEmpty() ? getLocalizedString(context, transferTypeKey) : "";

        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(getLocalizedString(context, "amount_label"), amount, localizeNumbers(context, AppHelper.formatAmount(amount)) + " " + getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "date_and_time_label"), date, localizeNumbers(context, date), true, null));
        if (isReprintScreen) {
            // For "pol" the second date row is labelled as the inquiry time rather than a reprint
            // time.
            String reprintLabelKey = "pol".equals(type) ? "pol_inquiry_date_and_time_label" : "reprint_date_and_time_label";
            all_items.add(new ReceiptItem(getLocalizedString(context, reprintLabelKey), reprintDate, localizeNumbers(context, reprintDate), true, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "transaction_type_label"), null, typeString, false, null));
        String sourceEn = toEnglishDigits(context, sourceVal).replace("/", "");
        sourceEn = sourceEn.replace(" ", "");
        sourceEn = sourceEn.replace("I","");
        sourceEn = sourceEn.replace("R","");

        all_items.add(new ReceiptItem(getLocalizedString(context, "origin_label"), sourceEn, sourceVal, false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        String destEn = toEnglishDigits(context, destNoVal).replace("/", "");
        destEn = destEn.replace(" ", "");
        destEn = destEn.replace("I","");
        destEn = destEn.replace("R","");
        // An internal transfer always shows the bank's own logo; other types look the logo up by
        // the destination bank's code.
        all_items.add(new ReceiptItem(getLocalizedString(context, "destination_label"), destEn, AppHelper.localizeNumbers(context, destNoVal), false, Integer.valueOf(type.equals("internal") ? BankLogos.getBankLogo("078") : BankLogos.getBankLogo(reqBankSwiftCode))));
        String nameLabelVal = nameVal + " - " + familyNameVal;
        all_items.add(new ReceiptItem(getLocalizedString(context, "name_and_lastname_of_dest_label"), null, nameLabelVal, false, null));
        if (payId != null && !payId.isEmpty()) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "pay_id"), payId, localizeNumbers(context, payId), false, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "traceCode_label"), traceCode, localizeNumbers(context, traceCode), false, null));
        // The central bank reference row appears only for POL transfers that carry one.
        if ("pol".equals(type) && polReferenceId != null && !polReferenceId.isEmpty()) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "pol_central_bank_reference_label"), polReferenceId, localizeNumbers(context, polReferenceId), false, null));
        }
        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.get().putExtra("newCard", newCard);
        intentBuilder.get().putExtra("isReprint", isReprintScreen);
        intentBuilder.get().putExtra("type", type);
        intentBuilder.get().putExtra("polInquiryStatus", polInquiryStatus);
        intentBuilder.get().putExtra("polInquiryDescription", polInquiryDescription);
        intentBuilder.get().putExtra("polInquiryReferenceId", polInquiryReferenceId);
        intentBuilder.get().putExtra("polReferenceId", polReferenceId);
        intentBuilder.start();
        if (finishActivity && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }

    /**
     * Builds a card-to-card receipt with type "card". Both card numbers are localized first and
     * then masked, so the mask works on the localized characters. The payment id row appears only
     * when one is given.
     */
    public static void showc2cReceiptAlone(Context context, String time, String reprintTime, String amount, String sourceVal,
                                           String dest, String destFirstNameString, String traceCodeString, String payIdStr,
                                           String reqBankSwiftCode, boolean isReprintScreen, boolean finishActivity,
                                           boolean newCard) {

        ArrayList<ReceiptItem> all_items = new ArrayList<>();
        all_items.add(new ReceiptItem(getLocalizedString(context, "amount_label"), amount, localizeNumbers(context, AppHelper.formatAmount(amount)) + " " + getLocalizedString(context, "irr"), true, null));
        all_items.add(new ReceiptItem(getLocalizedString(context, "date_and_time_label"), time, localizeNumbers(context, time), true, null));
        if (isReprintScreen) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "reprint_date_and_time_label"), reprintTime, localizeNumbers(context, reprintTime), true, null));
        }
        all_items.add(new ReceiptItem(getLocalizedString(context, "transaction_type_label"), null, getLocalizedString(context, "c2c_transaction_type"), false, null));
        // maskCardNumber needs at least 16 characters, so a shorter card number throws here before
        // the receipt opens.
        all_items.add(new ReceiptItem(getLocalizedString(context, "origin_label"), sourceVal, maskCardNumber(localizeNumbers(context, sourceVal), 1), false, Integer.valueOf(BankLogos.getBankLogo("078"))));
        all_items.add(new ReceiptItem(getLocalizedString(context, "destination_label"), dest, maskCardNumber(localizeNumbers(context, dest), 1), false, Integer.valueOf(BankLogos.getBankLogo(reqBankSwiftCode))));
        all_items.add(new ReceiptItem(getLocalizedString(context, "name_and_lastname_of_dest_label"), null, destFirstNameString, false, null));
        if (payIdStr != null && !payIdStr.isEmpty()) {
            all_items.add(new ReceiptItem(getLocalizedString(context, "pay_id"), payIdStr, localizeNumbers(context, payIdStr), false, null));
        }

        all_items.add(new ReceiptItem(getLocalizedString(context, "traceCode_label"), traceCodeString, localizeNumbers(context, traceCodeString), false, null));

        ReceiptActivity_.ReceiptIntentBuilder intentBuilder = ReceiptActivity_.newIntentBuilder(context);
        intentBuilder.get().putExtra("receiptItems", all_items);
        intentBuilder.get().putExtra("newCard", newCard);
        intentBuilder.get().putExtra("isReprint", isReprintScreen);
        intentBuilder.get().putExtra("type", "card");
        intentBuilder.start();

        if (finishActivity && (context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }

    /**
     * Keeps the first six characters and characters 12 to 16, replacing the middle six with
     * asterisks, then groups by four. With spaceWidth 1, "6037991234567890" becomes "6037 99**
     * **** 7890". Input must have at least 16 characters; anything after the 16th is dropped. Null
     * or empty gives an empty string.
     */
    public static String maskCardNumber(String in, int spaceWidth) {
        if (in == null || in.equals("")) {
            return "";
        }

        String out = "";
        out = out.concat(in.substring(0, 6));
        out = out.concat("******");
        out = out.concat(in.substring(12, 16));

        in = out;

        return formatCardGrouped(in, spaceWidth);
    }

    /**
     * Inserts spaceWidth spaces after the 4th, 8th and 12th characters and keeps the rest whole;
     * at least 12 characters are required. Null or empty gives an empty string.
     */
    public static String formatCardGrouped(String in, int spaceWidth) {
        if (in == null || in.equals("")) {
            return "";
        }

        String out = "";
        out = out.concat(in.substring(0, 4));
        out = out.concat(spaces(spaceWidth));
        out = out.concat(in.substring(4, 8));
        out = out.concat(spaces(spaceWidth));
        out = out.concat(in.substring(8, 12));
        out = out.concat(spaces(spaceWidth));
        out = out.concat(in.substring(12));

        in = out;

        return in;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown name, which is what reports
     * absence. On API 30 and later the package must also be visible to this app.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Estimates perceived brightness as sqrt(0.241 R² + 0.691 G² + 0.068 B²) and calls a color
     * light above 130. White gives 255 and is light; pure red gives about 125.2 and counts as
     * dark.
     */
    public static boolean isLightColor(int color) {
        double red = Color.red(color) * Color.red(color);
        double green = Color.green(color) * Color.green(color);
        double blue = Color.blue(color) * Color.blue(color);
        return Math.sqrt(blue * 0.068 + (green * 0.691 + red * 0.241)) > 130.0;
    }

    /**
     * Colors characters 0 to end; end must not exceed the string's length, or setSpan throws.
     */
    public static Spannable colorSpan(String str, int end, int color) {
        Spannable d = new SpannableString(str);
        d.setSpan(new ForegroundColorSpan(color), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return d;
    }

    /**
     * Finds the flag by a case-insensitive scan of the lazily built map, so "usd" and "USD" both
     * match. Codes with an F prefix share the flag of their base currency. Any unknown code falls
     * back to the USD flag. A null currency throws NullPointerException.
     */
    public static int getCurrencyFlag(String currency) {
        if (currencyFlags == null) {
            currencyFlags = new HashMap<String, Integer>();
            currencyFlags.put("USD", R.drawable.us);
            currencyFlags.put("FUS", R.drawable.us);
            currencyFlags.put("EUR", R.drawable.europeanunion);
            currencyFlags.put("FEU", R.drawable.europeanunion);
            currencyFlags.put("TRY", R.drawable.tr);
            currencyFlags.put("FTR", R.drawable.tr);
            currencyFlags.put("INR", R.drawable.in);
            currencyFlags.put("CHF", R.drawable.ch);
            currencyFlags.put("FCH", R.drawable.ch);
            currencyFlags.put("OMR", R.drawable.om);
            currencyFlags.put("KRW", R.drawable.kr);
            currencyFlags.put("AED", R.drawable.ae);
            currencyFlags.put("FAE", R.drawable.ae);
            currencyFlags.put("IQD", R.drawable.iq);
            currencyFlags.put("CNY", R.drawable.cn);
            currencyFlags.put("FCN", R.drawable.cn);
            currencyFlags.put("GBP", R.drawable.england);
            currencyFlags.put("JPY", R.drawable.jp);
        }

        int flagId = -1;

        // The keys are lower-cased on every comparison as well, which is why a linear scan is used
        // instead of a direct get.
        currency = currency.toLowerCase();
        for (Map.Entry<String, Integer> entryIter : currencyFlags.entrySet()) {
            if (currency.equals(entryIter.getKey().toLowerCase())) {
                flagId = entryIter.getValue();

                break;
            }
        }

        if (flagId == -1) {
            flagId = currencyFlags.get("USD");
        }

        return flagId;
    }

    // Other names under which callers reach the members above.
    public static String logTag;

    public static Character[] toCharacters(String text) {
        return toCharacterArray(text);
    }

    public static void loadDisplayMetrics(Context context) {
        initDisplayMetrics(context);
    }

    public static boolean copyText(Context context, CharSequence label, CharSequence text) {
        return copyToClipboard(context, label, text);
    }

    public static String randomUuid() {
        return generateUuid();
    }

    public static int[] parseDate(Context context, String value, String separator) {
        return parseDateParts(context, value, separator);
    }

    /**
     * Returns the two-part result of parseTimeParts.
     */
    public static int[] parseShortDate(Context context, String value, String separator) {
        return parseTimeParts(context, value, separator);
    }

    public static String formatIso8601(Date date) {
        return formatIsoDate(date);
    }

    public static String formatServerDate(Date date) {
        return formatIsoDate(date);
    }

    public static String getStringByName(Context context, String key) {
        return getLocalizedString(context, key);
    }

    public static String getStringByKey(Context context, String key) {
        return getLocalizedString(context, key);
    }

    public static String localize(Context context, String key) {
        return getLocalizedString(context, key);
    }

    public static String getString(int in) {
        return getStringRes(in);
    }

    public static void showC2CReceipt(Context context, String time, String reprintTime, String amount, String sourceVal,
                                      String dest, String destFirstNameString, String traceCodeString, String payIdStr,
                                      String reqBankSwiftCode, boolean isReprintScreen, boolean finishActivity,
                                      boolean newCard) {
        showc2cReceiptAlone(context, time, reprintTime, amount, sourceVal, dest, destFirstNameString, traceCodeString,
                payIdStr, reqBankSwiftCode, isReprintScreen, finishActivity, newCard);
    }

    public static String prepareValue(Context context, String input) {
        return toEnglishDigits(context, input);
    }

    public static String prepareCardNumber(Context context, String input) {
        return toEnglishDigits(context, input);
    }

    public static String prepareAccountNumber(Context context, String input) {
        return toEnglishDigits(context, input);
    }

    public static String normalizeNumber(Context context, String input) {
        return toEnglishDigits(context, input);
    }

    public static String normalizeNumbers(Context context, String input) {
        return toEnglishDigits(context, input);
    }

    public static String toLocalizedDigits(Context context, String input) {
        return localizeNumbers(context, input);
    }

    public static String toLocalDigits(Context context, String input) {
        return localizeNumbers(context, input);
    }

    public static String localizeText(Context context, String input) {
        return localizeNumbers(context, input);
    }

    public static void appendHighlighted(SpannableStringBuilder builder, String text, String highlight, int color,
                                         int highlightColor) {
        appendHighlightedText(builder, text, highlight, color, highlightColor);
    }

    /**
     * Returns the raw field, which may be null or empty until getLanguage has stored its default.
     */
    public static String getLanguageSetting() {
        return language;
    }

    public static String getAppLanguage() {
        return getLanguage();
    }

    public static String getLayoutDirection() {
        return getDirection();
    }

    public static String getDisplaySetting() {
        return getCountry();
    }

    /**
     * The context is not used; every event is logged at info level under the fixed "AppHelper"
     * tag.
     */
    public static void logEvent(Context context, String event) {
        Log.i("AppHelper", event);
    }

    public static void launchActivity(Context context, String title, Class<?> cls) {
        startActivityWithTitle(context, title, cls);
    }

    public static void openActivity(Context context, String title, Class<?> cls) {
        startActivityWithTitle(context, title, cls);
    }

    public static String formatCardNo(String in, int spaceWidth) {
        return formatCardGrouped(in, spaceWidth);
    }

    public static String formatCardNumber(String in, int spaceWidth) {
        return formatCardGrouped(in, spaceWidth);
    }

    public static String currencyName(String inp) {
        return currencyLabel(inp);
    }

    /**
     * Applies the same English-language currency label swap as currencyLabel.
     */
    public static String normalizeText(String inp) {
        return currencyLabel(inp);
    }

    // Used to open the client number sent AES-encrypted under the session key, as
    // LoginFragment2 does with decryptAes.
    public static byte[] encrypt(byte[] data, byte[] key) {
        return decryptAes(data, key);
    }

    public static void showChequeValidationError(Context context, ValidationError error) {
        showChequePaymentError(context, error);
    }

    /**
     * Gives the same click vibration as copyToClipboard does, subject to the system haptic
     * setting.
     */
    public static void vibrate(Context context) {
        performHapticFeedback(context);
    }
}
