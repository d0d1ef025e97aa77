/* Stand-in for the Huawei ads SDK's banner sizes: each gives the banner its height in dp. */
package com.huawei.openalliance.ad.inter.data;

public enum BannerSize {
    BANNER(50), LARGE_BANNER(100);

    public final int heightDp;

    BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
