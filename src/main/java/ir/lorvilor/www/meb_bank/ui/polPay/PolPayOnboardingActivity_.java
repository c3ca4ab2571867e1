/*
 * Introduces the payment service and lists the steps to activate it, then sends the user on to
 * account selection. onCreate swaps in this activity's view-change notifier, runs the base
 * onCreate and restores the previous notifier. When a layout is set, onViewChanged binds the text
 * views and step container and builds a message with a styled heading above a subtitle. It also
 * adds a styled steps heading and inflates one numbered row per step into the container. The
 * activate button starts PolPaySelectAccountActivity_ and finishes this screen.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.Prefs;
import app.ui.contact.PolPayOnboardingBaseActivity;

import common.style.span.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolPayOnboardingActivity_ extends PolPayOnboardingBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier, which runs onViewChanged and rebuilds the
     * message and step rows.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PolPayOnboardingActivity_()
    {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is restored after the base onCreate, so this activity's notifier
        // is current only during that call.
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
        messageText = (SpTextView)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.message);
        stepsText = (SpTextView)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.info_steps);
        stepContainer = (LinearLayout)hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container);
        View activateButton = hasviews.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btn_activate);
        if (activateButton != null)
        {
            activateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    PolPayOnboardingActivity_ activity = PolPayOnboardingActivity_.this;
                    // Finishing after the start means Back from account selection skips this
                    // onboarding screen.
                    PolPaySelectAccountActivity_.newBuilder(activity).start();
                    activity.finish();
                }
            });
        }
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
        String definitionTitle = AppHelper.getLocalizedString(this, "title_onboarding_pol_pay_definition");
        // The span runs from titleStart to titleEnd, so only the heading gets the color and style.
        // For a 12-character heading the span covers 0 to 12, and the blank lines and subtitle
        // appended after it start at 12 and stay plain.
        int titleStart = messageBuilder.length();
        messageBuilder.append(definitionTitle);
        int titleEnd = messageBuilder.length();
        messageBuilder.setSpan(new ForegroundColorSpan(-16777216), titleStart, titleEnd, 33);
        ViewUtils.setSpanStyle(1, messageBuilder, titleStart, titleEnd, 33);
        messageBuilder.append("\n\n");
        messageBuilder.append(AppHelper.getLocalizedString(this, "subtitle_onboarding_pol_pay_definition"));
        messageText.setText(messageBuilder);
        SpannableStringBuilder stepsBuilder = new SpannableStringBuilder();
        String stepsTitle = AppHelper.getLocalizedString(this, "title_pol_pay_activate_steps");
        int stepsStart = stepsBuilder.length();
        stepsBuilder.append(stepsTitle);
        int stepsEnd = stepsBuilder.length();
        stepsBuilder.setSpan(new ForegroundColorSpan(-16777216), stepsStart, stepsEnd, 33);
        ViewUtils.setSpanStyle(1, stepsBuilder, stepsStart, stepsEnd, 33);
        // The steps heading goes into its own text view; the numbered rows below are separate
        // views in stepContainer.
        stepsText.setText(stepsBuilder);
        // Each step is a pair of title and subtitle string keys.
        ArrayList<Pair<String, String>> steps = new ArrayList<>();
        steps.add(new Pair<>("title_pol_pay_onboarding_step1", "sub_title_pol_pay_onboarding_step1"));
        steps.add(new Pair<>("title_pol_pay_onboarding_step2", "sub_title_pol_pay_onboarding_step2"));
        steps.add(new Pair<>("title_pol_pay_onboarding_step3", "sub_title_pol_pay_onboarding_step3"));
        steps.add(new Pair<>("title_pol_pay_onboarding_step4", "sub_title_pol_pay_onboarding_step4"));
        LayoutInflater inflater = LayoutInflater.from(this);
        // stepNumber is incremented before it is used, so the first row shows 1 and the fourth
        // shows 4.
        int stepNumber = 0;
        for (Pair<String, String> step : steps)
        {
            stepNumber++;
            // The container is passed only so the row gets matching layout params; false keeps the
            // row unattached until it is added explicitly at the end of the loop.
            View row = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.item_pol_pay_onboarding_row, stepContainer,
                    false);
            TextView counterView = (SpTextView)row.findViewById(ir.lorvilor.www.meb_bank.R.id.counter);
            TextView titleView = (SpTextView)row.findViewById(ir.lorvilor.www.meb_bank.R.id.step_title);
            TextView subTitleView = (SpTextView)row.findViewById(ir.lorvilor.www.meb_bank.R.id.step_subTitle);
            titleView.setText(AppHelper.getLocalizedString(this, step.first));
            subTitleView.setText(AppHelper.getLocalizedString(this, step.second));
            // Round 30dp badge showing the step number.
            int size = (int)TypedValue.applyDimension(1, 30.0F, getResources().getDisplayMetrics());
            // The badge size replaces both the width and the height in the counter's own layout
            // params, so the counter is square. At a display density of 2.0 that is 60 pixels on
            // each side, truncated by the int cast.
            ViewGroup.LayoutParams layoutParams = counterView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            counterView.setLayoutParams(layoutParams);
            // A new drawable is made for each row, so no two counters share a background object.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(1);
            drawable.setColor(Color.parseColor("#fda151"));
            counterView.setBackground(drawable);
            counterView.setTextColor(-1);
            counterView.setGravity(17);
            // The step number goes through localizeDigits before it is shown, so the badge uses
            // the app's digit form.
            counterView.setText(AppHelper.localizeDigits(this, String.valueOf(stepNumber)));
            stepContainer.addView(row);
        }
    }
}
