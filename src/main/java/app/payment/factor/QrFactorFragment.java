/*
 * QR invoice screen: binds the next button and the reader image, and tapping the image starts a
 * scan. The answer is parsed by BarcodeScanFragment.onActivityResult, since both use request code
 * 1. The scanner mode preference chooses between the in-app ScannerActivity and an external
 * scanner reached through the zxing SCAN intent. When the external scanner cannot be started, a
 * yes/no dialog is shown and MarketInstallCallback handles the answer.
 */
package app.payment.factor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertDialogs;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QrFactorFragment extends BarcodeScanFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public QrFactorFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout content = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        View next = hasViews.internalFindViewById(R.id.next);
        View qrReader = hasViews.internalFindViewById(R.id.img_qr_reader);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        // The reader image may be absent from the layout, so its click is wired only when it is
        // found.
        if (qrReader != null) {
            qrReader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQrReader();
                }
            });
        }
    }

    void submit() {

    }

    void showQrReader() {
        // A true scanner mode uses the in-app scanner; false uses the external app.
        if ((Boolean) settings.getScannerMode().get()) {
            startActivityForResult(new Intent(getContext(), ScannerActivity.class), 1);
        } else {
            // startActivityForResult throws ActivityNotFoundException when no installed app
            // handles the SCAN action. The catch turns that into the install prompt.
            try {
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                AlertDialogs.showCustomDialog(
                        getContext(),
                        AppHelper.getLocalizedString(getContext(), "yes"),
                        AppHelper.getLocalizedString(getContext(), "no"),
                        AppHelper.getLocalizedString(getContext(), "attention"),
                        AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                        new MarketInstallCallback(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // settings is the field declared in BarcodeScanFragment. It is set here, before any view
        // exists, because showQrReader reads it.
        settings = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_add_factor_qr, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only contentView is cleared, since the bound views were held in local variables.
        contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, which is why onViewChanged null-checks both views.
        return contentView == null ? null : contentView.findViewById(id);
    }

}
