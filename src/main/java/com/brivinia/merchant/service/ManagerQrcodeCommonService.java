package com.brivinia.merchant.service;

import com.brivinia.merchant.FORM.AddQRCodeManagerForm;
import com.brivinia.merchant.FORM.UpdateQRCodeManagerForm;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;

/**
 * Collection QR code management for a merchant account. search takes a MerchantQrcodeCommonVO as
 * its query and returns the same type, as do managerQrcodeName and managerAllUsers. add and edit
 * take separate form types; disable and enable take the code id.
 */
public interface ManagerQrcodeCommonService {
    /**
     * 收款二维码查询
     * @param userId 用户id
     * @return MerchantQrcodeCommonVO
     * @throws Exception
     */
    MerchantQrcodeCommonVO search(Long userId, MerchantQrcodeCommonVO merchantQrcodeCommonVO)throws Exception;

    /**
     * 收款二维码添加
     * @param userId 用户id
     * @throws Exception
     */
    void add(Long userId, AddQRCodeManagerForm addQRCodeManagerForm)throws Exception;

    /**
     * 收款二维码修改
     * @param userId 用户id
     * @throws Exception
     */
    void edit(Long userId, UpdateQRCodeManagerForm updateQRCodeManagerForm)throws Exception;

    /**
     * 收款二维码信息
     * @param userId 用户id
     * @return MerchantQrcodeCommonVO
     * @throws Exception
     */
    MerchantQrcodeCommonVO info(Long userId, Long id)throws Exception;

    /**
     *收款二维码不可用
     * @param userId 用户id
     * @throws Exception
     */
    void disable(Long userId, Long id)throws Exception;

    /**
     * 收款二维码可用
     * @param userId 用户id
     * @throws Exception
     */
    void enable(Long userId, Long id)throws Exception;

    /**
     * 收款二维码名称
     * @param userId 用户id
     * @return MerchantQrcodeCommonVO
     * @throws Exception
     */
    MerchantQrcodeCommonVO managerQrcodeName(Long userId)throws Exception;

    /**
     * 收款二维码名称  -----------------查询所有的业务员
     * @param userId 用户id
     * @return MerchantQrcodeCommonVO
     * @throws Exception
     */
    MerchantQrcodeCommonVO managerAllUsers(Long userId)throws Exception;
}
