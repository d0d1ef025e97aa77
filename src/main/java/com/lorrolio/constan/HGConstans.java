package com.lorrolio.constan;

/**
 * The ad ids of this app's ads account: replace the placeholders with the account's own.
 */
public class HGConstans {
    public static boolean ifTest = false;

    public static String[] splashAdIds = {"YOUR_SPLASH_AD_ID"};
    // adIdDesc is the banner's size as the account describes it.
    public static AdId[] bannerAdIds = {new AdId("YOUR_BANNER_AD_ID", "1080*432")};
    public static String nativeBigAdId = "YOUR_NATIVE_AD_ID";
    public static String rewardAdId = "YOUR_REWARD_AD_ID";

    public static class AdId {
        public String adId;
        public String adIdDesc;

        public AdId(String adId, String adIdDesc) {
            this.adId = adId;
            this.adIdDesc = adIdDesc;
        }
    }
}
