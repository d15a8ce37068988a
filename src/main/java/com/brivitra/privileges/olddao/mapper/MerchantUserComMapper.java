package com.brivitra.privileges.olddao.mapper;

import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.model.AliForKey;

import java.util.List;

/**
 * @Description : 商户PC，APP登陆 从旧代码剥离
 */
public interface MerchantUserComMapper {
    /**
     * 商户登录接口
     *
     * @param merchantUser
     * @return
     */
     MerchantUserCommon login(MerchantUserCommon merchantUser);

    //商户账号管理部分-------------------------------------

    /**
     * 获取商户账号信息
     *
     * @param userId
     * @return
     */
    MerchantUserCommon getMyInfo(Long userId);

    /**
     * 根据登陆名获取手机号
     *
     * @param username
     * @return
     */
    MerchantUserCommon getPhoneByUsername(String username);

    /**
     * 修改商户账号密码
     *
     * @param merchantUser
     */
    void updatePwd(MerchantUserCommon merchantUser);

    /**查询用户登录名称是否已存在 */
    List<MerchantUserCommon> checkMerchantName(MerchantUserCommon merchantUser);

    /** 商户的接口密钥 */
    AliForKey getKey(Long merchantId);

    /** 保存(替换)商户的接口密钥 */
    void saveKey(AliForKey aliForKey);
}
