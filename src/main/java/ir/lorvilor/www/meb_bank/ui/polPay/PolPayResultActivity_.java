/*
 * Shows what happens after registering: a styled result heading, a styled next-steps heading and
 * three numbered rows. The rows reuse the onboarding row layout with the subtitle hidden. onCreate
 * swaps in this activity's view-change notifier, runs the base onCreate and restores the previous
 * notifier. When a layout is set, onViewChanged binds the views, builds the headings and rows, and
 * wires the return button to openManageActivity in the base class.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.Prefs;
import app.ui.contact.PolPayResultBaseActivity;

import common.style.span.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolPayResultActivity_ extends PolPayResultBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier, so onViewChanged rebuilds the headings and
     * rows whenever the layout changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PolPayResultActivity_()
    {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is saved and put back after the base onCreate, so this activity's
        // notifier is current only during that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        titleText6 = (SpTextView)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.info_title_result);
        stepsText = (SpTextView)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.info_steps);
        stepContainer = (LinearLayout)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container);
        View returnButton = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btn_return);
        if (returnButton != null)
        {
            returnButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Return goes through the base class's openManageActivity rather than a plain
                    // finish.
                    PolPayResultActivity_.this.openManageActivity();
                }
            });
        }
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        String resultTitle = AppHelper.getLocalizedString(this, "info_title_pol_pay_result");
        // The span covers only the heading text, from 0 up to its length, so the color and style
        // do not spread to anything else.
        int titleStart = titleBuilder.length();
        titleBuilder.append(resultTitle);
        int titleEnd = titleBuilder.length();
        titleBuilder.setSpan(new ForegroundColorSpan(-16777216), titleStart, titleEnd, 33);
        ViewUtils.setSpanStyle(1, titleBuilder, titleStart, titleEnd, 33);
        titleText6.setText(titleBuilder);
        SpannableStringBuilder stepsBuilder = new SpannableStringBuilder();
        String stepsTitle = AppHelper.getLocalizedString(this, "info_pol_pay_next_steps");
        int stepsStart = stepsBuilder.length();
        stepsBuilder.append(stepsTitle);
        int stepsEnd = stepsBuilder.length();
        stepsBuilder.setSpan(new ForegroundColorSpan(-16777216), stepsStart, stepsEnd, 33);
        ViewUtils.setSpanStyle(1, stepsBuilder, stepsStart, stepsEnd, 33);
        stepsText.setText(stepsBuilder);
        // Unlike onboarding, each step here is a single title key with no subtitle key.
        ArrayList<String> steps = new ArrayList<>();
        steps.add("title_pol_pay_result_step1");
        steps.add("title_pol_pay_result_step2");
        steps.add("title_pol_pay_result_step3");
        LayoutInflater inflater = LayoutInflater.from(this);
        int stepNumber = 0;
        for (String step : steps)
        {
            // The count starts at 0 and is incremented before it is used, so the three rows are
            // numbered 1, 2 and 3.
            stepNumber++;
            // The onboarding row layout is reused, and the container is passed only for layout
            // params; the row is attached when it is added at the end of the loop.
            View row = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.item_pol_pay_onboarding_row, stepContainer,
                    false);
            TextView counterView = (SpTextView)row.findViewById(ir.lorvilor.www.meb_bank.R.id.counter);
            TextView titleView = (SpTextView)row.findViewById(ir.lorvilor.www.meb_bank.R.id.step_title);
            TextView subTitleView = (SpTextView)row.findViewById(ir.lorvilor.www.meb_bank.R.id.step_subTitle);
            titleView.setText(AppHelper.getLocalizedString(this, step));
            // GONE, so the unused subtitle takes no space in the shared row.
            subTitleView.setVisibility(View.GONE);
            // Round 30dp badge showing the step number.
            int size = (int)TypedValue.applyDimension(1, 30.0F, getResources().getDisplayMetrics());
            // The counter gets the same square badge as in onboarding: width and height both take
            // the converted pixel size, for example 60 at a density of 2.0.
            ViewGroup.LayoutParams layoutParams = counterView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            counterView.setLayoutParams(layoutParams);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(1);
            drawable.setColor(Color.parseColor("#fda151"));
            counterView.setBackground(drawable);
            counterView.setTextColor(-1);
            counterView.setGravity(17);
            // The number is passed through localizeDigits, matching the badges on the onboarding
            // screen.
            counterView.setText(AppHelper.localizeDigits(this, String.valueOf(stepNumber)));
            stepContainer.addView(row);
        }
    }
}
