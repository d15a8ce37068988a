/*
 * Manages store-user manager accounts on behalf of a merchant user. Most methods load the merchant
 * user first and throw MerchantNotExistsException if it is absent. They then use the linked store
 * user and merchant ids to fill a domain request for UserDomainService, or to update the store
 * user directly. disableStore and enabledStore skip the lookup and pass wrapped ids straight on.
 * The class-level @Transactional puts each public method in a transaction, and setStoreUserImg,
 * when called from another method here, runs inside that caller's transaction.
 */
package com.brivitra.privileges.user.application;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.domain.exception.MerchantNotExistsException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.domain.identityaccess.service.model.CreateManagerUser;
import com.brivitra.domain.identityaccess.service.model.EditManagerUser;
import com.brivitra.privileges.user.application.command.CreateManagerUserCommand;
import com.brivitra.privileges.user.application.command.EditManagerUserCommand;
import com.brivitra.privileges.user.application.command.ResetUserNameAndPasswordCommand;
import com.brivitra.privileges.user.application.command.StoreUserStatusCommand;
import com.brivitra.privileges.user.server.model.MainEditMyDetailsCommon;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云码系统管理员管理
 */
@Component
@Transactional
public class ManagerUserApplication {

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    /** 系统管理员领域服务 */
    @Autowired
    private UserDomainService userDomainService;

    @Autowired
    private UploadFileService uploadFileService;

    /**
     * 创建系统管理员
     *
     * @param createManagerUserCommand
     */
    public void createManagerUser(CreateManagerUserCommand createManagerUserCommand){
        //商户信息判断
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(createManagerUserCommand.getMerchantUserId()));
        // A missing merchant user stops the create before anything is written.
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        //查询门店信息
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));

        //系统管理员创建
        CreateManagerUser createManagerUser = new CreateManagerUser();
        // Same-named properties are copied from the command first, so the merchant and store ids
        // set on the next lines overwrite whatever the copy put there.
        BeanUtils.copyProperties(createManagerUserCommand,createManagerUser);
        createManagerUser.setMerchantId(merchantUser.getMerchantId().getId());
        // The store id comes from the store user linked to the merchant user, so the new manager
        // is created under that store.
        createManagerUser.setStoreId(storeUser.getStoreId().getId());
        userDomainService.createManagerUser(createManagerUser);

        //设置门店头像
        if (createManagerUserCommand.getPortrait() != null){
            // This runs only when a portrait is supplied and only after the manager exists;
            // setStoreUserImg checks the merchant user again and hands the store id and path to
            // the domain service.
            setStoreUserImg(createManagerUserCommand.getMerchantUserId(),storeUser.getStoreId().getId(),createManagerUserCommand.getPortrait());
        }
    }

    /**
     * 编辑系统管理员
     *
     * @param editManagerUserCommand
     */
    public void editManagerUser(EditManagerUserCommand editManagerUserCommand){
        //商户信息判断
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(editManagerUserCommand.getMerchantUserId()));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }

        EditManagerUser user = new EditManagerUser();
        // Unlike appEditManagerUser, only the merchant id is added after copying; the store id and
        // manager id are whatever the property copy set.
        BeanUtils.copyProperties(editManagerUserCommand,user);
        user.setMerchantId(merchantUser.getMerchantId().getId());
        userDomainService.editManagerUser(user);
    }

    /**
     * APP系统管理员编辑
     *
     * @param editManagerUserCommand
     */
    public void appEditManagerUser(EditManagerUserCommand editManagerUserCommand) {
        //商户信息判断
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(editManagerUserCommand.getMerchantUserId()));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        //查询门店信息
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));
        // The app path mirrors createManagerUser: it adds both merchant and store ids, sets the
        // manager id explicitly before the edit, and then updates the portrait if one was sent.
        EditManagerUser editManagerUser = new EditManagerUser();
        BeanUtils.copyProperties(editManagerUserCommand, editManagerUser);
        editManagerUser.setMerchantId(merchantUser.getMerchantId().getId());
        editManagerUser.setStoreId(storeUser.getStoreId().getId());
        //系统管理员id
        editManagerUser.setId(editManagerUserCommand.getId());
        userDomainService.editManagerUser(editManagerUser);
        //设置门店头像
        if (editManagerUserCommand.getPortrait() != null){
            setStoreUserImg(editManagerUserCommand.getMerchantUserId(),storeUser.getStoreId().getId(),editManagerUserCommand.getPortrait());
        }
    }


    /**
     * 店家编辑个人信息
     *
     * @param mainEditMyDetailsCommon
     */
    public void storeEditMyDetails(Long userId, MainEditMyDetailsCommon mainEditMyDetailsCommon){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // The store user is looked up directly by the merchant user's StoreUserId, and a missing
        // one is rejected with error code 000020.
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        if (storeUser == null){
            throw new BaseException("000020","参数有误");
        }
        // enableStoreUser receives the name, the phone, the sex mapped through
        // StoreUser.Sex.getSex, and the portrait; the changed aggregate is then saved with update.
        storeUser.enableStoreUser(mainEditMyDetailsCommon.getRealname(), mainEditMyDetailsCommon.getMobilePhone(), StoreUser.Sex.getSex(mainEditMyDetailsCommon.getSex()), mainEditMyDetailsCommon.getPortrait());
        storeUserRepository.update(storeUser);
    }

    /**
     * 编辑系统管理员头像(只有路径变化)
     *
     * @param StoreUserId
     * @param portrait
     */
    public void setStoreUserImg(Long merchantUserId,Long StoreUserId,String portrait){
        //商户信息判断
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // Only the merchant user's existence is checked here; the store id and portrait path go
        // straight to the domain service.
        userDomainService.setStoreUserImg(StoreUserId,portrait);
    }

    /**
     * 重置密码
     *
     * @param resetUserNameAndPasswordCommand
     */
    public void resetPassword(ResetUserNameAndPasswordCommand resetUserNameAndPasswordCommand){
        //商户信息判断
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(resetUserNameAndPasswordCommand.getMerchantUserId()));
        if (merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // The command id is used as a store user id, and both records must exist before the
        // merchant id, store user id and new password are passed on.
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(resetUserNameAndPasswordCommand.getId()));
        if (storeUser == null){
            throw new BaseException("000020","参数有误");
        }
        userDomainService.resetPassword(merchantUser.getMerchantId().getId(),storeUser.getId().getId(),resetUserNameAndPasswordCommand.getPassword());
    }

    /**
     * 停用系统管理员
     *
     * @param storeUserStatusCommand
     */
    public void disableStore(StoreUserStatusCommand storeUserStatusCommand){
        // No lookups run here; both ids are wrapped and passed straight to the domain service.
        userDomainService.disableStore(new StoreUserId(storeUserStatusCommand.getStoreUserId()),new MerchantUserId(storeUserStatusCommand.getMerchantUserId()));
    }

    /**
     * 启用系统管理员
     *
     * @param storeUserStatusCommand
     */
    public void enabledStore(StoreUserStatusCommand storeUserStatusCommand){
        // Same pattern as disableStore: the ids are wrapped and handed on without a prior lookup.
        userDomainService.enabledStore(new StoreUserId(storeUserStatusCommand.getStoreUserId()),new MerchantUserId(storeUserStatusCommand.getMerchantUserId()));
    }

}
