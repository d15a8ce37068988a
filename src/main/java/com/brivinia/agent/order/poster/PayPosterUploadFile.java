/*
 * Plain holder for two strings, the stored file name and the name shown to the front end, exposed
 * through getters and setters.
 */
package com.brivinia.agent.order.poster;

public class PayPosterUploadFile {
    // 文件存储时的名字
    private String pic;

    //前端看到图片时的名字
    private String previewLink;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }
}
