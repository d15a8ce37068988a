/*
 * Plain holder for poster details. Defaults are status 1 and empty strings, so an instance built
 * without setters never returns null from any getter until a caller sets one to null.
 */
package com.brivinia.agent.order.poster;

public class PayPosterInfo {
    private Byte status = (byte) 1;
    private String posterUrl = "";
    private String posterOss = "";
    private String posterOssUrl = "";


    public String getPosterOssUrl() {
        return posterOssUrl;
    }

    public void setPosterOssUrl(String posterOssUrl) {
        this.posterOssUrl = posterOssUrl;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterOss() {
        return posterOss;
    }

    public void setPosterOss(String posterOss) {
        this.posterOss = posterOss;
    }
}
