/*
 * Transparent overlay over the camera preview that marks a focus point with two circles and
 * reports each touch as a focus request. All sizes are read once from the display metrics at
 * construction, before the drawing objects are built. The rectangle, the default focus point and
 * the radius therefore scale with the full screen, not with the view's own bounds. A touch moves
 * the point, redraws the view and calls the registered AutoFocusListener, which
 * CustomCameraActivity uses to focus the preview.
 */
package com.tortanor.commissionagent.ui.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class RectOnCamera extends View {

    private int screenWidth;
    private int screenHeight;
    private Paint paint;
    private RectF rect;
    private Point focusPoint;  // 聚焦的点
    private int radius;             // 聚焦点的半径

    /* 自动聚焦回调，告诉外部需要聚焦 */
    public interface AutoFocusListener {
        void onAutoFocus();
    }

    private AutoFocusListener autoFocusListener;

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The screen size has to be read first, because initDrawing derives every dimension from
        // it.
        initScreenSize(context);
        initDrawing(context);
    }


    private void initScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;                   // 屏幕宽度
        screenHeight = dm.heightPixels;                 // 屏幕高度
    }

    /**
     * 初始化绘制所需对象
     */
    private void initDrawing(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);                                     // 空心

        // 初始化矩形框,返回一个适当的矩形,返回截景的位置和大小
        int interval1 = (int) (screenWidth * 0.15);
        int interval2 = (int) (screenHeight * 0.25);
        // On a 1080×1920 display the insets are 162 and 480, which gives the rectangle (162, 480,
        // 918, 1440).
        rect = new RectF(interval1, interval2, screenWidth - interval1, screenHeight - interval2);

        // 使聚焦点的中心设为屏幕的中心
        focusPoint = new Point(screenWidth / 2, screenHeight / 2);
        // With a 1080-pixel width, the focus circle starts at (540, 960) with radius 108.
        radius = (int) (screenWidth * 0.10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            // Down, move and up events all refocus, so dragging a finger sends a focus request for
            // every move event.
            case MotionEvent.ACTION_UP:
                int touchPointerX = (int) event.getX();                 // 触摸位置 x 坐标
                int touchPointerY = (int) event.getY();                 // 触摸位置 y 坐标

                // 存储聚焦点位置
                focusPoint = new Point(touchPointerX, touchPointerY);
                invalidate();                                           // 更新显示内容

                // 触发自动对焦
                if (autoFocusListener != null) {
                    autoFocusListener.onAutoFocus();
                }
                // Returning true consumes the gesture, so the view keeps receiving its later move
                // and up events; other actions are consumed as well.
                return true;
        }
        return true;
    }

    /**
     * 绘制内容
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.RED);
        // The later setColor takes effect, so both circles are stroked in white.
        paint.setColor(Color.WHITE);

        Log.i("CameraSurfaceView", "onDraw");
        // 在聚焦点绘制两个同心圆
        canvas.drawCircle(focusPoint.x, focusPoint.y, radius, paint);
        // The inner circle is 20 pixels smaller, so with radius 108 the two rings are 108 and 88.
        canvas.drawCircle(focusPoint.x, focusPoint.y, radius - 20, paint);

    }

    /**
     * 暴露给外部方法，从而调用 Activity 给实现
     */
    public void setIAutoFocus(AutoFocusListener listener) {
        // Only one listener is held: a later call replaces it, and null stops focus requests.
        autoFocusListener = listener;
    }
}
