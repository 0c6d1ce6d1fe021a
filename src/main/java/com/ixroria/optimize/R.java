package com.ixroria.optimize;

/**
 * The styleable that GradientTextView reads; its attributes are the app's own, compiled by aapt.
 */
public final class R {
    public static final class styleable {
        public static final int[] GradientTextView =
                com.fronts.daybreak.mammoth.R.styleable.GradientTextView;
    }
}
