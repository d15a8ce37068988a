/*
 * Data-access interface for merchant QR codes. It has merchant and manager variants of search,
 * count, detail and name and user dropdowns, plus a check query, a commit lookup, and insert and
 * update. Each search and its count take the same MerchantQrcodeCommonVO, so totals match pages.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantQrcodeCommon;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;
import com.brivinia.merchant.VO.QrcodeName;

import java.util.List;

public interface MerchantQrcodeCommonMapper {
    List<MerchantQrcodeCommon> search(MerchantQrcodeCommonVO vo);

    /**
     * Count for search over the same vo.
     */
    int searchCount(MerchantQrcodeCommonVO vo);

    MerchantQrcodeCommon info(Long id);

    List<MerchantQrcodeCommon> qrcodeName(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> qrcodeRealname(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> allUsers(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> storeName(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> managerQrcodeName(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> managerQrcodeRealname(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> managerAllUsers(MerchantQrcodeCommonVO vo);

    List<MerchantQrcodeCommon> managerSearch(MerchantQrcodeCommonVO vo);

    /**
     * Count for managerSearch over the same vo.
     */
    int managerSearchCount(MerchantQrcodeCommonVO vo);

    MerchantQrcodeCommon managerInfo(Long id);

    /**
     * Returns a list; an empty list means no row matched the given qrcode fields.
     */
    List<MerchantQrcodeCommon> check(MerchantQrcodeCommon qrcode);

    List<MerchantQrcodeCommon> commit(Long id);

    //首页获取下拉——二维码名称
    List<QrcodeName> searchQrcodeName(Long merchantId);

    /**
     * insert and update return the number of rows affected, so 0 means nothing was written.
     */
    int insert(MerchantQrcodeCommon qrcode);

    int update(MerchantQrcodeCommon qrcode);
}
