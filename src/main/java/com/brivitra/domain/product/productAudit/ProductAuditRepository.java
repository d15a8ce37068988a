/*
 * Stores and loads ProductAudit entities through the InProductAudit record and its mapper. Reads
 * go from row to entity through transform, which rebuilds the identities and maps byte codes to
 * Status and Enable. Writes go from entity to row through commonConversion, followed by a
 * selective insert or update; the record's id is then copied back onto the entity. Spring injects
 * the mapper, so the methods need a container-built instance.
 */
package com.brivitra.domain.product.productAudit;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.product.product.ProductId;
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
        InProductAudit inProductAudit = inProductAuditMapper.selectByPrimaryKey(productAuditId.getId());
        // When no row exists for the key, the result is null rather than an exception.
        return inProductAudit == null ? null : transform(inProductAudit);
    }

    @Override
    public void update(ProductAudit productAudit) {
        InProductAudit inProductAudit = commonConversion(productAudit);
        // The selective update writes only the record's non-null fields, so anything
        // commonConversion left null keeps its stored value.
        inProductAuditMapper.updateByPrimaryKeySelective(inProductAudit);
        productAudit.setId(new ProductAuditId(inProductAudit.getId()));
    }

    @Override
    public void save(ProductAudit productAudit) {
        InProductAudit inProductAudit = commonConversion(productAudit);
        inProductAuditMapper.insertSelective(inProductAudit);
        // The id is read from the record after the insert, so the entity receives whatever key the
        // mapper left on it.
        productAudit.setId(new ProductAuditId(inProductAudit.getId()));
    }

    /**
     * 根据商户和产品id查找商户申请信息
     *
     * @param merchantUserId
     * @param productId
     * @return
     */
    public ProductAudit fromMerchantIdAndProductId(Long merchantUserId, Long productId) {
        // Both conditions sit in one criteria, so they are ANDed. If several rows match, the first
        // one the mapper returns wins, since no order is set.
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
            // An unmatched status or enable code, for example status 9, makes the enum lookup
            // throw IllegalArgumentException, so such a row cannot be loaded.
            ProductAudit productAudit = new ProductAudit(new ProductAuditId(inProductAudit.getId()), new MerchantId(inProductAudit.getMerchantId()), new ProductId(inProductAudit.getProductId()),
                    ProductAudit.Status.getStatus(inProductAudit.getStatus()), ProductAudit.Enable.getEnable(inProductAudit.getEnable()),
                    inProductAudit.getCreateTime(), inProductAudit.getUpdateTime());
            return productAudit;
        }
        return null;
    }

    private InProductAudit commonConversion(ProductAudit productAudit) {
        InProductAudit inProductAudit = new InProductAudit();
        // Copies the matching plain properties, such as the timestamps. The identity, merchant,
        // product, status and enable values are then set explicitly from their raw ids and byte
        // codes. Each is skipped when null, so that record field stays null.
        BeanUtils.copyProperties(productAudit, inProductAudit);
        if (productAudit.getId() != null) {
            inProductAudit.setId(productAudit.getId().getId());
        }
        if (productAudit.getMerchantId() != null) {
            inProductAudit.setMerchantId(productAudit.getMerchantId().getId());
        }
        if (productAudit.getProductId() != null) {
            inProductAudit.setProductId(productAudit.getProductId().getId());
        }
        if (productAudit.getStatus() != null) {
            inProductAudit.setStatus(productAudit.getStatus().getValue());
        }
        if (productAudit.getEnable() != null) {
            inProductAudit.setEnable(productAudit.getEnable().getValue());
        }
        return inProductAudit;
    }
}
