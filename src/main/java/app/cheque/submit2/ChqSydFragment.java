/*
 * Lets the user enter a 16-character Sayad id, or keep one the host already holds, and sends it
 * with the source account for a cheque inquiry. After the view is created, onViewChanged binds the
 * input, wires the next button, reads the host from the activity and pre-fills the field. The
 * request runs as a ServerCallTask on the thread pool, and InquiryCallBack passes its result to
 * fillFromInquiry in the parent class, which moves the host to step 2. onCreate swaps in this
 * fragment's notifier around super.onCreate so its listener registration lands here.
 */
package app.cheque.submit2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.cheque.submit.ChequeSubmitView;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquirySyd;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiry;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqSydFragment extends SayadInquiryFragment implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public ChqSydFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout content = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        sayadIdInput = (SpEditTextNumberEditable) hasViews.internalFindViewById(R.id.edtSayyadId);
        View next = hasViews.internalFindViewById(R.id.next);
        View qr_reader = hasViews.internalFindViewById(R.id.img_qr_reader);
        if (next != null)
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean valid = true;
                    // Only the length is checked: any 16-character value goes to the server, and
                    // shorter or longer input shows a toast and sends nothing.
                    if (sayadIdInput.getValueString().length() != 16) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
                        valid = false;
                    }

                    if (valid) {
                        // host is assigned further down this method, so by the time of a click it
                        // holds the activity read then.
                        String account = host.getFromAccount();
                        String sayad = sayadIdInput.getValueString();
                        if (getActivity() != null) {
                            ProgressHelper.show(getContext());
                        }
                        FragmentActivity activity = getActivity();
                        InquiryCallBack callBack = new InquiryCallBack(ChqSydFragment.this);
                        InpChqInquirySyd input = new InpChqInquirySyd();
                        // Both values are sent with English digits, whatever digits the input
                        // shows.
                        input.setAccount(AppHelper.toEnglishDigits(activity, account));
                        input.setSayadId(AppHelper.toEnglishDigits(activity, sayad));
                        // The callback hides the progress shown just above once the response
                        // arrives.
                        AsyncTask task = new ServerCallTask<>(activity, OutChqInquiry.class, InpChqInquirySyd.class,
                                "getChqInquirySyd", callBack, true);
                        Object[] inputs = {input};
                        // Runs on the thread pool instead of AsyncTask's serial default.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputs);
                    }
                }
            });
        if (qr_reader != null)
            qr_reader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChqSydFragment.this == null)
                        throw null;
                }
            });
        // Read while the view is bound, so host is the activity the fragment is attached to when
        // its view is built.
        host = (ChequeSubmitView) getActivity();
        sayadIdInput.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));
        // The field is pre-filled only when the stored id is non-null and non-empty, so an id kept
        // from an earlier visit reappears and otherwise the hint stays visible.
        if (host != null && host.getSubmitInput().getSayadId() != null && !host.getSubmitInput().getSayadId().equals("")) {
            sayadIdInput.setText(host.getSubmitInput().getSayadId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = null;
        if (contentView == null) {
            // The layout must contain edtSayyadId, since onViewChanged calls setHint on it.
            contentView = inflater.inflate(R.layout.fragment_chq_submit_2_2frg, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        sayadIdInput = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
