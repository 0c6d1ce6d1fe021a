package project.guess.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner over a line of text.
 */
public class ProgressDialog extends Dialog {
    /**
     * The text under the spinner. It stays empty until the owner sets it.
     */
    public TextView rewardText;

    public ProgressDialog(Context context) {
        super(context);
        // Neither back nor a tap outside closes it. The owner must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp in pixels: on a screen of density 3.0 this is 72 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // Black at alpha 0xCC, that is 204 of 255, about 80% opaque.
        layout.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        layout.addView(new ProgressBar(context));
        rewardText = new TextView(context);
        rewardText.setTextColor(Color.WHITE);
        layout.addView(rewardText);
        setContentView(layout);
        if (getWindow() != null) {
            // A clear window background, so only the dark panel shows and not the theme's dialog
            // background.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
