/*
 * Maps ProductAudit entities to InProductAudit rows and back through the MyBatis mapper. Writes
 * encode Status and Enable as their byte values, and reads decode them with getStatus and
 * getEnable. A stored status or enable byte that matches no constant makes the decode throw
 * IllegalArgumentException, so reads fail on unknown codes. save fills in the entity's id after
 * the insert, and update writes by that id.
 */
package com.brivitra.product.domain.model;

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
public class ProductAuditRepository implements Repository<ProductAudit,ProductAuditId> {

    @Autowired
    private InProductAuditMapper inProductAuditMapper;

    @Override
    public ProductAudit fromId(ProductAuditId productAuditId) {
        // Rebuilds the entity from the row found by primary key. A missing row returns null.
        InProductAudit inProductAudit = inProductAuditMapper.selectByPrimaryKey(productAuditId.getId());
        if (inProductAudit != null) {
            ProductAudit productAudit = new ProductAudit(new ProductId(inProductAudit.getProductId()), new MerchantId(inProductAudit.getMerchantId()), ProductAudit.Status.getStatus(inProductAudit.getStatus().byteValue()), ProductAudit.Enable.getEnable(inProductAudit.getEnable().byteValue()),inProductAudit.getCreateTime(), inProductAudit.getUpdateTime());
            // The id is taken from the argument, which equals the row's key because the lookup was
            // by that key.
            productAudit.setId(new ProductAuditId(productAuditId.getId()));
            return productAudit;
        }
        return null;
    }

    @Override
    public void update(ProductAudit productAudit) {
        // converToIn sets no id, so it is copied from the entity here. The selective update then
        // leaves the stored values of null columns unchanged.
        InProductAudit inProductAudit = converToIn(productAudit);
        inProductAudit.setId(productAudit.getId().getId());
        inProductAudit.setUpdateTime(new Date());
        inProductAuditMapper.updateByPrimaryKeySelective(inProductAudit);
    }

    @Override
    public void save(ProductAudit productAudit) {
        // The generated id is copied back onto the entity after the insert.
        InProductAudit inProductAudit = converToIn(productAudit);
        inProductAuditMapper.insert(inProductAudit);
        productAudit.setId(new ProductAuditId(inProductAudit.getId()));
    }

    /**
     * 根据id删除
     * @param productAuditId
     */
    public void delete(ProductAuditId productAuditId) {
        // Removes the row by key. The mapper's result is not checked here.
        inProductAuditMapper.deleteByPrimaryKey(productAuditId.getId());
    }

    public ProductAudit fromIdByMerchantIdAndProductAuditId(ProductId productId, MerchantId merchantId) {
        // Looks up the audit for one merchant and product. With several matches, the first row the
        // mapper returns is used, since no order is set. No match returns null.
        InProductAuditExample inProductAuditExample = new InProductAuditExample();
        inProductAuditExample.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andProductIdEqualTo(productId.getId());
        List<InProductAudit> inProductAudits = inProductAuditMapper.selectByExample(inProductAuditExample);
        if (inProductAudits != null && inProductAudits.size() > 0) {
            InProductAudit inProductAudit = inProductAudits.get(0);
            ProductAudit productAudit = new ProductAudit(new ProductId(inProductAudit.getProductId()), new MerchantId(inProductAudit.getMerchantId()), ProductAudit.Status.getStatus(inProductAudit.getStatus().byteValue()), ProductAudit.Enable.getEnable(inProductAudit.getEnable().byteValue()),inProductAudit.getCreateTime(), inProductAudit.getUpdateTime());
            productAudit.setId(new ProductAuditId(inProductAudit.getId()));
            return productAudit;
        }
        return null;
    }

    /**
     * 实体类转化成数据库实体类
     * @param productAudit
     * @return
     */
    public InProductAudit converToIn(ProductAudit productAudit) {
        // Copies createTime from the entity but always stamps updateTime with the current time.
        // The id is left for update to set.
        InProductAudit inProductAudit = new InProductAudit();
        inProductAudit.setCreateTime(productAudit.getCreateTime());
        inProductAudit.setMerchantId(productAudit.getMerchantId().getId());
        inProductAudit.setProductId(productAudit.getProductId().getId());
        // Status and Enable are stored as their byte value fields, which getStatus and getEnable
        // decode on read.
        inProductAudit.setStatus(productAudit.getStatus().value);
        inProductAudit.setEnable(productAudit.getEnable().value);
        inProductAudit.setUpdateTime(new Date());
        return inProductAudit;
    }


    public InProductAudit fromMerchantIdAndProductId(MerchantId merchantId) {
        InProductAuditExample example = new InProductAuditExample();
        // Filters by the given merchant and a fixed product id of 14. It returns the raw row, not
        // a ProductAudit entity, and returns null when nothing matches.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andProductIdEqualTo(14l);
        List<InProductAudit> productAudits = inProductAuditMapper.selectByExample(example);
        if (productAudits == null || productAudits.size() == 0) {
            return null;
        }
        return productAudits.get(0);
    }
}
