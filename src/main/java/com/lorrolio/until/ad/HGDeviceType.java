package com.lorrolio.until.ad;

/**
 * Device type codes for the ad slot; the splash and the ad loaders use PHONE.
 */
public interface HGDeviceType {
    int BOX = 7;
    int PHONE = 4;
    int TABLET = 5;
}
