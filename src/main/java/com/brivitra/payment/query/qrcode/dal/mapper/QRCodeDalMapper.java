/*
 * Declares the MyBatis queries that read merchant QR code ids and names. The @Param names are the
 * keys the SQL mappings use to reach each argument.
 */
package com.brivitra.payment.query.qrcode.dal.mapper;

import com.brivitra.payment.query.qrcode.condition.QRCodeNameAndIdCondition;
import com.brivitra.payment.query.qrcode.dto.QRCodeNameAndIdDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 管理平台商家二维码查询
 */
public interface QRCodeDalMapper {
    /**
     * 条件查询商家某门店下所有的二维码
     */
    List<QRCodeNameAndIdDTO> searchQrcodeNameAndId(@Param("merchantId") Long merchantId, @Param("storeId") Long storeId);


    /**
     * Takes a single condition object whose fields the mapping reads through the
     * qrCodeNameAndIdCondition prefix.
     */
    List<QRCodeNameAndIdDTO> findByCondition(@Param("qrCodeNameAndIdCondition") QRCodeNameAndIdCondition qrCodeNameAndIdCondition);

    /**
     * Shares its condition type with findByCondition, so both can be driven from one filter.
     */
    Integer searchCount(@Param("qrCodeNameAndIdCondition") QRCodeNameAndIdCondition qrCodeNameAndIdCondition);
}
