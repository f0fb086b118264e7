package de.selvivo.android.ui.image;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.inject.Inject;

/**
 * Loads remote images into ImageViews.
 */
public class ImageWrapper {

    private static final String LOG_TAG = ImageWrapper.class.getSimpleName();

    @Inject
    public ImageWrapper() {
    }

    /**
     * Downloads and parses the SVG at url off the main thread, then shows it in target.
     */
    public void loadSvg(ImageView target, String url) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Picture picture = SVG.getFromInputStream(in).renderToPicture();
                mainThread.post(() -> {
                    // A PictureDrawable is not drawn on a hardware layer.
                    target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    target.setImageDrawable(new PictureDrawable(picture));
                });
            } catch (IOException | SVGParseException e) {
                Log.e(LOG_TAG, "Could not load " + url, e);
            }
        }).start();
    }
}
