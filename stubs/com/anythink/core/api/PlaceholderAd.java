package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The stand-in's shown ad: a full-screen placeholder with the placement's name, closed when the
 * ad's events have been reported (see ATSDK).
 */
public class PlaceholderAd {
    public static Dialog show(Activity activity, String label) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x20, 0x3A, 0x6B));
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setText("AD\n" + label);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
