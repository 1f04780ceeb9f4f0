package demo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.qm.dtsf.R;

/**
 * Full-screen splash over the game while it loads; dismissed when the game reports ready.
 */
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_splash);
        // Not cancelable, so the back key can't close it; only gameReady dismisses it.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }
}
