/*
 * Creates, edits, re-keys and submits merchant applications for a merchant user, each public
 * method running in a Spring transaction. Every change rebuilds a whole MerchantApplication from
 * the stored one plus the new values, copies the stored id onto it and passes it to the
 * repository's update; only create uses save. Ownership is checked through the query mapper: edit
 * finds the row by merchant user and appid, while resetAppSecret and audit go through
 * ownApplication.
 */
package com.brivitra.application.application;

import com.brivitra.application.application.command.ApplicationCreateCommand;
import com.brivitra.application.application.command.ApplicationEditCommand;
import com.brivitra.application.query.dal.mapper.ApplicationDalMapper;
import com.brivitra.commons.RandomDigital;
import com.brivitra.domain.application.exception.MerchantApplicationNoExitException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.merchantapplication.model.MerchantApplication;
import com.brivitra.domain.merchantapplication.model.MerchantApplicationId;
import com.brivitra.domain.merchantapplication.model.MerchantApplicationRepository;
import com.brivitra.merchant.domain.exception.MerchantNotExistsException;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商户应用：创建、编辑、重置密钥、提交审核，只能操作当前商户自己的应用
 */
@Service
@Transactional
public class Application {

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private MerchantApplicationRepository merchantApplicationRepository;

    @Autowired
    private ApplicationDalMapper applicationDalMapper;

    /**
     * Fails with MerchantNotExistsException for an unknown merchant user. The new application
     * takes its merchant id from that user, an appid from newAppid, a secret from
     * RandomDigital.randomDigital(32), status DIS_AUDIT, and one shared instant as both create and
     * update time.
     */
    public void create(ApplicationCreateCommand command) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(command.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        Date now = new Date();
        MerchantApplication merchantApplication = new MerchantApplication(newAppid(), RandomDigital.randomDigital(32),
                command.getApplicationName(), command.getApplicationPicture(), merchantUser.getMerchantId(), now, now,
                MerchantApplication.Status.DIS_AUDIT, MerchantApplication.IsShow.getIsShow(command.getIsShow()),
                command.getFirstUrl());
        merchantApplicationRepository.save(merchantApplication);
    }

    /**
     * Resolves the row id from the merchant user and appid and fails when none matches. Appid,
     * secret, merchant, create time and status are kept; name, picture, display flag and first URL
     * come from the command, and the update time is now.
     */
    public void edit(ApplicationEditCommand command) {
        Long id = applicationDalMapper.selectIdByAppid(command.getMerchantUserId(), command.getAppid());
        if (id == null) {
            throw new MerchantApplicationNoExitException();
        }
        MerchantApplication old = merchantApplicationRepository.fromId(new MerchantApplicationId(id));
        MerchantApplication merchantApplication = new MerchantApplication(old.getAppid(), old.getAppsecret(),
                command.getApplicationName(), command.getApplicationPicture(), old.getMerchantId(),
                old.getCreateTime(), new Date(), old.getStatus(), MerchantApplication.IsShow.getIsShow(command.getIsShow()),
                command.getFirstUrl());
        // The constructor takes no id, so the stored id is set here before the update.
        merchantApplication.setId(old.getId());
        merchantApplicationRepository.update(merchantApplication);
    }

    /**
     * Only the secret and update time change; every other field is copied from the stored
     * application.
     */
    public void resetAppSecret(Long merchantUserId, Long id) {
        MerchantApplication old = ownApplication(merchantUserId, id);
        MerchantApplication merchantApplication = new MerchantApplication(old.getAppid(), RandomDigital.randomDigital(32),
                old.getApplicationName(), old.getApplicationPicture(), old.getMerchantId(), old.getCreateTime(),
                new Date(), old.getStatus(), old.getIsShow(), old.getFirstUrl());
        merchantApplication.setId(old.getId());
        merchantApplicationRepository.update(merchantApplication);
    }

    /**
     * 提交审核：状态改为审核中
     */
    public void audit(Long merchantUserId, Long id) {
        // Sets AUDIT_ING from any current status, keeping all other fields.
        MerchantApplication old = ownApplication(merchantUserId, id);
        MerchantApplication merchantApplication = new MerchantApplication(old.getAppid(), old.getAppsecret(),
                old.getApplicationName(), old.getApplicationPicture(), old.getMerchantId(), old.getCreateTime(),
                new Date(), MerchantApplication.Status.AUDIT_ING, old.getIsShow(), old.getFirstUrl());
        merchantApplication.setId(old.getId());
        merchantApplicationRepository.update(merchantApplication);
    }

    /**
     * Throws for a null id or when the mapper finds no details for this merchant user and id pair,
     * and only then loads the domain object.
     */
    private MerchantApplication ownApplication(Long merchantUserId, Long id) {
        if (id == null || applicationDalMapper.details(merchantUserId, id) == null) {
            throw new MerchantApplicationNoExitException();
        }
        return merchantApplicationRepository.fromId(new MerchantApplicationId(id));
    }

    /**
     * Draws RandomDigital.randomOnlyNumber(16) values until the mapper, queried with a null
     * merchant user, returns no id for the candidate.
     */
    private String newAppid() {
        String appid;
        do {
            appid = RandomDigital.randomOnlyNumber(16);
        } while (applicationDalMapper.selectIdByAppid(null, appid) != null);
        return appid;
    }
}
