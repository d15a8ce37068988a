package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivinia.merchant.VO.app.storeUser.EditStoreUserPasswordCommon;
import com.brivinia.merchant.VO.app.storeUser.ResultUserRealname;
import com.brivinia.merchant.VO.app.storeUser.ResultUserSearchVO;
import com.brivinia.merchant.VO.app.storeUser.ResultUserStoreUserInfo;
import com.brivinia.merchant.VO.app.storeUser.UserSearchCommon;
import com.brivinia.merchant.VO.app.storeUser.UserSearchCreateCommon;

import java.util.List;

/**
 * Store staff operations keyed by the calling user id. Create and edit share
 * UserSearchCreateCommon. storeSearchStoreUser takes a UserSearchCommon even though its parameter
 * name says otherwise. The store-prefixed create, edit and search methods are the shop manager
 * versions. searchUserRealname filters by store id and returns a plain list rather than a paged
 * result. All failures surface as BaseException.
 */
public interface AppStoreUserService {
    /**
     * store搜索StoreUser =user store systemUser
     * @param userId
     * @param userSearchCommon
     * @throws BaseException
     */
    ResultUserSearchVO searchStoreUser(Long userId, UserSearchCommon userSearchCommon) throws BaseException;

    /**
     * 创建StoreUser
     * @param userId
     * @param userSearchCreateCommon
     * @throws BaseException
     */
    void createStoreUser(Long userId, UserSearchCreateCommon userSearchCreateCommon) throws BaseException;

    /**
     * 编辑StoreUser
     * @param userId
     * @param userSearchCreateCommon
     * @throws BaseException
     */
    void editStoreUser(Long userId, UserSearchCreateCommon userSearchCreateCommon) throws BaseException;

    /**
     * 编辑Store密码
     * @param userId
     * @param editStoreUserPasswordCommon
     * @throws BaseException
     */
    void editStoreUserPassword(Long userId, EditStoreUserPasswordCommon editStoreUserPasswordCommon) throws BaseException;

    /**
     * StoreUser信息
     * @param userId
     * @param id
     * @throws BaseException
     */
    ResultUserStoreUserInfo storeUserInfo(Long userId, Long id) throws BaseException;

    /**
     * StoreUser状态
     * @param userId
     * @param id
     * @param state
     * @throws BaseException
     */
    void storeUserStatus(Long userId, Long id, Byte state) throws BaseException;

    /**
     * 店长搜索店员
     * @param userId
     * @param userSearchCreateCommon
     * @throws BaseException
     */
    ResultUserSearchVO storeSearchStoreUser(Long userId, UserSearchCommon userSearchCreateCommon) throws BaseException;

    /**
     * 店长搜索店员
     * @param userId
     * @param storeId
     * @throws BaseException
     */
    List<ResultUserRealname> searchUserRealname(Long userId, Long storeId) throws BaseException;


    /**
     *店长添加店员
     * @param userId
     * @param userSearchCreateCommon
     * @throws BaseException
     */
    void storeCreateStoreUser(Long userId, UserSearchCreateCommon userSearchCreateCommon) throws BaseException;

    /**
     *店长修改店员
     * @param userId
     * @param userSearchCreateCommon
     * @throws BaseException
     */
    void storeEditStoreUser(Long userId, UserSearchCreateCommon userSearchCreateCommon) throws BaseException;
}
