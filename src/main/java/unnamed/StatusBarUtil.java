package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status-bar styling: pages draw under a transparent status bar and pad themselves by its height. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimen by name. Without it, or without a
        // context, the height is 0 and pages get no top padding.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Transparent status bar with light content (for pages with a dark top). */
    public static void setTransparent(Activity activity) {
        style(activity, false);
    }

    /** Transparent status bar with dark icons (for pages with a light top). */
    public static void setupStatusBar(Activity activity) {
        style(activity, true);
    }

    /** The window draws over the whole screen, status bar included. */
    public static void setFullScreen(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void hideNavigationBar(Activity activity) {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            // ORs onto the current flags so earlier ones stay. With IMMERSIVE_STICKY, a swipe
            // shows the bar briefly, then it hides again.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private static void style(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces all earlier system UI flags, including a hidden navigation bar, so style
        // the status bar before hiding it. LAYOUT_FULLSCREEN lets content draw under the bar;
        // LAYOUT_STABLE keeps the insets from jumping.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            // Dark status-bar icons for light backgrounds.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
