/*
 * Coin image that flies from startPoint to endPoint on a Bezier arc. The arc's control point sits
 * 100 dp above the start and shifts up to 120 px sideways at random. The caller sets start, end,
 * duration and listener, then calls startFlight. Missing points, a setup throw or a finished
 * flight all end in notifyEnd, so the listener can count the coin. Each frame moves the view and
 * rescales it by current x over start x.
 */
package app.ui.rain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fronts.daybreak.mammoth.R;

import java.util.Random;

import app.net.service.AnimationEndListener;

/**
 * 下落的金币
 */
public class RainCoin extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {
    public float iconWidth = 71;
    public float iconHeight = 88;
    public Point startPoint;
    public long duration = 1000;
    public Paint paint;
    public float startX;
    public Point endPoint;
    public AnimationEndListener listener;

    public RainCoin(Context context) {
        super(context, null, 0);
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);

        setScaleType(ImageView.ScaleType.FIT_XY);
        setAdjustViewBounds(true);
        setImageResource(R.mipmap.ic_kgmn_ymip_box_reward_siu_snpw_coin);
    }


    public static float dpToPx(float dp, Context context) {
        // Uses densityDpi over 160, so 100 dp is 300 px on a 480 dpi screen.
        return context.getResources().getDisplayMetrics().densityDpi / 160f * dp;
    }

    public final void notifyEnd() {
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }

    public void startFlight() {
        //设置抛物线起始和终点
        if (startPoint == null || endPoint == null) {
            //直接结束掉
            notifyEnd();
            return;
        }
        try {
            // nextInt(241) yields 0 to 240, so the sideways offset spans -120 to 120 px.
            int addX = new Random().nextInt(241) - 120;
            Point controlPoint = new Point(startPoint.x + addX, (int) (startPoint.y - dpToPx(100, getContext())));
            // Kept for the per-frame scale ratio in onAnimationUpdate.
            startX = startPoint.x;
            ValueAnimator animator = ValueAnimator.ofObject(new CoinPathEvaluator(controlPoint), startPoint, endPoint);
            animator.addUpdateListener(this);
            animator.setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    notifyEnd();
                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } catch (Throwable th) {
            th.printStackTrace();
            notifyEnd();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point value = (Point) animation.getAnimatedValue();
        setX(value.x);
        setY(value.y);
        // The ratio is floored at 0.5. With start 400 and x 200 the coin is half of 71 by 88 dp.
        // An x beyond the start gives a ratio above 1 and enlarges the coin.
        float factor = (float) value.x / startX;
        if (factor <= 0.5f) {
            factor = 0.5f;
        }
        int width = (int) dpToPx(iconWidth * factor, getContext());
        int height = (int) dpToPx(iconHeight * factor, getContext());
        // onMeasure resets the size to the base icon size whenever the view is measured again.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the listener is gone, so a flight that ends later reports to no one.
        paint = null;
        startPoint = null;
        endPoint = null;
        listener = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) dpToPx(iconWidth, getContext()), (int) dpToPx(iconHeight, getContext()));
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndPosition(Point point2) {
        this.endPoint = point2;
    }

    public void setIconHeight(float iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setOnRainAnimationListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void setStartPosition(Point start) {
        // Changes the passed Point itself, lifting it 10 px, and keeps that same object as the
        // start.
        start.y -= 10;
        this.startPoint = start;
    }
}
