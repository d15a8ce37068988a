/*
 * Stores and loads product audit records through a MyBatis mapper, converting between the
 * ProductAudit entity and the InProductAudit row. Writes go through commonConversion, which
 * unwraps the ids and turns Status and Enable into byte codes. Reads go through transform, which
 * rebuilds the entity and looks the codes back up. After save or update, the row's id is copied
 * back onto the entity.
 */
package com.brivitra.merchantmodule.domain.product.productAudit;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import com.brivitra.partner.platform.dao.InProductAuditMapper;
import com.brivitra.partner.platform.model.InProductAudit;
import com.brivitra.partner.platform.model.InProductAuditExample;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class ProductAuditRepository implements Repository<ProductAudit, ProductAuditId> {

    @Autowired
    private InProductAuditMapper inProductAuditMapper;

    @Override
    public ProductAudit fromId(ProductAuditId productAuditId) {
        // Returns null when no row has this primary key.
        InProductAudit inProductAudit = inProductAuditMapper.selectByPrimaryKey(productAuditId.getId());
        return inProductAudit == null ? null : transform(inProductAudit);
    }

    @Override
    public void update(ProductAudit productAudit) {
        // The selective update writes only the non-null fields of the row, so a field left null by
        // the conversion keeps its stored value.
        InProductAudit inProductAudit = commonConversion(productAudit);
        inProductAuditMapper.updateByPrimaryKeySelective(inProductAudit);
        productAudit.setId(new ProductAuditId(inProductAudit.getId()));
    }

    @Override
    public void save(ProductAudit productAudit) {
        InProductAudit inProductAudit = commonConversion(productAudit);
        inProductAuditMapper.insertSelective(inProductAudit);
        // Sets the entity's id from the row object after the insert, so the caller's entity then
        // holds the row's id.
        productAudit.setId(new ProductAuditId(inProductAudit.getId()));
    }

    /**
     * Takes raw Long ids; when several rows match the pair, only the first one returned is used,
     * and null means no audit exists for it.
     */
    public ProductAudit fromMerchantIdAndProductId(Long merchantUserId, Long productId) {
        InProductAuditExample inProductAuditExample = new InProductAuditExample();
        inProductAuditExample.createCriteria().andMerchantIdEqualTo(merchantUserId).andProductIdEqualTo(productId);
        List<InProductAudit> dataList = inProductAuditMapper.selectByExample(inProductAuditExample);
        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;

    }


    private ProductAudit transform(InProductAudit inProductAudit) {
        if (inProductAudit != null) {
            // A null enable code stays null instead of going through getEnable, which would reject
            // it; a status code with no matching constant, such as 7, makes getStatus throw
            // IllegalArgumentException.
            ProductAudit productAudit = new ProductAudit(
                    new ProductAuditId(inProductAudit.getId()),
                    new MerchantId(inProductAudit.getMerchantId()),
                    new ProductId(inProductAudit.getProductId()),
                    ProductAudit.Status.getStatus(inProductAudit.getStatus()),
                    inProductAudit.getEnable() == null ? null : ProductAudit.Enable.getEnable(inProductAudit.getEnable()),
                    inProductAudit.getCreateTime(),
                    inProductAudit.getUpdateTime());
            return productAudit;
        }
        return null;
    }

    private InProductAudit commonConversion(ProductAudit productAudit) {
        InProductAudit inProductAudit = new InProductAudit();
        // Spring's BeanUtils copies properties whose names and types match, such as the
        // timestamps. The ids and enums are then set explicitly as raw longs and byte codes, so
        // SUCCESS becomes 3 and ENABLED becomes 1.
        BeanUtils.copyProperties(productAudit, inProductAudit);
        // Each conversion below is skipped when its source is null, which leaves that row field
        // unconverted.
        if (productAudit.getId() != null) {
            inProductAudit.setId(productAudit.getId().getId());
        }
        if (productAudit.getMerchantId() != null) {
            inProductAudit.setMerchantId(productAudit.getMerchantId().getId());
        }
        if (productAudit.getProductId() != null) {
            inProductAudit.setProductId(productAudit.getProductId().getId());
        }
        if(productAudit.getStatus() != null){
            inProductAudit.setStatus(productAudit.getStatus().getValue());
        }
        if(productAudit.getEnable() != null){
            inProductAudit.setEnable(productAudit.getEnable().getValue());
        }
        return inProductAudit;
    }

}
