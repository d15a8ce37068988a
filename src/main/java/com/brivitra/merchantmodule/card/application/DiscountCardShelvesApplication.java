/*
 * Saves the card shelf for the merchant that a merchant user belongs to, with one shelf per
 * official-account record. The merchant user is resolved first, then that merchant's account
 * record, whose id keys the shelf. An existing shelf is edited and updated. Otherwise a new shelf
 * is created from the background image, announcement, card id string and merchant id. A missing
 * merchant user or account record throws before anything is written.
 */
package com.brivitra.merchantmodule.card.application;

import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.market.card.model.exception.WXPublicNoExitException;
import com.brivitra.domain.market.discountCardShelves.model.DiscountCardShelves;
import com.brivitra.domain.market.discountCardShelves.model.DiscountCardShelvesRepository;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.merchantmodule.card.application.command.SaveCodeShelcesCommand;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 卡券货架:每个公众号一条,有则修改,无则新增
 */
@Service
public class DiscountCardShelvesApplication {

    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;
    @Autowired
    private DiscountCardShelvesRepository discountCardShelvesRepository;

    /**
     * Transactional, so the shelf lookup and the following save or update run in one transaction
     * and commit together.
     */
    @Transactional
    public void saveCode(SaveCodeShelcesCommand command) {
        // The merchant is taken from the stored merchant user, never from the command.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(command.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        WxPublicUserInfo wxPublicUserInfo = wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(merchantUser.getMerchantId()));
        if (wxPublicUserInfo == null) {
            throw new WXPublicNoExitException();
        }
        // The lookup key is the official-account record id passed to the DiscountCardShelves
        // constructor.
        DiscountCardShelves shelves = discountCardShelvesRepository.infoByMerchantId(new DiscountCardShelves(wxPublicUserInfo.getId()));
        if (shelves == null) {
            // First save for this account. The new shelf stores both the account record id and the
            // merchant id.
            discountCardShelvesRepository.save(new DiscountCardShelves(wxPublicUserInfo.getId(), command.getBackgroundImg(),
                    command.getAnnouncement(), command.getDiscountCardId(), merchantUser.getMerchantId()));
        } else {
            // Only the background image, announcement and card id are passed to the edit. The
            // shelf's keys are not passed.
            shelves.editDiscountCardShelves(command.getBackgroundImg(), command.getAnnouncement(), command.getDiscountCardId());
            discountCardShelvesRepository.update(shelves);
        }
    }
}
