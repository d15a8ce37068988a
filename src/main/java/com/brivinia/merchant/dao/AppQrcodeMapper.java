/*
 * MyBatis mapper for QR code management: name dropdowns for the merchant and store views, a
 * conditional search with a matching count, a name check, a template lookup and the detail view of
 * one code.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.app.qrcode.CheckQrcode;
import com.brivinia.merchant.VO.app.qrcode.QrcodeSearchCommon;
import com.brivinia.merchant.VO.app.qrcode.ResultQrcodInfo;
import com.brivinia.merchant.VO.app.qrcode.ResultQrcodeSearch;
import com.brivinia.merchant.VO.app.qrcode.SearchQrcodeNameDto;
import com.brivinia.partner.platform.model.AgentQrcodeTemplate;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppQrcodeMapper {

    //二维码管理——二维码名称下拉
    List<SearchQrcodeNameDto> qrcodeName(Long merchantId);

    //二维码管理——条件查询
    int searchQrcodeCount(@Param("vo") QrcodeSearchCommon commonVO,@Param("merchantId") Long merchantId);
    /**
     * Takes the same vo and merchantId as searchQrcodeCount; because the filter object is bound as
     * "vo", the SQL reads its fields as vo.field.
     */
    List<ResultQrcodeSearch> searchQrcode(@Param("vo") QrcodeSearchCommon commonVO,@Param("merchantId") Long merchantId);

    //二维码管理——验证二维码名称
    List<CheckQrcode> checkQrcode(CheckQrcode commonVO);

    //二维码管理——校验二维码模板
    AgentQrcodeTemplate checkQrcodeStyle(Long qrcodeTemplateId);

    //二维码管理——查看二维码
    ResultQrcodInfo infoQrcode(@Param("id") Long id, @Param("merchantId") Long merchantId);

    //门店端二维码下拉
    List<SearchQrcodeNameDto> clientQrcodeName(@Param("storeId") Long storeId, @Param("merchantId")Long merchantId);
}
