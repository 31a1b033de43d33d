package com.allelix.splitphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.models.BackgroundIconItem;
import com.allelix.splitphoto.models.BottomBarItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    /** the file the tile to post is saved to, inside the external cache folder */
    private static final String INSTAGRAM_FILE_NAME = "instagram_segment.png";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * One item per sticker category; the id is the category index times 100.
     */
    public static ArrayList<BottomBarItem> getStickerCategoryOptions() {
        ArrayList<BottomBarItem> items = new ArrayList<>();
        for (int c = 0; c < Constants.STICKER_CATEGORIES.size(); c++) {
            items.add(new BottomBarItem(c * 100, Constants.STICKER_CATEGORIES.get(c)));
        }
        return items;
    }

    /**
     * One item per thumbnail of the category, id category*100 + i, so entry 0 (the back icon)
     * has the category's own id.
     */
    public static ArrayList<BackgroundIconItem> getStickers(int category) {
        ArrayList<BackgroundIconItem> items = new ArrayList<>();
        Integer[] thumbnails = Constants.TN_STICKERS.get(category);
        for (int i = 0; i < thumbnails.length; i++) {
            items.add(new BackgroundIconItem(category * 100 + i, thumbnails[i]));
        }
        return items;
    }

    /**
     * Creates a new empty file in external storage, or returns null when it cannot be made.
     */
    public static File createTemporaryFile(String prefix, String suffix) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), ".temp");
            dir.mkdirs();
            return File.createTempFile(prefix, suffix, dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * -1 when the image is wider than the view's shape, 1 when it is taller, 0 when both match.
     */
    public static int checkDimensions(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        long imageShape = (long) imageWidth * viewHeight;
        long viewShape = (long) viewWidth * imageHeight;
        return imageShape > viewShape ? -1 : imageShape < viewShape ? 1 : 0;
    }

    public static int getScaledHeight(int width, int height, int viewWidth) {
        return (int) ((long) viewWidth * height / width);
    }

    public static int getScaledWidth(int width, int height, int viewHeight) {
        return (int) ((long) viewHeight * width / height);
    }

    public static float convertDipToPixels(Context context, float dips) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The file names under assets/fonts.
     */
    public static List<String> getAllFonts(Context context) {
        try {
            return new ArrayList<>(Arrays.asList(context.getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The name shown for a font file: the file name without its extension.
     */
    public static String getFontName(String fontPath) {
        String name = new File(fontPath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static void openRateAppIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        startActivity(context, intent);
    }

    /**
     * Saves the bitmap as a new image file in the pictures folder and tells the media scanner.
     */
    public static void saveBitmapToSDCard(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "segment_" + System.currentTimeMillis() + ".png");
        if (saveBitmap(bitmap, file)) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    public static void saveBitmapToCacheDirectory(Context context, Bitmap bitmap) {
        saveBitmap(bitmap, new File(context.getExternalCacheDir(), INSTAGRAM_FILE_NAME));
    }

    /**
     * Sends the file written by saveBitmapToCacheDirectory to Instagram.
     */
    public static void sharePhotoOnInstagram(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(context.getExternalCacheDir(), INSTAGRAM_FILE_NAME)));
        intent.setPackage(INSTAGRAM_PACKAGE);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AlertUtils.showToast(context, R.string.message_activity_not_found);
        }
    }

    private static boolean saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
