package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivinia.merchant.VO.app.qrcode.QrcodeCreateCommon;
import com.brivinia.merchant.VO.app.qrcode.QrcodeSearchCommon;
import com.brivinia.merchant.VO.app.qrcode.ResultQrcodInfo;
import com.brivinia.merchant.VO.app.qrcode.ResultQrcodeSearchVO;
import com.brivinia.merchant.VO.app.qrcode.SearchQrcodeNameDtoVO;
import com.brivinia.merchant.VO.app.storeUser.ResultUserRealname;

import java.util.List;

/**
 * QR code operations keyed by the calling user id. The store-prefixed methods mirror the plain
 * ones with the same parameter types. qrcodeName takes a store id, not a user id. All failures
 * surface as BaseException.
 */
public interface AppQrcodeService {
    /**
     * 查询二维码名字
     * @param storeId
     * @param qrcodeId
     * @throws BaseException
     */
    SearchQrcodeNameDtoVO qrcodeName(Long storeId,Long qrcodeId) throws BaseException;

    /**
     * 查询二维码
     * @param userId
     * @param qrcodeSearchCommon
     * @throws BaseException
     */
    ResultQrcodeSearchVO searchQrcode(Long userId, QrcodeSearchCommon qrcodeSearchCommon) throws BaseException;

    /**
     * 创建二维码
     * @param userId
     * @param qrcodeCreateCommon
     * @throws BaseException
     */
    void createQrcode(Long userId, QrcodeCreateCommon qrcodeCreateCommon) throws BaseException;

    /**
     * 编辑二维码
     * @param userId
     * @param qrcodeCreateCommon
     * @throws BaseException
     */
    void editQrcode(Long userId, QrcodeCreateCommon qrcodeCreateCommon) throws BaseException;

    /**
     * 二维码详情
     * @param userId
     * @param qrcodeId
     * @throws BaseException
     */
    ResultQrcodInfo infoQrcode(Long userId, Long qrcodeId) throws BaseException;

    /**
     * 二维码状态修改
     * @param userId
     * @param qrcodeId
     * @param status
     * @throws BaseException
     */
    void qrcodeStatus(Long userId, Long qrcodeId, Byte status) throws BaseException;
    /**
     * 门店端员工查询
     * @param userId
     * @throws BaseException
     */
    List<ResultUserRealname> storeSearchUserRealname(Long userId) throws BaseException;


    /**
     * 门店端查询二维码
     * @param userId
     * @param qrcodeSearchCommon
     * @throws BaseException
     */
    ResultQrcodeSearchVO storeSearchQrcode(Long userId, QrcodeSearchCommon qrcodeSearchCommon) throws BaseException;

    /**
     * 门店端创建二维码
     * @param userId
     * @param qrcodeCreateCommon
     * @throws BaseException
     */
    void storeCreateQrcode(Long userId, QrcodeCreateCommon qrcodeCreateCommon) throws BaseException;

    /**
     * 门店端编辑二维码
     * @param userId
     * @param qrcodeCreateCommon
     * @throws BaseException
     */
    void storeEditQrcode(Long userId, QrcodeCreateCommon qrcodeCreateCommon) throws BaseException;

    /**
     * Takes a qrcode id as well as the user id.
     */
    SearchQrcodeNameDtoVO clientQrcodeName(Long userId, Long qrcodeId) throws BaseException;

    /**
     * Takes only the user id; no qrcode id is passed.
     */
    SearchQrcodeNameDtoVO storeClientQrcodeName(Long userId) throws BaseException;

    /**
     * Takes only the user id, like storeClientQrcodeName.
     */
    SearchQrcodeNameDtoVO clerkClientQrcodeName(Long userId) throws BaseException;
}
