package com.ixroria.optimize.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import app.ad.interstitial.AdReportManager;
import app.util.AppUtils;
import app.util.PrefsHolder;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.widget.GradientTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTestBase;

/**
 * Native graphics mode makes drawing actually rasterize text, so pixels can be read back from the
 * bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void mainProcessStartSetsUpTheApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        PrefsHolder.getInstance().getPrefs().putString("probe", "kept");
        assertEquals("kept", PrefsHolder.getInstance().getPrefs().getString("probe", ""));
        // The ad status listener must be installed during application start-up.
        assertNotNull(AdReportManager.getInstance().statusListener);
    }

    @Test
    public void stringsFileReachesTheApp() {
        assertEquals("意见反馈", AppUtils.getStrings().getMine_feedback());
        // The feed content string is expected to begin with "[".
        assertTrue(AppUtils.getStrings().getFeed_content().startsWith("["));
        assertEquals("official", common.util.CommonUtils.getChannel().getName());
    }

    @Test
    public void gradientTextViewPaintsItsColours() {
        // Each pair has equal start and end colours. Every fully opaque pixel then carries that
        // one colour, wherever it lies along the gradient.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gt_startColor, "#FFFF0000")
                .addAttribute(R.attr.gt_endColor, "#FFFF0000")
                .addAttribute(R.attr.gt_selectedStartColor, "#FF0000FF")
                .addAttribute(R.attr.gt_selectedEndColor, "#FF0000FF")
                .build();
        GradientTextView view = new GradientTextView(RuntimeEnvironment.getApplication(), attrs);
        // Full-block characters give solid ink to sample.
        view.setText("██████");
        view.setTextSize(40);
        assertEquals(Color.RED, pixelOfText(view));
        view.setTextColorSelected(true);
        assertEquals(Color.BLUE, pixelOfText(view));
    }

    /**
     * Scans row by row and returns the first fully opaque pixel, or 0 if there is none.
     * Anti-aliased edges have alpha below 255 and are skipped.
     */
    private static int pixelOfText(GradientTextView view) {
        // Raw ints carry no mode bits, so they act as UNSPECIFIED measure specs and the view takes
        // its natural size.
        view.measure(400, 200);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 255) {
                    return pixel;
                }
            }
        }
        return 0;
    }
}
