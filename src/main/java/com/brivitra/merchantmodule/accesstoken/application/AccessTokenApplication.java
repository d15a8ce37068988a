/*
 * Validates a calling application and issues rotated access and refresh tokens for a stored
 * authorize-token record. There are two flows: searchAccessToken exchanges a short-lived code, and
 * updateAccessToken exchanges a refresh token. Each flow counts matching applications through
 * ExtendApplicationDalMapper and then loads exactly one AuthorizeTokenCommand row through
 * AccessTokenDalMapper. It then generates fresh random tokens, persists them through
 * AuthorizeTokenRepository.updateAccessToken, and looks up the MerchantUser whose openid goes into
 * the reply. Failures are reported by setting an error code and message on the returned
 * FindAccessTokenCommand rather than by throwing.
 */
package com.brivitra.merchantmodule.accesstoken.application;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchantmodule.accesstoken.application.command.AccessTokenCommand;
import com.brivitra.merchantmodule.accesstoken.application.command.AuthorizeTokenCommand;
import com.brivitra.merchantmodule.accesstoken.application.command.FindAccessTokenCommand;
import com.brivitra.merchantmodule.accesstoken.application.command.RefreshTokenCommand;
import com.brivitra.merchantmodule.accesstoken.dal.mapper.AccessTokenDalMapper;
import com.brivitra.domain.authorizeToken.model.AuthorizeToken;
import com.brivitra.domain.authorizeToken.model.AuthorizeTokenId;
import com.brivitra.domain.authorizeToken.model.AuthorizeTokenRepository;
import com.brivitra.domain.openApplication.model.OpenApplicationRepository;
import com.brivitra.merchantmodule.extendapplication.dal.mapper.ExtendApplicationDalMapper;
import com.brivitra.merchantmodule.extendapplication.query.condition.OpenApplicationCondition;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivinia.merchant.common.DateUtils;
import com.brivitra.commons.RandomDigital;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信公众号的token更新和获取
 */
@Component
public class AccessTokenApplication {

    @Autowired
    private OpenApplicationRepository openApplicationRepository;

    /**
     * Used by both flows to store the rebuilt token record with its new tokens and expiry times.
     */
    @Autowired
    private AuthorizeTokenRepository authorizeTokenRepository;

    /**
     * Resolves the merchant user linked to a token record, whose openid is copied into the
     * response.
     */
    @Autowired
    private MerchantUserRepository merchantUserRepository;

    /**
     * Finds authorize-token rows by example, either from the copied request fields or by refresh
     * token alone.
     */
    @Autowired
    private AccessTokenDalMapper accessTokenDalMapper;

    /**
     * Returns how many applications match the condition, and each flow branches on that count.
     */
    @Autowired
    private ExtendApplicationDalMapper extendApplicationDalMapper;

