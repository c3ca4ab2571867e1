package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Replacement for the StepView library (com.shuhart.stepview, not served by Maven Central): a row
// of numbered step circles joined by lines, labels under them, the steps up to the current one
// filled. Only the members the app calls: setSteps, go, getCurrentStep, and setDirection ("rtl"
// lays the steps out right to left).
public class StepView extends View {

    private final List<String> steps = new ArrayList<>();
    private int currentStep;
    private boolean rtl;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        if (steps != null) {
            this.steps.addAll(steps);
        }
        currentStep = 0;
        invalidate();
    }

    public void setDirection(String direction) {
        rtl = "rtl".equalsIgnoreCase(direction);
        invalidate();
    }

    /**
     * The animate flag is ignored and the view only redraws, unlike the library, which animates
     * the move to the new step when it is true.
     */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < steps.size()) {
            currentStep = step;
            invalidate();
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepCount() {
        return steps.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = resolveSize((int) (64 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        float cellWidth = (float) getWidth() / count;
        float cy = radius + 4 * density;
        paint.setTextSize(12 * density);
        for (int i = 0; i < count; i++) {
            int slot = rtl ? count - 1 - i : i;
            float cx = cellWidth * slot + cellWidth / 2;
            // Colours are fixed here, unlike the library, whose circle, line and text colours come
            // from its layout attributes.
            paint.setColor(i <= currentStep ? Color.rgb(0, 121, 107) : Color.LTGRAY);
            if (i > 0) {
                float prevX = cellWidth * (rtl ? slot + 1 : slot - 1) + cellWidth / 2;
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(prevX, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy + 4 * density, paint);
            paint.setColor(i == currentStep ? Color.BLACK : Color.GRAY);
            canvas.drawText(steps.get(i), cx, cy + radius + 16 * density, paint);
        }
    }
}
