/*
 * Signature pad: touch events add smoothed curves to a single Path, and onDraw strokes it on
 * screen. The signed flag records that at least one move or lift has been drawn. clear resets both
 * the path and the flag. saveAndEncode renders the same path with the same paint onto a white
 * bitmap the size of the view, writes it as a PNG and returns the same bytes in base64.
 */
package com.tortanor.commissionagent.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the finger draws black strokes, which saveAndEncode writes as a PNG on white.
 */
public class CustomSignatureView extends View {
    /**
     * Shared by onDraw and saveAndEncode, so the saved image matches what the screen shows.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds every stroke until clear. Each ACTION_DOWN starts a new subpath through moveTo.
     */
    private final Path path = new Path();
    private boolean signed;
    /**
     * The previous touch point, which is the control point of the next curve.
     */
    private float lastX;
    private float lastY;

    public CustomSignatureView(Context context) {
        this(context, null);
    }

    public CustomSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // A 4 dp line in pixels, for example 8 px at density 2.0.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint between the previous and current points. For example,
                // last (10,10) and now (20,30) ends the curve at (15,20). The next curve starts
                // there, so the joins stay smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
                // The last curve stopped at a midpoint, so a straight segment reaches the lift
                // point. A bare tap also sets signed.
                path.lineTo(x, y);
                signed = true;
                break;
            default:
                // Other actions, such as a cancel or a second finger, are consumed without
                // touching the path or the last point.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /**
     * Writes the signature as a PNG file at filePath and returns that PNG in base64 (no line
     * breaks); null when nothing was drawn or the file cannot be written.
     */
    public String saveAndEncode(String filePath) {
        if (!signed) return null;
        // Needs a laid-out view: Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without this fill, the PNG would be transparent outside the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        bitmap.recycle();
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        } catch (IOException e) {
            return null;
        }
        // Encodes the same bytes that were written to the file.
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
