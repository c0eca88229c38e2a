/*
 * Identifier strings for the banner and video ad slots and the app registration; AdManager passes
 * BANNER and VIDEO to the ad loaders.
 */
package com.elsavo.rescue.mi;

public class Parameters {
    public static final String BANNER = "YOUR_BANNER_AD_ID";
    public static final String VIDEO = "YOUR_VIDEO_AD_ID";
    public static final String XMADID = "YOUR_XIAOMI_AD_APP_ID";
    public static final String XMID = "YOUR_XIAOMI_APP_ID";
    public static final String XMKEY = "YOUR_XIAOMI_APP_KEY";
}
