package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image address into a view (Glide). */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // With no context, nothing is loaded and the view is left as it is.
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }
}
