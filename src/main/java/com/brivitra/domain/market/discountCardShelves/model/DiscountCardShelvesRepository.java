/*
 * Converts between DiscountCardShelves entities and InDiscountCardShelves rows through the
 * generated mapper. fromId and infoByMerchantId rebuild entities with the restoring constructor
 * and then assign the row's id. save and update copy same-named properties with BeanUtils. Despite
 * its name, infoByMerchantId filters by public user id, not by merchant.
 */
package com.brivitra.domain.market.discountCardShelves.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InDiscountCardShelvesMapper;
import com.brivitra.partner.platform.model.InDiscountCardShelves;
import com.brivitra.partner.platform.model.InDiscountCardShelvesExample;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class DiscountCardShelvesRepository implements Repository<DiscountCardShelves, DiscountCardShelvesId> {

    @Autowired
    private InDiscountCardShelvesMapper inDiscountCardShelvesMapper;

    @Override
    public DiscountCardShelves fromId(DiscountCardShelvesId discountCardShelvesId) {

        // Returns null when no row has this key. The returned shelf has its id assigned.
        InDiscountCardShelves inDiscountCardShelves = inDiscountCardShelvesMapper.selectByPrimaryKey(discountCardShelvesId.getId());
        if (inDiscountCardShelves == null) {
            return null;
        }
        DiscountCardShelves discountCardShelves = new DiscountCardShelves(
                new WxPublicUserInfoId(inDiscountCardShelves.getPublicUserId()),
                inDiscountCardShelves.getBackgroundImg(),
                inDiscountCardShelves.getAnnouncement(),
                inDiscountCardShelves.getDiscountCardId(),
                new MerchantId(inDiscountCardShelves.getMerchantId()),
                inDiscountCardShelves.getCreateTime(),
                inDiscountCardShelves.getUpdateTime()
        );
        discountCardShelves.setId(new DiscountCardShelvesId(inDiscountCardShelves.getId()));
        return discountCardShelves;
    }

    @Override
    public void update(DiscountCardShelves discountCardShelves) {
        InDiscountCardShelves inDiscountCardShelves = new InDiscountCardShelves();
        // BeanUtils cannot copy the wrapped merchant and public user ids into the row's raw
        // columns, and this method does not set them. They stay null, and the selective update
        // leaves those columns as stored. The entity must already have an id.
        BeanUtils.copyProperties(discountCardShelves, inDiscountCardShelves);
        inDiscountCardShelves.setId(discountCardShelves.getId().getId());
        inDiscountCardShelvesMapper.updateByPrimaryKeySelective(inDiscountCardShelves);
    }

    @Override
    public void save(DiscountCardShelves discountCardShelves) {
        // The identity fields are unwrapped by hand because BeanUtils copies only matching types.
        // No id is set, so the insert creates the key, and the entity's own id is not assigned
        // here.
        InDiscountCardShelves inDiscountCardShelves = new InDiscountCardShelves();
        BeanUtils.copyProperties(discountCardShelves, inDiscountCardShelves);
        inDiscountCardShelves.setMerchantId(discountCardShelves.getMerchantId().getId());
        inDiscountCardShelves.setPublicUserId(discountCardShelves.getPublicUserId().getId());
        inDiscountCardShelvesMapper.insertSelective(inDiscountCardShelves);
    }


    /**
     * Only the public user id of the argument is used, for example a shelf built with the
     * single-argument constructor. The first matching row becomes the result, with its id set, and
     * null means no shelf exists for that user.
     */
    public DiscountCardShelves infoByMerchantId(DiscountCardShelves discountCardShelves) {
        InDiscountCardShelvesExample inDiscountCardShelvesExample = new InDiscountCardShelvesExample();
        inDiscountCardShelvesExample.createCriteria().andPublicUserIdEqualTo(discountCardShelves.getPublicUserId().getId());
        List<InDiscountCardShelves> inDiscountCardShelves = inDiscountCardShelvesMapper.selectByExample(inDiscountCardShelvesExample);
        if (inDiscountCardShelves != null && inDiscountCardShelves.size() > 0) {
            InDiscountCardShelves inCardShelves = inDiscountCardShelves.get(0);
            DiscountCardShelves cardShelves = new DiscountCardShelves(
                    new WxPublicUserInfoId(inCardShelves.getPublicUserId()),
                    inCardShelves.getBackgroundImg(),
                    inCardShelves.getAnnouncement(),
                    inCardShelves.getDiscountCardId(),
                    new MerchantId(inCardShelves.getMerchantId())
                    , inCardShelves.getCreateTime(), inCardShelves.getUpdateTime());
            cardShelves.setId(new DiscountCardShelvesId(inCardShelves.getId()));
            return cardShelves;
        }
        return null;
    }
}
