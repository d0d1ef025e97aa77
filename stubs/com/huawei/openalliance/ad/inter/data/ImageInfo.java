/* Stand-in for the Huawei ads SDK's image info: where an ad's image is loaded from. */
package com.huawei.openalliance.ad.inter.data;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
