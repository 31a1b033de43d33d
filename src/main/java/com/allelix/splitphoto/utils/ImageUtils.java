package com.allelix.splitphoto.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.allelix.splitphoto.models.PhotoSegment;

import java.io.IOException;
import java.util.ArrayList;

public class ImageUtils {

    /**
     * Decodes the file at path, scaled so its longest side is at most maxSize, and turned by
     * orientationDegrees. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodePicture(String path, int maxSize, int orientationDegrees) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // the largest power of two that still leaves the longest side at maxSize or more
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decodePicture(BitmapFactory.decodeFile(path, options), maxSize);
        return rotate(bitmap, orientationDegrees);
    }

    /**
     * The MediaStore orientation of the image at uri in degrees, 0 when it has none.
     */
    public static int getImageOrientation(Context context, Uri uri) {
        String[] columns = {MediaStore.Images.ImageColumns.ORIENTATION};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            int index = cursor != null && cursor.moveToFirst() ? cursor.getColumnIndex(columns[0]) : -1;
            if (index >= 0) {
                return cursor.getInt(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Scales the bitmap down so its longest side is at most maxSize; a smaller one is returned as
     * it is.
     */
    public static Bitmap decodePicture(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSize) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longest,
                bitmap.getHeight() * maxSize / longest, true);
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at path.
     */
    public static Bitmap rotateImage(Bitmap bitmap, String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            default:
                return bitmap;
        }
    }

    /**
     * Cuts the bitmap into horizontalCount x verticalCount tiles, row by row. Tiles are numbered
     * in posting order: the last tile is posted first, so it is 1 and the first is the count.
     */
    public static ArrayList<PhotoSegment> getPhotoSegments(Bitmap bitmap, int horizontalCount, int verticalCount) {
        ArrayList<PhotoSegment> segments = new ArrayList<>();
        int width = bitmap.getWidth() / horizontalCount;
        int height = bitmap.getHeight() / verticalCount;
        int count = horizontalCount * verticalCount;
        for (int row = 0; row < verticalCount; row++) {
            for (int column = 0; column < horizontalCount; column++) {
                Bitmap tile = Bitmap.createBitmap(bitmap, column * width, row * height, width, height);
                segments.add(new PhotoSegment(tile, count - segments.size()));
            }
        }
        return segments;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
