// Stand-in for the cropper library's CropImageView: the served 1.0.1 has no cell counts. A small
// working crop view: the image, a crop window of the set aspect ratio that a drag moves while the
// view is enabled, its cell lines, and the pixels of that window.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private final Paint paint = new Paint();
    private Bitmap bitmap;
    /** the crop window, in the bitmap's pixels */
    private final RectF window = new RectF();
    private int guidelines = 1;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private int horizontalCellCount = 1, verticalCellCount = 1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetWindow();
    }

    @Override
    public void setImageResource(int resId) {
        bitmap = null;
        super.setImageResource(resId);
    }

    /** 0 draws no window and no lines, 2 draws the window with its cell lines. */
    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetWindow();
    }

    public void setHorizontalCellCount(int count) {
        horizontalCellCount = count;
        invalidate();
    }

    public void setVerticalCellCount(int count) {
        verticalCellCount = count;
        invalidate();
    }

    /** The pixels under the crop window, or null when no bitmap was set. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, Math.round(window.left), Math.round(window.top),
                Math.round(window.width()), Math.round(window.height()));
    }

    /** The largest window of the aspect ratio, in the middle of the bitmap. */
    private void resetWindow() {
        if (bitmap != null) {
            float width = bitmap.getWidth(), height = bitmap.getHeight();
            if (fixedAspectRatio) {
                width = Math.min(width, height * aspectRatioX / aspectRatioY);
                height = Math.min(height, width * aspectRatioY / aspectRatioX);
            }
            float left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
            window.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float[] scale = new float[9];
            getImageMatrix().getValues(scale);
            float dx = (event.getX() - lastX) / scale[0], dy = (event.getY() - lastY) / scale[4];
            dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
            dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || guidelines == 0) {
            return;
        }
        RectF frame = new RectF();
        getImageMatrix().mapRect(frame, window);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, paint);
        for (int i = 1; i < horizontalCellCount; i++) {
            float x = frame.left + frame.width() * i / horizontalCellCount;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
        }
        for (int i = 1; i < verticalCellCount; i++) {
            float y = frame.top + frame.height() * i / verticalCellCount;
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
    }
}
