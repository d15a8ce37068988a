/*
 * Plain Lombok data pair; neither link is checked or derived here.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import lombok.Data;

/**
 * 翼支付签约资料文件：存储键与预览地址
 */
@Data
public class SignBestMerchantFile {

    private String link;

    private String previewLink;
}
