/*
 * Shows a short-duration toast from either a string resource id or plain text, in the context the
 * caller passes.
 */
package com.allelix.splitphoto.utils;

import android.content.Context;
import android.widget.Toast;

public class AlertUtils {

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
