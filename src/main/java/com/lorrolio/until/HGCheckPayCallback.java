package com.lorrolio.until;

/**
 * Handed to HGHwSDK.sdkCreate for the payment check.
 */
public interface HGCheckPayCallback {
}
