/*
 * Background task that downloads the captcha image for captchaId, stores it in
 * AppState.captchaImage and hands it to the callback on the UI thread. doInBackground may post a
 * progress indicator, performs a GET, decodes the body into a Bitmap and returns a ResultHolder
 * with the bitmap and an ErrorInfo. onPostExecute routes that holder to the callback and hides the
 * progress indicator 500 ms later. AppState.captchaImage is cleared at the start of each fetch, so
 * it holds null while a fetch runs or after one fails.
 */
package app.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.ErrorFactory;
import app.common.ErrorInfo;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import ui.list.AppState;

/**
 * Fetches captcha image from the server in background.
 */
public final class CaptchaFetchTask extends AsyncTask {

    public final Context context;
    public final String captchaId;
    public final ICallBack resultCallback;

    public CaptchaFetchTask(Context context, String captchaId, ICallBack callback) {
        this.context = context;
        this.captchaId = captchaId;
        this.resultCallback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        ErrorInfo errorInfo = new ErrorInfo();

        // doInBackground runs off the UI thread, so showing the progress indicator is posted to
        // the main looper.
        if (Config.SHOW_PROGRESS.equals("Y")) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ShowProgressRunnable(this));
        }

        try {
            Bitmap result = null;
            AppState.captchaImage = null;

            // Example: captchaId "abc" gives BASE_URL + "captcha/index/abc?lang=" followed by the
            // current language. captchaId is inserted as given, without URL encoding.
            String url = Config.BASE_URL + "captcha/index/" + this.captchaId + "?lang=" + AppHelper.getLanguage();

            try {
                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();

                // HTTPS connections get the same socket factory and hostname verifier that
                // AppRequestFactory uses.
                if (conn instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                    httpsConn.setSSLSocketFactory(AppHelper.createSslSocketFactory());
                    httpsConn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                }

                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setUseCaches(false);

                // getContentType connects implicitly, so every request setting above must come
                // before it.
                String contentType = conn.getContentType();
                Log.d("ImageFetcher", "Content-Type: " + contentType);

                int statusCode = conn.getResponseCode();
                // A non-200 status is only logged. errorInfo keeps no exception, so onPostExecute
                // sees a null bitmap and reports an empty-result error.
                if (statusCode != 200) {
                    Log.e("ImageFetcher", "Server returned: " + statusCode);
                } else {
                    InputStream ins = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, which also ends as an
                    // empty-result error.
                    Bitmap bmp = BitmapFactory.decodeStream(ins);
                    AppState.captchaImage = bmp;
                    if (bmp == null) {
                        Log.e("ImageFetcher", "Failed to decode image stream");
                    }
                }
            } catch (IOException e) {
                Log.e("Proxy", "connect to url error; " + "doGetCaptcha", e);
                new Date();
                // The IOException is recorded in errorInfo instead of being thrown, so it reaches
                // the callback through onPostExecute.
                errorInfo.exception = e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Reads the shared field back, so the result is the bitmap stored during this fetch,
            // or null.
            result = AppState.captchaImage;
            return new ResultHolder(result, errorInfo);

        } catch (RuntimeException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPostExecute(Object param) {
        ResultHolder rw = (ResultHolder) param;
        if (rw.status.hasException()) {
            this.resultCallback.onResult(rw.data, rw.status);
        } else if (rw.data == null) {
            if (this.resultCallback != null) {
                rw.status.exception = ErrorFactory.emptyResultError();
                this.resultCallback.onResult(null, rw.status);
            }
        } else {
            ICallBack caller = this.resultCallback;
            if (caller != null) {
                caller.onResult(rw.data, rw.status);
            }
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Hiding is scheduled on every outcome and runs 500 ms after the callback has been called.
        mainHandler.postDelayed(new HideProgressRunnable(this), 500);
    }
}
