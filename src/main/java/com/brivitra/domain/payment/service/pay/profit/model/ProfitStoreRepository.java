/*
 * Persists ProfitStore entities through an injected InProfitStoreMapper, using transform to build
 * entities from rows and convertToInEntity to build rows from entities. Besides lookup by primary
 * key, it finds a store's settings by store id and deletes them by merchant and store. Both of
 * those build an example query and act on the first row returned. save and update stamp create and
 * update times on the row before writing.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.profit.model.ProfitStoreId;
import com.brivitra.partner.platform.dao.InProfitStoreMapper;
import com.brivitra.partner.platform.model.InProfitStore;
import com.brivitra.partner.platform.model.InProfitStoreExample;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfitStoreRepository implements Repository<ProfitStore, ProfitStoreId> {

    @Autowired
    private InProfitStoreMapper inProfitStoreMapper;

    @Override
    public ProfitStore fromId(ProfitStoreId profitStoreId) {
        InProfitStore inProfitStore = inProfitStoreMapper.selectByPrimaryKey(profitStoreId.getId());
        return inProfitStore == null ? null : transform(inProfitStore);
    }

    /**
     * Matches on store id alone, without the merchant. If several rows match, the first in the
     * mapper's returned order wins, and a null or empty result gives null.
     */
    public ProfitStore fromStoreId(StoreId storeId) {
        InProfitStore inProfitStore = null;
        InProfitStoreExample inProfitStoreExample = new InProfitStoreExample();
        inProfitStoreExample.createCriteria().andStoreIdEqualTo(storeId.getId());
        List<InProfitStore> list = inProfitStoreMapper.selectByExample(inProfitStoreExample);
        if(list != null && !list.isEmpty()){
            inProfitStore = list.get(0);
        }
        return inProfitStore == null ? null : transform(inProfitStore);
    }

    /**
     * Removes at most one row. With two rows for the same merchant and store, only the first
     * listed is deleted by its key, and nothing happens when none match.
     */
    public void deleteProfitStore(MerchantId merchantId,StoreId storeId) {
        InProfitStoreExample inProfitStoreExample = new InProfitStoreExample();
        // Both ids must be non-null because their getId is called directly.
        inProfitStoreExample.createCriteria().andStoreIdEqualTo(storeId.getId()).andMerchantIdEqualTo(merchantId.getId());
        List<InProfitStore> list = inProfitStoreMapper.selectByExample(inProfitStoreExample);
        if(list != null && !list.isEmpty()){
            InProfitStore inProfitStore = list.get(0);
            inProfitStoreMapper.deleteByPrimaryKey(inProfitStore.getId());
        }
    }

    @Override
    public void update(ProfitStore profitStore) {
        Objects.requireNonNull(profitStore);
        InProfitStore inProfitStore = convertToInEntity(profitStore);
        inProfitStore.setUpdateTime(new Date());
        // The row carries no createTime, since convertToInEntity never sets one, so only the
        // fields set here and by the conversion reach the mapper.
        inProfitStoreMapper.updateByPrimaryKeySelective(inProfitStore);
    }

    @Override
    public void save(ProfitStore profitStore) {
        Objects.requireNonNull(profitStore);
        InProfitStore inProfitStore = convertToInEntity(profitStore);
        // Each timestamp gets its own Date, so the two values may differ slightly.
        inProfitStore.setCreateTime(new Date());
        inProfitStore.setUpdateTime(new Date());
        inProfitStoreMapper.insertSelective(inProfitStore);
    }

    private ProfitStore transform(InProfitStore inProfitStore) {
        if (inProfitStore != null) {
            ProfitStore profitStore = new ProfitStore(
                new ProfitStoreId(inProfitStore.getId()),
                inProfitStore.getMerchantId(),
                inProfitStore.getStoreId(),
                inProfitStore.getGuideFlag(),
                inProfitStore.getGuideRatio(),
                inProfitStore.getManageRatio(),
                inProfitStore.getPayee(),
                inProfitStore.getAliUserId(),
                inProfitStore.getPersonalWechatId()
            );
            return profitStore;
        }
        return null;
    }

    public InProfitStore convertToInEntity(ProfitStore profitStore) {
        InProfitStore inProfitStore = new InProfitStore();
        // Ratios and account fields are copied as they are, with no range or null checks; a
        // missing id is skipped, which leaves the row id null.
        Optional.ofNullable(profitStore.getId()).ifPresent(id -> inProfitStore.setId(id.getId()));
        inProfitStore.setMerchantId(profitStore.getMerchantId());
        inProfitStore.setStoreId(profitStore.getStoreId());
        inProfitStore.setGuideFlag(profitStore.getGuideFlag());
        inProfitStore.setGuideRatio(profitStore.getGuideRatio());
        inProfitStore.setManageRatio(profitStore.getManageRatio());
        inProfitStore.setPayee(profitStore.getPayee());
        inProfitStore.setAliUserId(profitStore.getAliUserId());
        inProfitStore.setPersonalWechatId(profitStore.getPersonalWechatId());
        return inProfitStore;
    }
}
