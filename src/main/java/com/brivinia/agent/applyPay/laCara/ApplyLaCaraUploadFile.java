/*
 * Holds one uploaded file in three forms: its content, its storage address, and a link for
 * displaying it in an img tag. The fields are independent, so setting one neither fills nor clears
 * the others.
 */
package com.brivinia.agent.applyPay.laCara;

public class ApplyLaCaraUploadFile {
    /**
     * 文件base64 格式
     */
    private String pic;

    /**
     * oss文件地址
     */
    private String ossPic;

    /**
     * 直接获取文件绝对路径 前端展示img标签 用
     */
    private String previewLink;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOssPic() {
        return ossPic;
    }

    public void setOssPic(String ossPic) {
        this.ossPic = ossPic;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }
}
