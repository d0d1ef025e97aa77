/*
 * Builds the view for a native ad by its creative type. Each public factory picks an orientation,
 * an image count and an image size, and createAdView puts a title and up to that many images in a
 * LinearLayout inside a PPSNativeView registered with the ad. loadImage fetches the images off the
 * main thread, one thread per image, and sets them through post, so the view is returned before
 * any bitmap arrives. Sizes are in dp and are converted with the display density, while
 * SHARED_WIDTH selects equal weighted widths instead.
 */
package com.lorrolio.hwad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.PPSNativeView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Builds a native ad's view for its creative type: the ad's title and its images, loaded from their
 * URLs, inside the SDK's native ad view, which the ad is registered with so that a click reaches it.
 */
public class NativeViewFactory {
    private static final String TAG = "NativeViewFactory";
    // An image size of 0 shares the width between the images.
    private static final int SHARED_WIDTH = 0;
    /**
     * Side of a square small image in dp; at density 2.0 it becomes 240 px.
     */
    private static final int SMALL_IMAGE_DP = 120;
    /**
     * Side of a square icon in dp.
     */
    private static final int ICON_DP = 48;

    public static View createVideoAdView(INativeAd nativeAd, ViewGroup parent) {
        // The video's first image is its cover.
        return createAdView(nativeAd, parent, LinearLayout.VERTICAL, 1, SHARED_WIDTH);
    }

    public static View createBigImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, LinearLayout.VERTICAL, 1, SHARED_WIDTH);
    }

    /**
     * The small-image and icon views are horizontal rows with a fixed square image; the other
     * views are vertical and their images share the width.
     */
    public static View createSmallImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, LinearLayout.HORIZONTAL, 1, SMALL_IMAGE_DP);
    }

    public static View createThreeImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, LinearLayout.VERTICAL, 3, SHARED_WIDTH);
    }

    public static View createIconAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, LinearLayout.HORIZONTAL, 1, ICON_DP);
    }

    /**
     * A vertical view puts the title above the images, a horizontal one the image beside the title.
     */
    private static View createAdView(INativeAd nativeAd, ViewGroup parent, int orientation, int imageCount,
                                      int imageSizeDp) {
        Context context = parent.getContext();
        // Rounds dp to pixels, so 48 dp at density 1.5 gives 72 px. The result is unused when
        // imageSizeDp is SHARED_WIDTH.
        int imageSize = Math.round(imageSizeDp * context.getResources().getDisplayMetrics().density);

        LinearLayout images = new LinearLayout(context);
        List<ImageInfo> imageInfos = nativeAd.getImageInfos();
        for (int i = 0; i < imageCount && i < imageInfos.size(); i++) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // With a shared width each image gets width 0 and weight 1, so three images take a
            // third of the row each; otherwise each image is an imageSize square.
            images.addView(image, imageSizeDp == SHARED_WIDTH
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(imageSize, imageSize));
            loadImage(image, imageInfos.get(i).getUrl());
        }

        TextView title = new TextView(context);
        title.setText(nativeAd.getTitle());
        title.setTextColor(Color.BLACK);
        title.setPadding(16, 16, 16, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(orientation);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // A horizontal row puts the image first, which makes the title the second child; a
        // vertical layout puts the title first.
        if (orientation == LinearLayout.HORIZONTAL) {
            content.addView(images);
            content.addView(title);
        } else {
            content.addView(title);
            content.addView(images);
        }

        PPSNativeView nativeView = new PPSNativeView(context);
        nativeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeView.addView(content);
        nativeView.register(nativeAd);
        return nativeView;
    }

    private static void loadImage(final ImageView image, final String url) {
        new Thread(() -> {
            // Each call runs on its own thread, and try-with-resources closes the stream. A stream
            // that does not decode gives a null bitmap, which is still posted.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be touched on the main thread, so the bitmap goes through the
                // ImageView's message queue.
                image.post(() -> image.setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed download leaves the image empty, and nothing retries it.
                Log.w(TAG, "image not loaded: " + url, e);
            }
        }).start();
    }
}
