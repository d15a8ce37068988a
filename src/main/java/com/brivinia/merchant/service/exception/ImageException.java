/*
 * Reports an image-upload error under code 888888, and the no-argument form uses a default upload
 * message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ImageException extends BaseException {

    public ImageException(String message){
        super("888888", message);
    }

    public ImageException(){
        this("上传图片错误");
    }

}
