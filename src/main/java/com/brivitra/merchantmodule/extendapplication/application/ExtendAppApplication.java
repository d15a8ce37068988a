/*
 * Turns a merchant user's click on an open application into a one-time code and the application's
 * entry URL. sendCodeAndUrl resolves the user, then the merchant, store user and store reachable
 * from it, each only when the previous link carries an id. It then draws codes until the
 * access-token mapper finds none already stored, saves an AuthorizeToken binding the code to those
 * ids, and returns the code with the URL. The class-level @Transactional makes the token save
 * commit or roll back with the method call.
 */
package com.brivitra.merchantmodule.extendapplication.application;

import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.merchantmodule.accesstoken.application.command.AuthorizeTokenCommand;
import com.brivitra.merchantmodule.accesstoken.dal.mapper.AccessTokenDalMapper;
import com.brivitra.domain.authorizeToken.model.AuthorizeToken;
import com.brivitra.domain.authorizeToken.model.AuthorizeTokenRepository;
import com.brivitra.domain.openApplication.model.OpenApplication;
import com.brivitra.domain.openApplication.model.OpenApplicationId;
import com.brivitra.domain.openApplication.model.OpenApplicationRepository;
import com.brivitra.merchantmodule.extendapplication.application.command.ClickApplicationCommand;
import com.brivitra.merchantmodule.extendapplication.application.command.CodeCommand;
import com.brivitra.privileges.domain.identityaccess.exception.MerchantUserNotExistsException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.commons.RandomDigital;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 扩展应用应用层
 */
@Component
@Transactional
public class ExtendAppApplication {

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private OpenApplicationRepository openApplicationRepository;

    @Autowired
    private AuthorizeTokenRepository authorizeTokenRepository;

    @Autowired
    private StoreRepository storeRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    /**
     * Used here only to test whether a freshly generated code already has an authorize-token
     * record.
     */
    @Autowired
    private AccessTokenDalMapper accessTokenDalMapper;

    @Autowired
    private MerchantRepository merchantRepository;

    /**
     * 点击应用发送跳转链接
     * 生成code并保存授权记录,将code和跳转地址返回
     * @param clickApplicationCommand 点击应用提交的应用id和用户信息
     * @return code和第三方平台的入口地址
     */
    public CodeCommand sendCodeAndUrl(ClickApplicationCommand clickApplicationCommand){
        // The user must exist before anything else is looked up; every other id in the saved token
        // is reached from this user.
        MerchantUser user = this.merchantUserRepository.
                fromId(new MerchantUserId(clickApplicationCommand.getMerchantUserId()));
        if(user==null){
            throw new MerchantUserNotExistsException();
        }
        Merchant merchant = null;
        if(user!=null && user.getMerchantId()!=null){
            merchant = this.merchantRepository.fromId(user.getMerchantId());
        }
        StoreUser storeUser = null;
        if(user!=null && user.getStoreUserId()!=null){
            storeUser = this.storeUserRepository.fromId(user.getStoreUserId());
        }
        //门店id可能不存在
        Store store = null;
        // The store is reached only through the store user, so a user without a store user also
        // ends with no store.
        if(storeUser!=null && storeUser.getStoreId()!=null){

            store = this.storeRepository.fromId(storeUser.getStoreId());
        }
        OpenApplication application = this.openApplicationRepository.
                fromId(new OpenApplicationId(clickApplicationCommand.getId()));
        CodeCommand command = new CodeCommand();
        // Both the application and its URL must be present; otherwise no token is saved and the
        // exception below is thrown.
        if(application!=null && application.getUrl()!=null){
            //生成唯一的code并保存授权记录
            String code;
            List<AuthorizeTokenCommand> authorizeToken;
            // Repeats until a code with no matching stored record is drawn, so normally one pass
            // suffices and a clash just triggers another draw.
            do{
                //获得code
                code= ("code")+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+ RandomDigital.randomNumberAll(10);
                AuthorizeTokenCommand accessTokenCommand = new AuthorizeTokenCommand();
                accessTokenCommand.setCode(code);
                // Any non-empty result means the code is taken, which keeps the loop going.
                authorizeToken = accessTokenDalMapper.findaAuthorizeToken(accessTokenCommand);
            }while(authorizeToken.size()!=0);
            // A missing merchant, store or store user is stored as id 0 rather than null. The user is never
            // null here because of the check above.
            AuthorizeToken authToken = new AuthorizeToken(
                    merchant!=null?merchant.getId():new MerchantId(0L),
                    store!=null?store.getId():new StoreId(0L),
                    storeUser!=null?storeUser.getId():new StoreUserId(0L),
                    user!=null?user.getId():new MerchantUserId(0L),
                    code,
                    //设置为默认为拥有基础授权的权限的
                    "snsapi_base");
            // The code becomes valid for later token exchange only after this save.
            this.authorizeTokenRepository.save(authToken);

            //将code和访问地址发回给界面用于将用户重定向
            command.setCode(code);
            // The caller redirects the user to this URL, carrying the code.
            command.setFirstUrl(application.getUrl());
            return command;
        }else{
            throw new OtherException("重定向地址不存在,不能向第三方平台发送code");
        }

    }
}
