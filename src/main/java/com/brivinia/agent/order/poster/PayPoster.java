/*
 * Poster settings holder: a nullable status byte, the poster link and its oss path, each with
 * plain accessors.
 */
package com.brivinia.agent.order.poster;


/**
 * 支付海报：是否启用、海报链接与 oss 路径
 */
public class PayPoster {
    /** 是否启用 */
    private Byte status;
    /** 海报链接 */
    private String posterUrl;
    /** 海报 oss 路径 */
    private String posterOss;

    /**
     * Byte, so the status can be null. The values that mean enabled are not fixed here.
     */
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
