/*
 * Records touch strokes and paints them into an offscreen square bitmap that is then shown on the
 * view. ACTION_DOWN starts a path with a paint built from the current brush colour, size and erase
 * mode; ACTION_MOVE extends that path and requests a redraw. Every constructor calls init, so the
 * bitmap and cache canvas exist before onDraw or clearAll use them.
 */
package com.allelix.splitphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.allelix.splitphoto.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Simple view to handle drawing on a canvas
 * <p/>
 * Each stroke adds a Paint object to the paint list and a Path object to the path list, so both
 * lists can be traversed at the same time to get each path with its corresponding paint. Each time
 * the view is drawn, all paths are drawn onto a cached bitmap, which is then drawn on the view.
 */
public class DrawingView extends View {

    /**
     * Entry i of paintList styles entry i of pathList; both grow together on ACTION_DOWN, and
     * clearAll empties both.
     */
    List<Paint> paintList = new ArrayList();
    List<Path> pathList = new ArrayList<Path>();
    List<Integer> sizeList = new ArrayList<Integer>();

    private Paint currentPaint = new Paint();
    private Path currentPath = new Path();
    private int currentColor = 0xff000000;
    private int currentSize = 30;

    private boolean touchEnabled = true;
    /**
     * When true, strokes started afterwards use CLEAR and wipe pixels from the bitmap instead of
     * painting.
     */
    private boolean erase = false;

    private Bitmap bitmap;
    private Canvas cacheCanvas;

    public DrawingView(Context c) {
        super(c);
        init();
    }

    public DrawingView(Context c, AttributeSet attrs) {
        super(c, attrs);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setErase(boolean isErase) {
        erase = isErase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All stored paths are drawn onto the cache on every frame, in stroke order, so a later
        // CLEAR stroke removes what earlier strokes left.
        for (int i = 0; i < pathList.size(); i++) {
            cacheCanvas.drawPath(pathList.get(i), paintList.get(i));
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // With touch disabled the base View handles the event, and no stroke is recorded.
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = createNewPaint();
                paintList.add(paint);
                Path path = new Path();
                pathList.add(path);
                pathList.get(pathList.size() - 1).moveTo(x, y);
                result = true;
                break;

            case MotionEvent.ACTION_MOVE:
                pathList.get(pathList.size() - 1).lineTo(x, y);
                // Only movement triggers a redraw, so a tap without motion adds a path that is not
                // shown until a later invalidate.
                this.invalidate();
                result = true;
                break;
        }
        return result;
    }

    public void setBrushColor(int color) {
        currentColor = color;
    }

    public void setBrushSize(int size) {
        currentSize = size;
    }

    public int getBrushSize() {
        return this.currentSize;
    }

    public Paint createNewPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Brush values are copied when a stroke starts, so later setBrushSize or setBrushColor
        // calls affect only new strokes.
        paint.setStrokeWidth(currentSize);
        paint.setColor(currentColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        if (erase) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }

        return paint;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void clearAll() {
        // The lists are emptied as well, or the next onDraw would paint every stored path back
        // onto the erased bitmap.
        paintList.clear();
        pathList.clear();
        bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    public void init() {
        // Both sides use this width; for 1080 the ARGB_8888 bitmap takes 1080 x 1080 x 4 =
        // 4,665,600 bytes.
        int size = Utils.getScreenWidth(getContext());
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas();
        cacheCanvas.setBitmap(bitmap);
    }

}
