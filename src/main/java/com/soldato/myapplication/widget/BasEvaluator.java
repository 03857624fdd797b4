/*
 * Gives points along a cubic Bézier curve for a PointF animation, with the animated start and end
 * values as endpoints and the two constructor points as fixed control points.
 */
package com.soldato.myapplication.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {
    private PointF p1;
    private PointF p2;

    public BasEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {
        // A new PointF is built on each call; at time 0 the result equals startValue and at time 1
        // it equals endValue, because every other term then has a zero factor.
        PointF pointF = new PointF();

        // 三阶贝塞尔曲线：起点、两个控制点 p1、p2 和终点
        float x = startValue.x * (1 - time) * (1 - time) * (1 - time)
                + p1.x * 3 * time * (1 - time) * (1 - time) + p2.x * 3 * time * time * (1 - time)
                + endValue.x * time * time * time;
        float y = startValue.y * (1 - time) * (1 - time) * (1 - time)
                + p1.y * 3 * time * (1 - time) * (1 - time) + p2.y * 3 * time * time * (1 - time)
                + endValue.y * time * time * time;
        pointF.x = x;
        pointF.y = y;

        return pointF;
    }
}
