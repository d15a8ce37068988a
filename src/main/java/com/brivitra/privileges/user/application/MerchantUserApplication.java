/*
 * Application service for store staff accounts, acting on behalf of a merchant user. Each public
 * method turns the acting merchantUserId into a merchant id through merchantIdOf, which throws
 * MerchantNotExistsException for an unknown user before any domain work, and then calls
 * UserDomainService with that id. The class-level @Transactional runs each public method inside a
 * Spring transaction.
 */
package com.brivitra.privileges.user.application;

import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.domain.identityaccess.service.model.CreateMerchantUser;
import com.brivitra.domain.identityaccess.service.model.EditMerchantUser;
import com.brivitra.merchant.domain.exception.MerchantNotExistsException;
import com.brivitra.merchant.domain.exception.UnauthorizedAccessException;
import com.brivitra.privileges.user.application.command.CreateMerchantUserCommand;
import com.brivitra.privileges.user.application.command.EditMerchantUserCommand;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 店员账号管理，商户编号取自当前登录的商户用户
 */
@Component
@Transactional
public class MerchantUserApplication {

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    @Autowired
    private UserDomainService userDomainService;

    public void createUser(CreateMerchantUserCommand createMerchantUserCommand) {
        CreateMerchantUser createMerchantUser = new CreateMerchantUser();
        // Spring BeanUtils copies same-named properties; merchantId is set afterwards because the
        // command carries only the acting merchantUserId, not a merchant id.
        BeanUtils.copyProperties(createMerchantUserCommand, createMerchantUser);
        createMerchantUser.setMerchantId(merchantIdOf(createMerchantUserCommand.getMerchantUserId()));
        userDomainService.createUser(createMerchantUser);
    }

    public void editStoreUser(EditMerchantUserCommand editMerchantUserCommand) {
        EditMerchantUser editMerchantUser = new EditMerchantUser();
        // Same copy-then-set-merchant flow as createUser, applied to an edit.
        BeanUtils.copyProperties(editMerchantUserCommand, editMerchantUser);
        editMerchantUser.setMerchantId(merchantIdOf(editMerchantUserCommand.getMerchantUserId()));
        userDomainService.editUser(editMerchantUser);
    }

    public void setStoreUserImg(Long merchantUserId, Long storeUserId, String portrait) {
        // The store user must exist and belong to the acting user's merchant, or
        // UnauthorizedAccessException is thrown before the portrait is changed.
        long merchantId = merchantIdOf(merchantUserId);
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(storeUserId));
        // merchantId is a primitive long, so != compares numbers even if getId() is boxed; the
        // null test runs first, so getMerchantId is never called on a null store user.
        if (storeUser == null || storeUser.getMerchantId().getId() != merchantId) {
            throw new UnauthorizedAccessException();
        }
        userDomainService.setStoreUserImg(storeUserId, portrait);
    }

    public void resetPassword(Long merchantUserId, Long storeUserId, String password) {
        // This method does no ownership check itself; the resolved merchant id goes to the domain
        // service together with the store user id.
        userDomainService.resetPassword(merchantIdOf(merchantUserId), storeUserId, password);
    }

    /**
     * Returns the merchant id of the given merchant user as a primitive long; a repository miss
     * throws MerchantNotExistsException.
     */
    private long merchantIdOf(Long merchantUserId) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserId));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        return merchantUser.getMerchantId().getId();
    }
}
