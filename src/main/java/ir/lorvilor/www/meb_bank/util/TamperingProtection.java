/*
 * Runs up to three integrity checks in a fixed order, package name, then signing certificate, then
 * dex CRCs, and stops at the first that throws. Callers set the public fields after construction
 * and before verify(); the signature and dex checks also need their flags set to true. Each
 * failure message names the check, and a dex mismatch also names the entry.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks that the running app is the published one: its package name, the MD5 fingerprint of its
 * signing certificate ("AA:BB:..."), and the CRC of each classes*.dex in its APK. verify() throws
 * ValidationException on the first check that fails. An empty list skips that check.
 */
public class TamperingProtection {

    public static class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }

    public final Context context;
    /**
     * Accepted CRC values. A classes*.dex entry passes if its CRC equals any value in this array,
     * whichever file that value was taken from.
     */
    public long[] dexCrcs = new long[0];
    /**
     * Full entry names, such as classes2.dex, that the CRC check skips.
     */
    public List<String> excludedFiles = new ArrayList<>();
    public List<String> packageNames = new ArrayList<>();
    public List<String> signatures = new ArrayList<>();
    public boolean checkDexCrc = false;
    public boolean checkSignature = false;

    public TamperingProtection(Context context) {
        this.context = context;
    }

    public void verify() throws ValidationException {
        // A non-empty list acts as an allow-list: the running package name must equal one entry
        // exactly.
        if (!packageNames.isEmpty() && !packageNames.contains(context.getPackageName())) {
            throw new ValidationException("package name " + context.getPackageName());
        }
        if (checkSignature && !signatures.isEmpty()) {
            verifySignature();
        }
        if (checkDexCrc && dexCrcs.length > 0) {
            verifyDexCrc();
        }
    }

    private void verifySignature() throws ValidationException {
        try {
            // Any failure here, including an unknown package or a failed digest, is rethrown below
            // as a ValidationException.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // One matching certificate is enough. The comparison is exact, so listed
                    // fingerprints must use uppercase hex pairs separated by colons.
                    if (signatures.contains(fingerprint(signature.toByteArray()))) return;
                }
            }
        } catch (Exception e) {
            throw new ValidationException("signature: " + e);
        }
        // Reached when no certificate matched or the package reported no signatures.
        throw new ValidationException("signature");
    }

    private static String fingerprint(byte[] cert) throws Exception {
        // Example: digest bytes 0x0A and 0xFF give "0A:FF"; a 16-byte MD5 digest yields 47
        // characters.
        byte[] digest = MessageDigest.getInstance("MD5").digest(cert);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            if (sb.length() > 0) sb.append(':');
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private void verifyDexCrc() throws ValidationException {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Only root entries named classes…dex are checked, such as classes.dex and
                // classes3.dex. Excluded names are skipped before their CRC is compared.
                if (!name.startsWith("classes") || !name.endsWith(".dex") || excludedFiles.contains(name)) continue;
                boolean known = false;
                for (long crc : dexCrcs) {
                    if (crc == entry.getCrc()) known = true;
                }
                if (!known) throw new ValidationException("dex crc " + name);
            }
        } catch (ValidationException e) {
            // Rethrown unchanged, so a CRC mismatch isn't rewrapped by the handler below, which
            // covers errors opening or reading the APK.
            throw e;
        } catch (Exception e) {
            throw new ValidationException("dex crc: " + e);
        }
    }
}
