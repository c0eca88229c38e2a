// Stand-in for the ad mediation SDK's image of an ad.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    public String url;
    public int width;
    public int height;

    public MMAdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
