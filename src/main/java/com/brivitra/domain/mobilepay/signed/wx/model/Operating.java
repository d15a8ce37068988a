/*
 * Carries the operating details a merchant submits for signing: name, category, contact, sales
 * scene, store and public-account data, and app status with screenshots. Screenshot fields hold
 * comma-separated media ids, as their field comments describe. Lombok generates the accessors and
 * both constructors, so reordering the fields changes the all-args constructor signature.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Operating {

    /**
     * 经营名称
     */
    private String              merchantSimpleName;
    /**
     * 经营信息
     */
    private String              category;
    /**
     * 特殊资质（选填）
     */
    private String              specialQualification;
    /**
     * 经营商品描述
     */
    private String              goodDescription;
    /**
     * 客服电话
     */
    private String              serviceTelephone;
    /**
     * 网址（选填）
     */
    private String              website;
    /**
     * 其他（选填）
     */
    private String              others;
    /**
     * 销售场景类型
     * 枚举值：
     * 1.实体门店SALES_SCENES_TYPE_STORE 2. 公众号SALES_SCENES_TYPE_MP 3.电话
     * SALES_SCENES_TYPE_PHONE 4.小程序 SALES_SCENES_TYPE_MINIPROG 5.网站
     * SALES_SCENES_TYPE_WEB
     */
    private SaleScene           saleScene;
    /**
     * 商户门店地址
     */
    private String              storeAddress;
    /**
     * 公众号名称（选填）
     */
    private String              wxPublicNumberName;
    /**
     * 公众号截图（选填
     * ）：<form>后面添加的media_id，如有多张图片，请使用逗号隔开，例如：
     * media_id1,media_id2,media_id3
     */
    private String              publicNumberScreenShot;
    /**
     * 是否上线运营APP(是）
     */
    private AppOnlineStatus     appOnline;
    /**
     * 已上线APP截图（选填）： <form>后面添加的media_id，如有多张图片，请使用逗号隔开
     */
    private String              appScreenShot;
    /**
     * APP下载地址（选填）：briefForm.androidDownLoadAddr（安卓APP下载地址
     * ）或者briefForm.iosDownLoadAddr（IOS APP下载地址）
     */
    private String              appDownloadAddress;

}
