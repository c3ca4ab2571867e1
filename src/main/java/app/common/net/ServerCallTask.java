/*
 * Runs one server call by reflection on an AsyncTask background thread. doInBackground stamps the
 * InpBase request with an id, the device time, the language and a hash. It then looks up the
 * IServer method named methodName, invokes it, and wraps the OutBase reply with an ErrorInfo in a
 * ResultHolder. On the UI thread, onPostExecute shows short toasts for network failures, wraps
 * those failures in localized errors, turns a reply error code other than "0000" into an error,
 * and passes data and status to the callback. The static runningCalls map gets each finished
 * method name set to false.
 */
package app.common.net;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.common.ErrorFactory;
import app.common.ErrorInfo;
import security.crypto.CryptoUtils;
import ui.list.AppState;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.InpBase;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.networking.IServer;
import ir.lorvilor.www.meb_bank.networking.IServer_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * A is the request type used for the method lookup; B is the reply type handed to callBack.
 */
public class ServerCallTask<A, B extends OutBase> extends AsyncTask {
    /**
     * Static, so it is shared by all tasks; it is created lazily in doInBackground, and this class
     * only ever stores false in it.
     */
    public static HashMap<String, Boolean> runningCalls = null;
    public Class<A> argType;
    public final Context context;
    public ICallBack<B> callBack;
    public HashType hashMode;
    public String methodName;
    public IServer server;
    /**
     * When true, doInBackground fills neither the client id and uuid nor the hash; device time and
     * language are still set.
     */
    public boolean skipDefaults = false;

    /**
     * Both resultType and flag are ignored, and this overload always uses S_HASH.
     */
    public ServerCallTask(Context context, Class<B> resultType, Class<A> argType, String methodName, ICallBack<B> resultAns, boolean flag) {
        this(context, HashType.S_HASH, resultType, argType, methodName, resultAns);
    }

    public ServerCallTask(Context context, HashType hashMode, Class<B> resultType, Class<A> argType, String methodName, ICallBack<B> callBack) {
        this(context, hashMode, resultType, argType, methodName, callBack, true);
    }

    /**
     * resultType and flag are not stored; server starts as AppHelper.server and may be null until
     * getServer builds one.
     */
    public ServerCallTask(Context context, HashType hashMode, Class<B> resultType, Class<A> argType, String methodName, ICallBack<B> callBack, boolean flag) {
        this.hashMode = hashMode;
        this.argType = argType;
        this.methodName = methodName;
        this.callBack = callBack;
        this.server = AppHelper.server;
        this.context = context;
    }

    /**
     * Builds an IServer_ on first use and points it at AppHelper.serverName. A null or empty name
     * is first replaced by Config.BASE_URL and written back to AppHelper. Later calls return the
     * cached server without touching the URL.
     */
    public final IServer getServer(Context context) {
        if (this.server == null) {
            IServer_ server_ = new IServer_(context);
            this.server = server_;
            if (AppHelper.serverName == null || AppHelper.serverName.equals("")) {
                AppHelper.serverName = Config.BASE_URL;
            }
            this.server.setRootUrl(AppHelper.serverName);
        }
        return this.server;
    }

