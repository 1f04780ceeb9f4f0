/*
 * Init applies the immersive flags once. After that, each return of window focus applies them
 * again.
 */
package demo.sys.setting;

import android.view.View;

import demo.MainActivity;

/**
 * Keeps the navigation bar hidden (immersive) whenever the window has focus.
 */
public class VirtualMenuSetting {
    private static final String TAG = "VirtualMenuSetting";

    public void Init() {
        hideNavigation();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            hideNavigation();
        }
    }

    private void hideNavigation() {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment without clearing the flags. The
        // LAYOUT_ flags size the content as if the bars were hidden, so it does not move when they
        // appear.
        MainActivity.Inst.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