    /**
     * 查询AccessToken
     */
    public FindAccessTokenCommand searchAccessToken(AccessTokenCommand accessTokenCommand) {
        // Accumulates either the issued tokens or an error code and message, and is returned in
        // every branch.
        FindAccessTokenCommand findAccessTokenCommand = new FindAccessTokenCommand();

        //格式转换工具类
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //查询检测应用唯一和appid相同
        OpenApplicationCondition openApplicationCondition = new OpenApplicationCondition();
        // Both appid and secret (set as the key) must match for the count to be 1.
        openApplicationCondition.setAppId(accessTokenCommand.getAppid());
        openApplicationCondition.setKey(accessTokenCommand.getSecret());
        // Branches on the count: 1 is valid, more than 1 is 300003, 0 is 300007, and any other
        // value is 300008.
        Integer count = extendApplicationDalMapper.findOnlyApplication(openApplicationCondition);
        if (count == 1) {
            //校验scope是否传递过来（只有为snsapi_base为会员的code）
            if (accessTokenCommand.getCode() != null && Objects.equals(accessTokenCommand.getScope(), "snsapi_base")) {
                // When the count is 1 but the code is null or the scope is not snsapi_base, no
                // branch below runs, so the result comes back with neither tokens nor an error
                // code.
                AuthorizeTokenCommand authorizeTokenCommand1 = new AuthorizeTokenCommand();
                // Copies same-named properties from the request into the query example, so the
                // lookup filters on whichever request fields AuthorizeTokenCommand also declares.
                BeanUtils.copyProperties(accessTokenCommand, authorizeTokenCommand1);
                List<AuthorizeTokenCommand> list = accessTokenDalMapper.findaAuthorizeToken(authorizeTokenCommand1);
                // Exactly one matching row is required, and zero or several rows both produce
                // 300011.
                if (list != null && list.size() == 1) {
                    AuthorizeTokenCommand authorizeTokenCommand = list.get(0);
                    //code时限检测
                    long nowTime = (new Date()).getTime();
                    Date createTime = authorizeTokenCommand.getCreateTime();
                    // Age in whole seconds, truncated toward zero: 300.9 s gives 300 and is
                    // accepted, 301.2 s gives 301 and is rejected, and a creation time 0.5 s in
                    // the future gives 0 and is accepted.
                    long value = (nowTime - createTime.getTime()) / 1000;
                    if (value <= 300 && value >= 0) {
                        MerchantUser merchantUser = null;
                        if (authorizeTokenCommand.getMerchantUserId() != null) {
                            // If the row has no merchant user id, merchantUser stays null, which
                            // later yields 300000.
                            merchantUser = merchantUserRepository.fromId(new MerchantUserId(authorizeTokenCommand.getMerchantUserId()));
                        }
                        //有效时间两个小时
                        String accessToken = "access" + RandomDigital.randomNumberAll(32);
                        //有效时间一个月
                        String refreshToken = "refresh" + RandomDigital.randomNumberAll(32);

                        //计算过期时间
                        Date accessExpiresTime = DateUtils.getNextHour(new Date(), 2);
                        // Uses its own new Date(), so the access and refresh expiries are each
                        // measured from a separate instant.
                        Date refreshExpiresTime = DateUtils.getNextDay(new Date(), 30);

                        //更新access_token
                        AuthorizeToken authorizeToken1 = new AuthorizeToken(
                                new AuthorizeTokenId(authorizeTokenCommand.getId()),
                                (authorizeTokenCommand.getMerchantId() == null) ? null : (new MerchantId(authorizeTokenCommand.getMerchantId())),
                                (authorizeTokenCommand.getStoreId() == null) ? null : (new StoreId(authorizeTokenCommand.getStoreId())),
                                (authorizeTokenCommand.getStoreUserId() == null) ? null : (new StoreUserId(authorizeTokenCommand.getStoreUserId())),
                                (authorizeTokenCommand.getMerchantUserId() == null) ? null : (new MerchantUserId(authorizeTokenCommand.getMerchantUserId())),
                                null,
                                accessToken,
                                authorizeTokenCommand.getScope(),
                                refreshToken,
                                accessExpiresTime,
                                refreshExpiresTime,
                                authorizeTokenCommand.getCreateTime());
                        // The row is rebuilt with a null code as the sixth argument, while the
                        // refresh flow keeps the stored code. Its id, owner ids, scope and
                        // original creation time are carried over.
                        authorizeTokenRepository.updateAccessToken(authorizeToken1);

                        findAccessTokenCommand.setAccessToken(accessToken);
                        // expiresIn holds the absolute access expiry formatted as yyyy-MM-dd
                        // HH:mm:ss, not a duration in seconds.
                        findAccessTokenCommand.setExpiresIn(sdf.format(accessExpiresTime));
                        findAccessTokenCommand.setRefreshToken(refreshToken);
                        // The tokens are already saved and set at this point, so a missing user or
                        // openid returns them together with error 300000.
                        if(merchantUser!=null && merchantUser.getOpenid()!=null){
                            findAccessTokenCommand.setOpenid(merchantUser.getOpenid());
                        }else{
                            findAccessTokenCommand.setErrCode("300000");
                            findAccessTokenCommand.setErrMsg("用户的openId未找到");
                        }
                    } else {
                        // Reached when the code is older than 300 seconds or dated at least one
                        // second in the future.
                        findAccessTokenCommand.setErrCode("300001");
                        findAccessTokenCommand.setErrMsg("code时限已过期");
                    }
                } else {
                    //判断是否重复使用code
                    findAccessTokenCommand.setErrCode("300011");
                    findAccessTokenCommand.setErrMsg("code只能使用一次");
                }
            }
        } else if (count > 1) {
            // Several applications match the same appid and secret.
            findAccessTokenCommand.setErrCode("300003");
            findAccessTokenCommand.setErrMsg("应用不唯一");
        } else if (count == 0) {
            findAccessTokenCommand.setErrCode("300007");
            findAccessTokenCommand.setErrMsg("appid错误或者secret错误");
        } else {
            // Covers a negative count, the only value left after the 1, >1 and 0 branches.
            findAccessTokenCommand.setErrCode("300008");
            findAccessTokenCommand.setErrMsg("服务器端错误");
        }
        return findAccessTokenCommand;
    }

