/*
 * Persists Store entities through the generated InStore mapper. Writes go through
 * commonConversion, which copies matching properties and then unwraps the typed ids and the status
 * code by hand. Reads come back through transform, which rebuilds a Store with the full
 * constructor. The lookup methods build an InStoreExample criteria, run selectByExample and keep
 * only the first row, returning null when nothing matches. The name and number lookups always
 * filter by the store's merchant id, so they must get a Store whose merchantId is set.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InStoreMapper;
import com.brivitra.partner.platform.model.InStore;
import com.brivitra.partner.platform.model.InStoreExample;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreRepository implements Repository<Store, StoreId> {

    @Autowired
    private InStoreMapper inStoreMapper;

    /**
     * Returns null when no row has this primary key.
     */
    @Override
    public Store fromId(StoreId storeId) {

        InStore inStore = inStoreMapper.selectByPrimaryKey(storeId.getId());
        return inStore == null ? null : transform(inStore);
    }

    /**
     * Uses the selective update, so under the MyBatis Generator convention only the non-null
     * fields of the converted record are written, and a Store built with few fields changes only
     * those columns.
     */
    @Override
    public void update(Store store) {

        InStore inStore = this.commonConversion(store);
        inStoreMapper.updateByPrimaryKeySelective(inStore);
    }

    /**
     * Inserts only non-null columns, then copies the generated key back onto the entity.
     */
    @Override
    public void save(Store store) {

        InStore inStore = this.commonConversion(store);
        this.inStoreMapper.insertSelective(inStore);
        // Relies on the mapper writing the generated key into inStore during the insert; without
        // that, getId here has no value to wrap.
        store.setId(new StoreId(inStore.getId()));
    }

    private InStore commonConversion(Store store) {
        InStore inStore = new InStore();
        // Spring copies only properties whose names match and whose types can be assigned, so the
        // typed ids and the Status enum are not carried over and are set explicitly below.
        BeanUtils.copyProperties(store, inStore);
        if (store.getId() != null) {
            inStore.setId(store.getId().getId());
        }
        // Turns the enum into the byte stored in the enable column, for example WRITEOFF becomes
        // 1.
        if (store.getStatus() != null) {
            inStore.setEnable(store.getStatus().getCode().byteValue());
        }

        if (store.getMerchantId() != null) {
            inStore.setMerchantId(store.getMerchantId().getId());
        }
        if (store.getQrcodeId() != null) {
            inStore.setQrcodeId(store.getQrcodeId().getId());
        }

        return inStore;
    }

    /**
     * Finds another store of the same merchant that already uses this store number, leaving out
     * the store itself by its id, so the store passed in must have its id, merchantId and storeNo
     * set.
     */
    public Store fromStoreNoAndIdNotEqualTo(Store store) {
        InStoreExample inStoreExample = new InStoreExample();
        inStoreExample.createCriteria()
                .andStoreNoEqualTo(store.getStoreNo())
                .andMerchantIdEqualTo(store.getMerchantId().getId())
                .andIdNotEqualTo(store.getId().getId());

        List<InStore> dataList = this.inStoreMapper.selectByExample(inStoreExample);

        // If several rows match, only the first one the query returns is used.
        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Same check as above for the store name instead of the number.
     */
    public Store fromStoreNameAndIdNotEqualTo(Store store) {
        InStoreExample inStoreExample = new InStoreExample();
        inStoreExample.createCriteria()
                .andStoreNameEqualTo(store.getStoreName())
                .andMerchantIdEqualTo(store.getMerchantId().getId())
                .andIdNotEqualTo(store.getId().getId());

        List<InStore> dataList = this.inStoreMapper.selectByExample(inStoreExample);

        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Checks whether a store number is taken within the merchant; it does not exclude any id, so
     * it fits stores that have no id yet.
     */
    public Store fromStoreNo(Store store) {
        InStoreExample inStoreExample = new InStoreExample();
        inStoreExample.createCriteria()
                .andStoreNoEqualTo(store.getStoreNo())
                .andMerchantIdEqualTo(store.getMerchantId().getId());

        List<InStore> dataList = this.inStoreMapper.selectByExample(inStoreExample);

        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Name counterpart of fromStoreNo, again scoped to the merchant.
     */
    public Store fromStoreName(Store store) {
        InStoreExample inStoreExample = new InStoreExample();
        inStoreExample.createCriteria()
                .andStoreNameEqualTo(store.getStoreName())
                .andMerchantIdEqualTo(store.getMerchantId().getId());

        List<InStore> dataList = this.inStoreMapper.selectByExample(inStoreExample);

        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Finds the merchant's store with this external store id.
     */
    public Store fromStoreId(String apiStoreId, Long merchantId) {
        InStoreExample inStoreExample = new InStoreExample();
        inStoreExample.createCriteria()
                .andApiStoreIdEqualTo(apiStoreId)
                .andMerchantIdEqualTo(merchantId);

        List<InStore> dataList = this.inStoreMapper.selectByExample(inStoreExample);

        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Searches across all merchants; when several stores share the external id, the first row
     * returned wins.
     */
    public Store fromApiStoreId(String apiStoreId) {
        InStoreExample inStoreExample = new InStoreExample();
        inStoreExample.createCriteria()
                .andApiStoreIdEqualTo(apiStoreId);

        List<InStore> dataList = this.inStoreMapper.selectByExample(inStoreExample);

        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Maps a row back to a Store: the QR code id stays null when its column is null, and the
     * enable byte goes through Store.Status.getStatus, so an unknown code gives a null status.
     */
    private Store transform(InStore inStore) {
        if (inStore != null) {
            Store store = new Store(
                    new StoreId(inStore.getId()),
                    new MerchantId(inStore.getMerchantId()),
                    inStore.getQrcodeId() == null ? null : new QrcodeId(inStore.getQrcodeId()),
                    inStore.getStoreName(),
                    inStore.getStoreNo(),
                    Store.Status.getStatus(inStore.getEnable()),
                    inStore.getAddress(),
                    inStore.getCreateTime(),
                    inStore.getUpdateTime(),
                    inStore.getProvince(),
                    inStore.getCity(),
                    inStore.getGoodsDescription(),
                    inStore.getPhone(),
                    inStore.getStoreLogo(),
                    inStore.getShopId(),
                    inStore.getApiStoreId(),
                    inStore.getLongitude(),
                    inStore.getLatitude(),
                    inStore.getAddrNote()
            );
            return store;
        }

        return null;
    }

}
