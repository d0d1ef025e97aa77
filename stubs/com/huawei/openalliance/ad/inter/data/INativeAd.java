/* Stand-in for the Huawei ads SDK's native ad: the members that the app calls. */
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    int getCreativeType();

    List<ImageInfo> getImageInfos();

    boolean isClicked();
}
