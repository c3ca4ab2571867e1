package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.DocumentsPreviewActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Documents preview screen whose only bound view is the documents container.
 */
public final class Notif_TransactDetailsDocumentsPreviewActivity_ extends DocumentsPreviewActivity implements a, b {
    public final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_TransactDetailsDocumentsPreviewActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        c_2 previousViewNotifier = c_2.b;
        c_2.b = viewNotifier;
        // Assigned before super.onCreate so the superclass's creation already sees it.
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int viewResourceId) {
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        a0();
        Y().m(layoutResID);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        viewNotifier.a(this);
    }

    @Override
    public void I(a finder) {
        // The layout must contain R.id.container; otherwise documentsLayout is null.
        documentsLayout = finder.z(R.id.container);
    }
}
