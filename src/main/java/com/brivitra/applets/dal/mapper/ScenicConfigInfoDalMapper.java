package com.brivitra.applets.dal.mapper;

import com.brivitra.applets.dal.model.ScenicGoodsConfig;
import com.brivitra.applets.dal.model.ScenicUserTemplateId;
import com.brivitra.applets.dal.model.StoreInfo;

import org.apache.ibatis.annotations.Param;

/**
 * 景区门店、商品、签约配置查询
 */
public interface ScenicConfigInfoDalMapper {

    /**
     * 门店上架的商品及商户配置
     */
    ScenicGoodsConfig getStoreGoodsConfigByStoreGoodsId(@Param("storeId") Long storeId, @Param("goodsId") Long goodsId);

    /**
     * 门店所属商户、代理商及门店营业配置
     */
    StoreInfo getStoreMerchantAndAgentInfo(@Param("storeId") Long storeId);

    /**
     * 门店商户签约小程序的商品 item id
     */
    Long getItemIdByStoreId(@Param("storeId") Long storeId, @Param("productId") Long productId);

    /**
     * 商户签约小程序的授权 token
     */
    String findMerchantAppAuthToken(@Param("merchantId") Long merchantId, @Param("productId") Long productId);

    /**
     * 商户的消息模板id
     */
    ScenicUserTemplateId findMessageTemplateId(@Param("merchantId") Long merchantId);
}