    @Override
    public Object doInBackground(Object[] parameters) {
        OutBase res;
        ResultHolder resultHolder;
        // Locks only this task instance, so separate tasks do not wait on each other.
        synchronized (this) {
            if (runningCalls == null) {
                runningCalls = new HashMap<>();
            }
            ErrorInfo status = new ErrorInfo();
            Object inp = null;
            // Only the first parameter is used as the request; any extra parameters are ignored.
            if (parameters != null && parameters.length != 0) {
                inp = parameters[0];
            }
            // The stored uuid fills both clientId and uuid; when it is null or empty, deviceInfo
            // is used for both.
            if (inp instanceof InpBase && !this.skipDefaults) {
                if (AppState.uuid == null || AppState.uuid.equals("")) {
                    ((InpBase) inp).setClientId(AppState.deviceInfo);
                    ((InpBase) inp).setUuid(AppState.deviceInfo);
                } else {
                    ((InpBase) inp).setClientId(AppState.uuid);
                    ((InpBase) inp).setUuid(AppState.uuid);
                }
            }
            // Set before the hash is built, so the timestamp is part of the hashed string.
            if (inp instanceof InpBase) {
                ((InpBase) inp).setDevicetime(System.currentTimeMillis());
            }
            // Requires any non-null request to be an InpBase once a language setting exists;
            // another type throws ClassCastException outside the try blocks.
            if (AppHelper.getLanguageSetting() != null && inp != null) {
                ((InpBase) inp).setLang(AppHelper.getLanguage());
            }

            Method service = null;

            // With no parameters a no-argument method is looked up, otherwise one taking argType;
            // a failed lookup leaves service null and records the exception.
            try {
                if (parameters == null || parameters.length == 0) {
                    service = getServer(this.context).getClass().getMethod(this.methodName, new Class[0]);
                } else {
                    service = getServer(this.context).getClass().getMethod(this.methodName, this.argType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status.exception = e;
            }

            if ((inp instanceof InpBase) && !this.skipDefaults) {
                // request hash is built from the non-static, non-array field values in field-name order
                ArrayList<Field> list = new ArrayList<>(Arrays.asList(inp.getClass().getDeclaredFields()));
                // Only the request class and its direct superclass contribute fields; deeper
                // ancestors are not read.
                list.addAll(Arrays.asList(inp.getClass().getSuperclass().getDeclaredFields()));
                Collections.sort(list, new FieldNameComparator(this));
                StringBuilder b = new StringBuilder();
                for (Field f : list) {
                    // Skips the hash field, statics and arrays. A null value adds nothing, so
                    // sorted fields a="12", b=null, c="x" give "12x".
                    if (!f.getName().equals("hash") && !Modifier.isStatic(f.getModifiers()) && !f.getType().isArray()) {
                        try {
                            f.setAccessible(true);
                            Object fValue = f.get(inp);
                            if (fValue != null) {
                                b.append(fValue.toString());
                            } else {
                                b.append("");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // A failure in either signer is only printed, and the call still goes out with
                    // whatever hash the request already held.
                    if (this.hashMode == HashType.HASH) {
                        ((InpBase) inp).setHash(CryptoUtils.signSha256(b.toString()));
                    }
                    if (this.hashMode == HashType.S_HASH) {
                        ((InpBase) inp).setHash(CryptoUtils.hashAndEncrypt(this.context, b.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed lookup leaves service null, so invoke throws and that error becomes the
            // status. Server failures arrive wrapped, and onPostExecute inspects the wrapped
            // cause's message.
            try {
                if (inp == null) {
                    res = (OutBase) service.invoke(getServer(this.context), new Object[0]);
                } else {
                    res = (OutBase) service.invoke(getServer(this.context), new Object[]{inp});
                }
            } catch (Exception e) {
                e.printStackTrace();
                status.exception = e;
                res = null;
            }
            // A null reply with no exception becomes the empty-result error, so status carries an
            // exception whenever data is missing.
            if (!status.hasException() && res == null) {
                status.exception = ErrorFactory.emptyResultError();
            }
            resultHolder = new ResultHolder(res, status);
            // Records the method as finished; nothing in this class sets an entry to true.
            runningCalls.put(this.methodName, false);
            try {
                // Holds this task's lock for 200 ms after each call, which delays the result by
                // that much.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultHolder;
    }

    @Override
    public void onPostExecute(Object result) {
        ResultHolder<B> resHolder = (ResultHolder<B>) result;
        // Entered only when there is reply data and an exception with a cause. Those cases get
        // errorCode "0000" and possibly a toast.
        if (!(resHolder == null || resHolder.data == null || resHolder.status == null || resHolder.status.exception == null || resHolder.status.exception.getCause() == null)) {
            resHolder.status.errorCode = "0000";
            if (resHolder.status.exception.getCause().getMessage().contains("I/O")) {
                // Shows a fixed short message when the cause's message contains "I/O".
                Toast.makeText(this.context, "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f. \u0644\u0637\u0641\u0627 \u0628\u0631\u0631\u0633\u06cc \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f", 0).show();
            }
            // The timeout check is case-insensitive, unlike the I/O check above.
            if (resHolder.status.exception.getCause().getMessage().toUpperCase().contains("TIMEOUT")) {
                Toast.makeText(this.context, "\u0627\u062e\u062a\u0644\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647.", 0).show();
            }
        }
        // Without a callback, the toasts above are the only visible result.
        if (this.callBack == null) {
            return;
        }
        // A null holder is dropped silently. On failure, a matching cause message swaps the
        // exception for a localized one that keeps the original as its cause; an unmatched
        // exception passes on unchanged.
        if (resHolder == null || resHolder.status.hasException()) {
            if (resHolder != null) {
                resHolder.status.errorCode = "0000";
                resHolder.status.exception.printStackTrace();
                if (resHolder.status.exception.getCause() != null && resHolder.status.exception.getCause().getMessage().contains("I/O")) {
                    resHolder.status.exception = new Exception(AppHelper.getLocalizedString(this.context, "io_error"), resHolder.status.exception);
                } else if (resHolder.status.exception.getCause() != null && resHolder.status.exception.getCause().getMessage().toUpperCase().contains("TIMEOUT")) {
                    resHolder.status.exception = new Exception(AppHelper.getLocalizedString(this.context, "timeout"), resHolder.status.exception);
                } else if (resHolder.status.exception.getCause() != null && resHolder.status.exception.getCause().getMessage().contains("429 Too Many Requests")) {
                    resHolder.status.exception = new Exception(AppHelper.getLocalizedString(this.context, "error_too_many_requests"), resHolder.status.exception);
                }
                this.callBack.onResult(resHolder.data, resHolder.status);
                return;
            }
            return;
        }
        try {
            // A code other than "0000" turns a transport success into an error built from the
            // reply's title. A null code throws, is only printed, and leaves the status without an
            // exception.
            String tmpCode = resHolder.data.getErrorCode();
            if (!tmpCode.equals("0000")) {
                resHolder.status.errorCode = tmpCode;
                resHolder.status.exception = ErrorFactory.createError(resHolder.data.getErrorTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always true here, because the null case returned above.
        if (resHolder != null) {
            this.callBack.onResult(resHolder.data, resHolder.status);
        }
    }
}
