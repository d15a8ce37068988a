/*
 * Persists ScenicApplet entities through a generated MyBatis mapper, converting between the entity
 * and the InSignScenicApplet row type in both directions. Reads pass each row through
 * ScenicApplet.convertToEntity. Writes build a row with convertToInEntity and then insert it or
 * update it selectively. The two lookup queries expect at most one matching row, return null when
 * none exists and throw ScenicAppletDuplicateException when they find more.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.mapper.InSignScenicAppletMapper;
import com.brivitra.product.dao.model.InSignScenicApplet;
import com.brivitra.product.dao.model.InSignScenicAppletExample;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 风景区小程序
 */
@Component
public class ScenicAppletRepository implements Repository<ScenicApplet, ScenicAppletId> {

    /**
     * The one mapper behind every query and write here, injected through the constructor.
     */
    private final InSignScenicAppletMapper inSignScenicAppletMapper;

    @Autowired
    public ScenicAppletRepository(InSignScenicAppletMapper inSignScenicAppletMapper) {
        this.inSignScenicAppletMapper = inSignScenicAppletMapper;
    }

    @Override
    public ScenicApplet fromId(ScenicAppletId scenicAppletId) {
        Objects.requireNonNull(scenicAppletId);
        // A missing row gives null rather than an exception, so callers must check the result.
        InSignScenicApplet inApplet = inSignScenicAppletMapper.selectByPrimaryKey(scenicAppletId.getId());
        if (inApplet == null) {
            return null;
        }
        return ScenicApplet.convertToEntity(inApplet);
    }

    @Override
    public void update(ScenicApplet scenicApplet) {
        Objects.requireNonNull(scenicApplet);
        InSignScenicApplet inEntity = this.convertToInEntity(scenicApplet);
        // By the usual generated-mapper convention, the selective update writes only non-null row
        // fields, so a null in the entity does not clear a column.
        this.inSignScenicAppletMapper.updateByPrimaryKeySelective(inEntity);
    }

    @Override
    public void save(ScenicApplet scenicApplet) {
        Objects.requireNonNull(scenicApplet);
        InSignScenicApplet inEntity = this.convertToInEntity(scenicApplet);
        // The generated key is read back from the row object and set on the entity, so the mapper
        // must fill in the id on insert.
        this.inSignScenicAppletMapper.insertSelective(inEntity);
        scenicApplet.setId(new ScenicAppletId(inEntity.getId()));
    }

    /**
     * 根据名称查询
     *
     * @param appNameCn
     * @param appNameEn
     * @return com.brivitra.domain.product.model.ScenicApplet
     */
    public ScenicApplet fromAppName(String appNameCn,String appNameEn) {
        // The two criteria are joined with OR, so a row matches on either name. For example, if
        // one applet has Chinese name X and another has English name Y, asking for (X, Y) finds
        // both and throws.
        InSignScenicAppletExample example = new InSignScenicAppletExample();
        example.createCriteria().andAppletNameCnEqualTo(appNameCn);
        InSignScenicAppletExample.Criteria criteria1 = example.createCriteria();
        criteria1.andAppletNameEnEqualTo(appNameEn);
        example.or(criteria1);
        List<InSignScenicApplet> inApplets = this.inSignScenicAppletMapper.selectByExample(example);
        if (inApplets == null || inApplets.size() == 0) {
            return null;
        }
        if (inApplets.size() > 1) {
            throw new ScenicAppletDuplicateException();
        }
        return ScenicApplet.convertToEntity(inApplets.get(0));
    }

    /**
     * 根据商户ID查询
     *
     * @param merchantId
     * @return com.brivitra.domain.product.model.ScenicApplet
     */
    public ScenicApplet fromMerchantId(MerchantId merchantId) {
        // One applet per merchant is expected: no row gives null and more than one throws.
        Objects.requireNonNull(merchantId);
        InSignScenicAppletExample example = new InSignScenicAppletExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignScenicApplet> inApplets = this.inSignScenicAppletMapper.selectByExample(example);
        if (inApplets == null || inApplets.size() == 0) {
            return null;
        }
        if (inApplets.size() > 1) {
            throw new ScenicAppletDuplicateException();
        }
        return ScenicApplet.convertToEntity(inApplets.get(0));
    }

    /**
     *
     * @param scenicApplet
     * @return com.brivitra.product.dao.model.InSignScenicApplet
     */
    public InSignScenicApplet convertToInEntity(ScenicApplet scenicApplet) {
        // Spring copies the same-named properties of matching types first. The id, the three
        // statuses, the merchant, the product audit id and the times are then set by hand, because
        // the entity keeps them as wrapper objects.
        InSignScenicApplet inApplet = new InSignScenicApplet();
        BeanUtils.copyProperties(scenicApplet, inApplet);
        Optional.ofNullable(scenicApplet.getId()).ifPresent(id -> inApplet.setId(id.getId()));
        Optional.ofNullable(scenicApplet.getSignStatus()).ifPresent(signStatus -> inApplet.setSignStatus(signStatus.code));
        Optional.ofNullable(scenicApplet.getDepolyStatus()).ifPresent(depolyStatus -> inApplet.setDepolyStatus(depolyStatus.code));
        Optional.ofNullable(scenicApplet.getAppletSignStatus()).ifPresent(appletSignStatus -> inApplet.setAppletSignStatus(appletSignStatus.code));
        // Unlike the Optional-guarded fields above, merchantId, productAuditId and the timestamp
        // are dereferenced directly, so each must be set or this throws NullPointerException.
        inApplet.setMerchantId(scenicApplet.getMerchantId().getId());
        inApplet.setProductAuditId(scenicApplet.getProductAuditId().getId());
        inApplet.setCreateTime(scenicApplet.getTimestamp().getCreateTime());
        inApplet.setUpdateTime(scenicApplet.getTimestamp().getUpdateTime());
        return inApplet;
    }
}
