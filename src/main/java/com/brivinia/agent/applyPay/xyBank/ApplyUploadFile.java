/*
 * Describes one uploaded image by three strings: the new name in object storage, the new local
 * name and a link for previewing the file.
 */
package com.brivinia.agent.applyPay.xyBank;

public class ApplyUploadFile {
    /**  oss新图片名称*/
    private String ossPic;
    /**  本地新图片名称*/
    private String pic;
    /**  文件预览地址*/
    private String previewLink;

    public String getOssPic() {
        return ossPic;
    }

    public void setOssPic(String ossPic) {
        this.ossPic = ossPic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returned exactly as set; nothing here builds or checks the link.
     */
    public String getPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }
}
