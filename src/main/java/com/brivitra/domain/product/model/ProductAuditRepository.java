/*
 * Persists ProductAudit entities through InProductAuditMapper, storing Status and Enable as their
 * byte codes and turning them back into constants on load. Besides fromId, update, save and delete
 * by id, it offers a query that returns the raw row for a merchant rather than an entity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProductAuditMapper;
import com.brivitra.partner.platform.model.InProductAudit;
import com.brivitra.partner.platform.model.InProductAuditExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductAuditRepository implements Repository<ProductAudit, ProductAuditId> {

    @Autowired
    private InProductAuditMapper inProductAuditMapper;

    @Override
    public ProductAudit fromId(ProductAuditId productAuditId) {
        InProductAudit inProductAudit = inProductAuditMapper.selectByPrimaryKey(productAuditId.getId());
        if(inProductAudit!=null){
            // Stored codes go through the enum lookups, so a code with no constant, such as status
            // 9, makes loading throw IllegalArgumentException instead of returning an entity.
            ProductAudit productAudit = new ProductAudit(new ProductId(inProductAudit.getProductId()),
            new MerchantId(inProductAudit.getMerchantId()), ProductAudit.Status.getStatus(inProductAudit.getStatus()),
            ProductAudit.Enable.getEnable(inProductAudit.getEnable()),inProductAudit.getCreateTime(),inProductAudit.getUpdateTime());
            productAudit.setId(new ProductAuditId(productAuditId.getId()));
            return productAudit;
        }else {
            return null;
        }
    }

    @Override
    public void update(ProductAudit productAudit) {
        // converToIn never sets a row id, so it is taken from the entity before the update.
        InProductAudit inProductAudit = converToIn(productAudit);
        inProductAudit.setId(productAudit.getId().getId());
        inProductAudit.setUpdateTime(new Date());
        inProductAuditMapper.updateByPrimaryKeySelective(inProductAudit);
    }

    @Override
    public void save(ProductAudit productAudit) {
        InProductAudit inProductAudit = converToIn(productAudit);
        // The generated id is copied back onto the entity after the insert.
        inProductAuditMapper.insert(inProductAudit);
        productAudit.setId(new ProductAuditId(inProductAudit.getId()));

    }

    /**
     * Deletes by primary key without loading the entity first; nothing checks that the row
     * existed.
     */
    public void delete(ProductAuditId productAuditId){
        inProductAuditMapper.deleteByPrimaryKey(productAuditId.getId());
    }
    /**
     * Only the enum codes reach the row, e.g. AUDIT_FAILURE is stored as 4 and ENABLE as 1;
     * getStatus and getEnable reverse this on load.
     */
    public InProductAudit converToIn(ProductAudit productAudit){
        InProductAudit inProductAudit = new InProductAudit();
        inProductAudit.setCreateTime(productAudit.getCreateTime());
        inProductAudit.setMerchantId(productAudit.getMerchantId().getId());
        inProductAudit.setProductId(productAudit.getProductId().getId());
        inProductAudit.setStatus(productAudit.getStatus().value);
        inProductAudit.setEnable(productAudit.getEnable().value);
        inProductAudit.setUpdateTime(new Date());
        return inProductAudit;
    }

    // looks up the merchant's audit record for the fixed product id 14
    public InProductAudit fromMerchantIdAndProductId(
        MerchantId merchantId) {
        InProductAuditExample example = new InProductAuditExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId())
            .andProductIdEqualTo(14L);
        List<InProductAudit> productAudits = inProductAuditMapper.selectByExample(example);
        // Zero matches give null; with several matches, the first in the mapper's result order is
        // returned and the rest are ignored.
        if(productAudits==null||productAudits.size()==0){
            return null;
        }else {
            return productAudits.get(0);
        }
    }

}