    /**
     * 刷新AccessToken，换取新的可用AccessToken
     */
    public FindAccessTokenCommand updateAccessToken(RefreshTokenCommand refreshTokenCommand) {
        // Same result contract as searchAccessToken: tokens on success, or an error code and
        // message.
        FindAccessTokenCommand findAccessTokenCommand = new FindAccessTokenCommand();

        //格式转换工具类
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //查询检测应用唯一和appid相同
        OpenApplicationCondition openApplicationCondition = new OpenApplicationCondition();
        // Unlike the code flow, only the appid is set here and no secret is matched.
        openApplicationCondition.setAppId(refreshTokenCommand.getAppid());
        // Interpreted the same way as in the code flow, except that a count of 0 maps to 300011.
        Integer count = extendApplicationDalMapper.findOnlyApplication(openApplicationCondition);
        if (count == 1) {

            AuthorizeTokenCommand authorizeTokenCommand2 = new AuthorizeTokenCommand();
            // The example carries only the refresh token, so the row is located by that value
            // alone.
            authorizeTokenCommand2.setRefreshToken(refreshTokenCommand.getRefreshToken());
            List<AuthorizeTokenCommand> authorizeTokenCommands = accessTokenDalMapper.findaAuthorizeToken(authorizeTokenCommand2);
            // Exactly one row is required, and zero or several rows give 300009.
            if (authorizeTokenCommands != null && authorizeTokenCommands.size() == 1) {
                AuthorizeTokenCommand authorizeTokenCommand = authorizeTokenCommands.get(0);
                MerchantUser merchantUser = null;
                if (authorizeTokenCommand.getMerchantUserId() != null) {
                    // The user lookup runs before the expiry check. The check then accepts only
                    // when DateUtils.daysBetween from now to the stored refresh expiry is greater
                    // than 0 and at most 30, and otherwise gives 300004.
                    merchantUser = merchantUserRepository.fromId(new MerchantUserId(authorizeTokenCommand.getMerchantUserId()));
                }
                //有效期限检测
                if (DateUtils.daysBetween(new Date(), authorizeTokenCommand.getRefreshExpiresTime()) <= 30 && DateUtils.daysBetween(new Date(), authorizeTokenCommand.getRefreshExpiresTime()) > 0) {
                    //有效时间两个小时
                    String accessToken = "access" + RandomDigital.randomNumberAll(32);
                    //有效时间一个月
                    String refreshToken = "refresh" + RandomDigital.randomNumberAll(32);

                    //计算过期时间
                    Date accessExpiresTime = DateUtils.getNextHour(new Date(), 2);
                    // Each successful refresh issues a new 30-day refresh token, so the window
                    // restarts from this call.
                    Date refreshExpiresTime = DateUtils.getNextDay(new Date(), 30);

                    //更新access_token
                    AuthorizeToken authorizeToken1 = new AuthorizeToken(
                            new AuthorizeTokenId(authorizeTokenCommand.getId()),
                            (authorizeTokenCommand.getMerchantId() == null) ? null : (new MerchantId(authorizeTokenCommand.getMerchantId())),
                            (authorizeTokenCommand.getStoreId() == null) ? null : (new StoreId(authorizeTokenCommand.getStoreId())),
                            (authorizeTokenCommand.getStoreUserId() == null) ? null : (new StoreUserId(authorizeTokenCommand.getStoreUserId())),
                            (authorizeTokenCommand.getMerchantUserId() == null) ? null : (new MerchantUserId(authorizeTokenCommand.getMerchantUserId())),
                            authorizeTokenCommand.getCode(),
                            accessToken,
                            authorizeTokenCommand.getScope(),
                            refreshToken,
                            accessExpiresTime,
                            refreshExpiresTime,
                            authorizeTokenCommand.getCreateTime());

                    // Both tokens are rotated, while the stored code, scope and creation time are
                    // kept.
                    authorizeTokenRepository.updateAccessToken(authorizeToken1);

                    findAccessTokenCommand.setExpiresIn(sdf.format(accessExpiresTime));
                    findAccessTokenCommand.setAccessToken(accessToken);
                    findAccessTokenCommand.setRefreshToken(refreshToken);
                    // Gives the same 300000 outcome as the code flow, whether the user or just its
                    // openid is missing, with the new tokens still returned.
                    if(merchantUser!=null){
                        if(merchantUser.getOpenid()!=null){
                            findAccessTokenCommand.setOpenid(merchantUser.getOpenid());
                        }else{
                            findAccessTokenCommand.setErrCode("300000");
                            findAccessTokenCommand.setErrMsg("用户的openId未找到");
                        }
                    }else{
                        findAccessTokenCommand.setErrCode("300000");
                        findAccessTokenCommand.setErrMsg("用户的openId未找到");
                    }
                } else {
                    // The stored refresh expiry fell outside the accepted day range.
                    findAccessTokenCommand.setErrCode("300004");
                    findAccessTokenCommand.setErrMsg("refreshToken时限超过");
                }
            } else {
                // No row, or more than one row, holds this refresh token.
                findAccessTokenCommand.setErrCode("300009");
                findAccessTokenCommand.setErrMsg("refrshToken不存在");
            }
        } else if (count > 1) {
            findAccessTokenCommand.setErrCode("300003");
            findAccessTokenCommand.setErrMsg("应用不唯一");
        } else if (count == 0) {
            // Here 300011 means an unknown appid, whereas in searchAccessToken the same code means
            // the code was already used.
            findAccessTokenCommand.setErrCode("300011");
            findAccessTokenCommand.setErrMsg("appid错误");
        } else {
            findAccessTokenCommand.setErrCode("300008");
            findAccessTokenCommand.setErrMsg("服务器端错误");
        }
        // Returns in every branch, with success and error fields set independently.
        return findAccessTokenCommand;
    }

}
