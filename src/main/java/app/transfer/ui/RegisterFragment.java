/*
 * Runs the registration step of authentication. onStart waits 200 ms, loads a captcha and sets a
 * done listener on the captcha input. onRegisterClicked stores the typed captcha on the hosting
 * AuthenticationActivity_ and calls sendRegisterRequest. That method disables the inputs and posts
 * a doRegister call with the username, the hashed password and the captcha. onRegisterResponse
 * enables the inputs again, then either routes the error, with codes 1006 and 1001 treated
 * specially, or passes the result to handleRegisterResult. CaptchaCallback shows the fetched image
 * and focuses the input, or reports a connection error.
 */
package app.transfer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeInput;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorFactory;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.CaptchaFetchTask;
import app.common.net.HashType;
import app.common.net.RegisterCallback;
import app.common.net.ServerCallTask;
import security.crypto.CryptoUtils;
import ui.list.AppState;
import app.ui.BaseAuthActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.model.input.InpRegister;
import ir.lorvilor.www.meb_bank.model.output.OutRegister;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;

public class RegisterFragment extends BaseFragment {

    public CodeInput captchaInput;
    public ImageView captchaImage;
    public SpButton submitButton;

    public MEBMOBILE_ appContext;

    @Override
    public void onResume() {
        super.onResume();
        // The button caption is reset from the "login" key on every resume.
        submitButton.setText(AppHelper.getLocalizedString(getContext(), "login"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting on captchaImage runs this on the main thread 200 ms later, after the view is
        // attached.
        captchaImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadCaptcha(RegisterFragment.this);
                captchaInput.setDoneListner(new RefreshCallBackAdapter(RegisterFragment.this));
            }
        }, 200L);
    }

    public final void handleRegisterResult(OutRegister out) {
        // When no activity is attached, the result is dropped and only a try-again toast is shown,
        // using the application context.
        if ((AuthenticationActivity_) getActivity() != null) {
            String captcha = ((AuthenticationActivity_) getActivity()).captchaText;
            ((AuthenticationActivity_) getActivity()).captchaText = captcha;
            // The response uuid is saved through AppState into the application's data store before
            // the activity moves to its next step.
            AppState.saveUuidAlias(out.getUuid(), appContext.getDataStore());
            ((AuthenticationActivity_) getActivity()).registerData = out;
            ((AuthenticationActivity_) getActivity()).showNextStep();
        } else {
            try {
                Toast.makeText(AppHelper.appContext,
                        AppHelper.getLocalizedString(AppHelper.appContext, "try_again"), Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The typed captcha is stored on the activity because sendRegisterRequest reads it back from
     * there. Any exception from sending is shown through AlertTemplate and does not propagate.
     */
    public void onRegisterClicked() {
        ((AuthenticationActivity_) getActivity()).captchaText = captchaInput.getText().toString();
        try {
            sendRegisterRequest();
        } catch (Exception exception) {
            AlertTemplate.handleException(getContext(), exception);
        }
    }

    public final void sendRegisterRequest() {
        // All three inputs stay disabled until onRegisterResponse calls setInputsEnabled, which
        // prevents a second submission while the request is in flight.
        captchaImage.setEnabled(false);
        captchaInput.setEnabled(false);
        submitButton.setEnabled(false);

        ProgressHelper.show(getContext());
        FragmentActivity fragmentActivity = getActivity();
        String username = ((AuthenticationActivity_) getActivity()).credentials.first;
        String password = ((AuthenticationActivity_) getActivity()).credentials.second;
        String captcha = ((AuthenticationActivity_) getActivity()).captchaText;
        ICallBack callBack = (ICallBack<OutRegister>) this::onRegisterResponse;
        InpRegister input = new InpRegister();
        input.setCaptcha(captcha);
        // The password passes through CryptoUtils.sha256Base64 before it is set on the request.
        input.setPassword(CryptoUtils.sha256Base64(password));
        input.setUsername(username);
        input.setPlatform("android");
        // RegisterCallback wraps onRegisterResponse, and the task runs on the thread pool so it
        // does not wait behind other AsyncTasks.
        AsyncTask task = new ServerCallTask<>(fragmentActivity, HashType.HASH, OutRegister.class,
                InpRegister.class, "doRegister",
                new RegisterCallback(callBack), false);
        Object[] params = {input};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

    }

    public void onRegisterResponse(OutRegister response, ErrorInfo error) {
        try {
            String username;
            // The progress indicator is hidden first, so it goes away even when the fragment has
            // lost its activity and returns early.
            ProgressHelper.hide();
            if (getActivity() == null)
                return;
            setInputsEnabled();
            // On error the exception is shown first, and every error path then ends with
            // showSecondFragment. For example, code 1006 calls showSecondFragment twice, and code
            // 1001 starts loading a fresh captcha before the final call.
            if (error.hasException()) {
                AlertTemplate.handleException(getContext(), error.exception);
                String code = error.errorCode;
                if (code.equals("1006")) {
                    ((BaseAuthActivity) getActivity()).showSecondFragment();
                    username = ((AuthenticationActivity_) getActivity()).credentials.first;
                }
                if (error.errorCode.equals("1001")) {
                    loadCaptcha();
                    username = ((AuthenticationActivity_) getActivity()).credentials.first;
                }
                ((BaseAuthActivity) requireActivity()).showSecondFragment();

            } else {
                handleRegisterResult(response);
                username = ((AuthenticationActivity_) getActivity()).credentials.first;
            }
        } catch (Exception e) {
            // Any exception here, such as a failed cast of the host activity, is only printed.
            e.printStackTrace();
            getActivity();
        }
    }

    public final void setInputsEnabled() {
        captchaImage.setEnabled(true);
        captchaInput.setEnabled(true);
        submitButton.setEnabled(true);
    }


    /**
     * Clears the typed captcha and disables the image, drops the stored uuid, then generates a new
     * random id that serves as the captcha key for CaptchaFetchTask. The NullPointerException
     * catch covers views that are already null, so the fetch still starts.
     */
    public final void loadCaptcha() {
        try {
            captchaInput.setText("");
            captchaImage.setEnabled(false);
        } catch (NullPointerException e) {
            // views are already released
        }
        // AppState.uuid and deviceInfo are static, so the new id replaces the previous one for the
        // whole app.
        AppState.uuid = null;
        AppState.deviceInfo = AppHelper.randomUuid();
        Context context = getContext();
        String captchaKey = AppState.deviceInfo;
        ICallBack callBack = new CaptchaCallback();
        try {
            new CaptchaFetchTask(context, captchaKey, callBack).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        } catch (Exception e) {
            // If the fetch fails to start, the error is only logged and no retry is made.
            Log.e("Proxy", "ASYNC; doGetCaptcha", e);
        }

    }

    /**
     * Receives the fetched captcha bitmap and does nothing once captchaImage is null. The fragment
     * field lets CodeFocusRunnable reach captchaInput.
     */
    class CaptchaCallback implements ICallBack {
        final RegisterFragment fragment = RegisterFragment.this;

        @Override
        public void onResult(Object obj, ErrorInfo error) {
            Bitmap captchaBitmap = (Bitmap) obj;
            if (captchaImage != null) {
                if (!error.hasException()) {
                    captchaImage.setImageBitmap(captchaBitmap);
                    if (captchaInput != null) {
                        // Focus is deferred 200 ms on the main looper, and CodeFocusRunnable adds
                        // 100 ms more, so the keyboard is requested about 300 ms after the image
                        // is shown.
                        new Handler(Looper.getMainLooper()).postDelayed(new CodeFocusRunnable(this), 200L);
                    }
                } else {
                    // A connection-error dialog using ResultCallback is shown. Code 1001 also
                    // triggers an immediate new captcha request, and a null code skips that check.
                    AlertTemplate.showConnectionError(getContext(), new ResultCallback(this), ErrorFactory.networkError().getMessage());
                    String code = error.errorCode;
                    if (code != null) {
                        if (code.equals("1001")) {
                            loadCaptcha();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry point used by the delayed runnable posted in onStart.
     */
    public static void reloadCaptcha(RegisterFragment fragment) {
        fragment.loadCaptcha();
    }
}
