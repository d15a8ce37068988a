/*
 * Loads, saves, updates and deletes merchant store details through InSignBestMerchantStoreMapper,
 * converting between the flat InSignBestMerchantStore record and the SignBestMerchantStore entity.
 * Reads use the dated constructor and then attach the id. Writes copy same-named properties with
 * Spring BeanUtils and unwrap the MerchantId by hand. Neither converter handles ids, so each
 * public method sets them itself.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignBestMerchantStoreMapper;
import com.brivitra.partner.platform.model.InSignBestMerchantStore;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignBestMerchantStoreRepository implements Repository<SignBestMerchantStore, SignBestMerchantStoreId> {

    @Autowired
    private InSignBestMerchantStoreMapper signBestMerchantStoreMapper;

    @Override
    public SignBestMerchantStore fromId(SignBestMerchantStoreId id) {
        InSignBestMerchantStore bestpayMchStore = signBestMerchantStoreMapper.selectByPrimaryKey(id.getId());
        if (bestpayMchStore != null) {
            SignBestMerchantStore store = convertFromInEntity(bestpayMchStore);
            // The entity constructor takes no id, so the id is attached after conversion. A
            // missing row returns null.
            store.setId(new SignBestMerchantStoreId(bestpayMchStore.getId()));
            return store;
        }

        return null;
    }

    @Override
    public void update(SignBestMerchantStore entity) {
        InSignBestMerchantStore bestpayMchStore = convertToInEntity(entity);
        // The entity must already have an id. Null fields on the record are skipped by the
        // selective update, so those columns keep their stored values.
        bestpayMchStore.setId(entity.getId().getId());
        signBestMerchantStoreMapper.updateByPrimaryKeySelective(bestpayMchStore);
    }

    @Override
    public void save(SignBestMerchantStore entity) {
        InSignBestMerchantStore bestpayMchStore =convertToInEntity(entity);
        // An id supplied by the caller is written with the insert. Otherwise the record's id is
        // left for the insert to produce.
        if (entity.getId() != null) {
            bestpayMchStore.setId(entity.getId().getId());
        }
        signBestMerchantStoreMapper.insertSelective(bestpayMchStore);
        // Copies a key that the insert put on the record back onto the entity, so the caller sees
        // the new id. An entity that already had an id is left alone.
        if (entity.getId() == null && bestpayMchStore.getId() != null) {
            entity.setId(new SignBestMerchantStoreId(bestpayMchStore.getId()));
        }
    }

    /**
     * 通过id删除门店资料表信息
     */
    public void delete(SignBestMerchantStoreId storeId) {
        // Validate.notNull rejects a null id with this message before the mapper is reached.
        Validate.notNull(storeId, "门店id不能为空");
        signBestMerchantStoreMapper.deleteByPrimaryKey(storeId.getId());
    }

    private SignBestMerchantStore convertFromInEntity(InSignBestMerchantStore inBestpayMchStore) {
        return new SignBestMerchantStore(new MerchantId(inBestpayMchStore.getMerchantId()),
                inBestpayMchStore.getStoreName(), inBestpayMchStore.getStoreSimpleName(),
                inBestpayMchStore.getProvinceStoreName(), inBestpayMchStore.getAttributionGrid(),
                inBestpayMchStore.getStoreArea(), inBestpayMchStore.getCareerType(),
                inBestpayMchStore.getOperatingOrganization(), inBestpayMchStore.getYesNoCampus(),
                inBestpayMchStore.getCampusName(),inBestpayMchStore.getStoreAddress(),
                inBestpayMchStore.getTownshipVillage(),inBestpayMchStore.getBusinessLicenseAddress(),
                inBestpayMchStore.getGpsAddress(), inBestpayMchStore.getBaiduGpsAddress(),
                inBestpayMchStore.getTenxunGpsAddress(), inBestpayMchStore.getDoorPhoto(),
                inBestpayMchStore.getInteriorPhoto(), inBestpayMchStore.getMachinePlacementPhoto(),
                inBestpayMchStore.getQrcodePhoto(), inBestpayMchStore.getCreateTime(),
                inBestpayMchStore.getUpdateTime()
                );
    }

    private InSignBestMerchantStore convertToInEntity(SignBestMerchantStore store) {
        InSignBestMerchantStore bestpayMchStore = new InSignBestMerchantStore();
        // Copies properties by name. merchantId is then set explicitly because the entity exposes
        // a MerchantId while the record takes its plain id, and a null MerchantId becomes a null
        // column.
        BeanUtils.copyProperties(store, bestpayMchStore);
        bestpayMchStore.setMerchantId(store.getMerchantId()!=null? store.getMerchantId().getId():null);
        return bestpayMchStore;
    }


}
