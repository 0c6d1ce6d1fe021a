/*
 * Callback that receives the view whose animation has ended.
 */
package app.net.service;

import android.view.View;

public interface AnimationEndListener{
    void onAnimationEnd(View view);
}
