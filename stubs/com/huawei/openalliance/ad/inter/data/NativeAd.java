/*
 * Stand-in for a native ad of the Huawei ads SDK, as a test or a run puts it into HiAd: a title,
 * a creative type and image URLs. The native ad view that it is registered with marks it clicked.
 */
package com.huawei.openalliance.ad.inter.data;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements INativeAd {
    private final String title;
    private final int creativeType;
    private final List<ImageInfo> imageInfos = new ArrayList<>();
    private boolean clicked;

    public NativeAd(String title, int creativeType, String... imageUrls) {
        this.title = title;
        this.creativeType = creativeType;
        for (String url : imageUrls) {
            imageInfos.add(new ImageInfo(url));
        }
    }

    public String getTitle() {
        return title;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void onClick() {
        clicked = true;
    }
}
