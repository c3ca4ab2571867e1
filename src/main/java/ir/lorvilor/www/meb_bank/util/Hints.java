/*
 * Shows a one-time hint overlay on a view, keyed by the view's String tag in HintStorage. A hint
 * not yet shown is marked shown and built after a 200 ms delay. isRect picks one of two overlay
 * configurations, and both invoke finishCallBack when the hint closes. An already shown hint
 * invokes finishCallBack at once, while null or untagged views get nothing and the callback is not
 * called.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.b.a.c;
import com.b.a.e;
import com.b.b.b.a_2;
import com.b.b.b.d;
import com.sa90.materialarcmenu.b_2;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.HintStorage;

public class Hints {

    public static void showHint(Context context, View view, int title, int content, boolean isRect, b_2 finishCallBack) {
        // Resolves the title and content resource ids to strings and delegates to the String
        // overload.
        showHint(context, view, context.getResources().getString(title), context.getResources().getString(content), isRect, finishCallBack);
    }

    public static void showHint(final Context context, final View view, final String title, final String content, final boolean isRect, final b_2 finishCallBack) {
        // The tag is cast to String, so a tag of any other type throws ClassCastException.
        if (view != null && view.getTag() != null) {
            if (!HintStorage.isShown(context, (String) view.getTag())) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            // Marked shown before the overlay is built, so the hint is not offered
                            // again on a later call even if this one is dismissed at once.
                            HintStorage.setShown(context, (String) view.getTag(), true);

                            com.b.b.a.b_2 hint = new com.b.b.a.b_2.a_2(context)
                                    .a(title)
                                    .b(content)
                                    .a(R.style.htitle)
                                    .b(R.style.hcontent)
                                    .a(R.dimen.activity_vertical_margin, R.dimen.activity_horizontal_margin, R.dimen.activity_vertical_margin, R.dimen.activity_horizontal_margin)
                                    .a();
                            if (isRect)
                                new c(view.getRootView())
                                        .a(view, new e())
                                        .a(new com.b.b.b.b_2(), new d())
                                        .a(hint)
                                        .a(new c.a_2() {
                                            @Override
                                            public void onClosed() {
                                                if (finishCallBack != null)
                                                    finishCallBack.a();
                                            }
                                        })
                                        .a();
                            else
                                new c(view.getRootView())
                                        .a(view, new com.b.b.c.a_2())
                                        .a(new a_2(), new com.b.b.b.c())
                                        .a(hint)
                                        .a(new c.a_2() {
                                            @Override
                                            public void onClosed() {
                                                if (finishCallBack != null)
                                                    finishCallBack.a();
                                            }
                                        })
                                        .a();
                        }
                    }
                }, 200);
            }
            else {
                if(finishCallBack != null)
                    finishCallBack.a();
            }
        }
    }
}
