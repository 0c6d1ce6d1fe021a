/*
 * A text view that paints its text with a two-colour linear gradient instead of a flat colour. Two
 * colour pairs, a selected flag and a direction are read from XML attributes. onDraw picks the
 * selected or the normal pair, sets a new gradient shader on the text paint and then draws as
 * usual. The colour setters only store their values, so a change shows at the next redraw, while
 * setTextColorSelected also calls invalidate().
 */
package com.ixroria.optimize.guess.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.R;
import com.fronts.daybreak.mammoth.R.styleable;

public class GradientTextView extends AppCompatTextView {
    public int startColor;
    public int endColor;
    public int selectedStartColor;
    public int selectedEndColor;

    /**
     * 0 runs the gradient left to right; any other value runs it top to bottom.
     */
    public int gradientMode = 0;

    /**
     * Chooses between the selected colour pair and the normal pair when drawing.
     */
    public boolean textColorSelected;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            // Every colour defaults to black.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    com.ixroria.optimize.R.styleable.GradientTextView);
            textColorSelected = array.getBoolean(styleable.GradientTextView_gt_selected, false);
            startColor = array.getColor(styleable.GradientTextView_gt_startColor,
                    ContextCompat.getColor(getContext(), R.color.black));
            endColor = array.getColor(styleable.GradientTextView_gt_endColor,
                    ContextCompat.getColor(getContext(), R.color.black));
            selectedStartColor = array.getColor(styleable.GradientTextView_gt_selectedStartColor,
                    ContextCompat.getColor(getContext(), R.color.black));
            selectedEndColor = array.getColor(styleable.GradientTextView_gt_selectedEndColor,
                    ContextCompat.getColor(getContext(), R.color.black));
            // A missing direction attribute gives 0, the horizontal gradient.
            gradientMode = array.getInt(styleable.GradientTextView_gt_direction, 0);
            array.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        LinearGradient linearGradient;
        // The gradient is rebuilt on every draw from the measured size, so it follows size
        // changes. For example, at width 300 the horizontal case goes from the start colour at x=0
        // to the end colour at x=300 and repeats beyond that.
        if (gradientMode == 0) {
            linearGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                    textColorSelected ? selectedStartColor : startColor,
                    textColorSelected ? selectedEndColor : endColor, Shader.TileMode.REPEAT);
        } else {
            linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                    textColorSelected ? selectedStartColor : startColor,
                    textColorSelected ? selectedEndColor : endColor, Shader.TileMode.REPEAT);
        }
        // The shader is set before super.onDraw so the text fill uses the gradient in place of the
        // text colour.
        paint.setShader(linearGradient);
        super.onDraw(canvas);
    }

    /**
     * Stores the colour without invalidating; pair it with a redraw to see the change.
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setSelectedEndColor(int selectedEndColor) {
        this.selectedEndColor = selectedEndColor;
    }

    public void setSelectedStartColor(int selectedStartColor) {
        this.selectedStartColor = selectedStartColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setTextColorSelected(boolean textColorSelected) {
        this.textColorSelected = textColorSelected;
        invalidate();
    }
}
