/*
 * Quadratic Bezier evaluator for coin flights. Each frame blends start, the fixed control point
 * and end by animation fraction t, giving the arc a RainCoin follows.
 */
package app.ui.rain;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 动画过程的坐标计算器，实现TypeEvaluator<br/>
 * 以抛物线方式执行金币的下落
 */
public class CoinPathEvaluator implements TypeEvaluator {
    public final Point controlPoint;

    public CoinPathEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * 按动画进度，计算当前点的坐标
     */
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        final Point startPoint = (Point) startValue;
        final Point endPoint = (Point) endValue;
        // At t 0.5 the weights are 0.25, 0.5 and 0.25, so with start 0, control 100 and end 0, x
        // is 50.
        float x = t * t * endPoint.x + (2 * t * (1 - t) * controlPoint.x + (1 - t) * (1 - t) * startPoint.x);
        float y = t * t * endPoint.y + (2 * t * (1 - t) * controlPoint.y + (1 - t) * (1 - t) * startPoint.y);
        return new Point((int) x, (int) y);
    }
}
