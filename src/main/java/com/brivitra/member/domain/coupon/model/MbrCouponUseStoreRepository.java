/*
 * Persists coupon-to-store links through InMbrCouponUseStoreMapper. save inserts a row and copies
 * its id back onto the entity. fromMbrCouponId returns the raw rows for one coupon, and
 * deleteByMbrCouponId removes those rows one by one. Id wrappers become plain column values, and a
 * missing id becomes null.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrCouponUseStoreMapper;
import com.brivitra.member.dao.mapper.model.InMbrCouponUseStore;
import com.brivitra.member.dao.mapper.model.InMbrCouponUseStoreExample;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.member.share.coupon.model.MbrCouponUseStoreId;
import com.brivitra.member.share.merchant.StoreId;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description:
 * 会员卡券可用门店仓储实现
 */
@Component
public class MbrCouponUseStoreRepository implements Repository<MbrCouponUseStore, MbrCouponUseStoreId> {

    private final InMbrCouponUseStoreMapper inMbrCouponUseStoreMapper;

    @Autowired
    public MbrCouponUseStoreRepository(InMbrCouponUseStoreMapper inMbrCouponUseStoreMapper) {
        this.inMbrCouponUseStoreMapper = inMbrCouponUseStoreMapper;
    }


    @Override
    public MbrCouponUseStore fromId(MbrCouponUseStoreId id) {
        return null;
    }

    @Override
    public void update(MbrCouponUseStore entity) {

    }

    @Override
    public void save(MbrCouponUseStore entity) {
        Objects.requireNonNull(entity);
        InMbrCouponUseStore in = convertToIn(entity);
        inMbrCouponUseStoreMapper.insertSelective(in);
        entity.setId(new MbrCouponUseStoreId(in.getId()));
    }


    /**
     * 根据会员卡券id删除当前会员卡券可用门店
     */
    public void deleteByMbrCouponId(MbrCouponId mbrCouponId) {
        // One select is followed by one delete per row found. A coupon with no links deletes
        // nothing, and a null id fails inside fromMbrCouponId with its message.
        List<InMbrCouponUseStore> inMbrCouponUseStores = fromMbrCouponId(mbrCouponId);
        for (InMbrCouponUseStore listInMbrCouponUseStores : inMbrCouponUseStores) {
            inMbrCouponUseStoreMapper.deleteByPrimaryKey(listInMbrCouponUseStores.getId());
        }
    }


    /**
     * Returns mapper rows rather than entities, so callers work with the raw store and coupon ids.
     */
    public List<InMbrCouponUseStore> fromMbrCouponId(MbrCouponId mbrCouponId) {
        Objects.requireNonNull(mbrCouponId, "会员卡券id不能为空");
        InMbrCouponUseStoreExample example = new InMbrCouponUseStoreExample();
        example.createCriteria()
                .andMbrCouponIdEqualTo(mbrCouponId.getId());
        return inMbrCouponUseStoreMapper.selectByExample(example);
    }

    private InMbrCouponUseStore convertToIn(MbrCouponUseStore mbrCouponUseStore) {
        Objects.requireNonNull(mbrCouponUseStore);
        InMbrCouponUseStore in = new InMbrCouponUseStore();
        in.setId(Optional.of(mbrCouponUseStore).map(MbrCouponUseStore::getId)
                .map(MbrCouponUseStoreId::getId).orElse(null));
        in.setMbrCouponId(Optional.of(mbrCouponUseStore).map(MbrCouponUseStore::getMbrCouponId)
                .map(MbrCouponId::getId).orElse(null));
        in.setStoreId(Optional.of(mbrCouponUseStore).map(MbrCouponUseStore::getStoreId)
                .map(StoreId::getId).orElse(null));
        return in;
    }

    private MbrCouponUseStore convertToEntity(InMbrCouponUseStore in) {
        Objects.requireNonNull(in);
        // A null coupon id or store id on the row stays null instead of being wrapped.
        MbrCouponUseStore mbrCouponUseStore = new MbrCouponUseStore(
                in.getMbrCouponId() == null ? null : new MbrCouponId(in.getMbrCouponId()),
                in.getStoreId() == null ? null : new StoreId(in.getStoreId())
        );
        mbrCouponUseStore.setId(new MbrCouponUseStoreId(in.getId()));
        return mbrCouponUseStore;
    }
}
