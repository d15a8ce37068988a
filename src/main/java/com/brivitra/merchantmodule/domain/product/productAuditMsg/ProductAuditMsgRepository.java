/*
 * Reads product audit messages from the InProductAuditMsg mapper and turns each row into a domain
 * entity through converToMain. Lookups go by primary key or by audit and merchant, and the latter
 * returns only the newest match. Both lookups return null when no row is found.
 */
package com.brivitra.merchantmodule.domain.product.productAuditMsg;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProductAuditMsgMapper;
import com.brivitra.partner.platform.model.InProductAuditMsg;
import com.brivitra.partner.platform.model.InProductAuditMsgExample;
import com.brivitra.product.domain.model.ProductAuditId;
import com.brivitra.product.domain.model.ProductAuditMsg;
import com.brivitra.product.domain.model.ProductAuditMsgId;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductAuditMsgRepository implements Repository<ProductAuditMsg,ProductAuditMsgId> {

    @Autowired
    private InProductAuditMsgMapper inProductAuditMsgMapper;

    @Override
    public void update(ProductAuditMsg entity) {

    }

    @Override
    public void save(ProductAuditMsg entity) {

    }

    @Override
    public ProductAuditMsg fromId(ProductAuditMsgId id) {
        // A missing row yields null rather than an exception.
        InProductAuditMsg inProductAuditMsg = inProductAuditMsgMapper.selectByPrimaryKey(id.getId());
        if(inProductAuditMsg != null)
            return converToMain(inProductAuditMsg);
        return null;
    }

    /**
     * Filters on both the audit id and the merchant id, so a message from another merchant's audit
     * is never returned.
     */
    public ProductAuditMsg fromProductAuditIdAndMerchantId(Long productAuditId,Long merchantId){
        InProductAuditMsgExample example = new InProductAuditMsgExample();
        example.createCriteria().andProductAuditIdEqualTo(productAuditId).andMerchantIdEqualTo(merchantId);
        // Sorting by id descending puts the highest id, taken as the latest message, first; e.g.
        // rows 4, 9 and 7 come back as 9, 7, 4 and row 9 is returned.
        example.setOrderByClause("id desc");
        List<InProductAuditMsg> list = inProductAuditMsgMapper.selectByExample(example);
        // An empty result returns null.
        if(list.size() > 0) {
            return converToMain(list.get(0));
        }
        return null;
    }

    public ProductAuditMsg converToMain(InProductAuditMsg inProductAuditMsg){
        ProductAuditMsg productAuditMsg = new ProductAuditMsg(new MerchantId(inProductAuditMsg.getMerchantId()),
                new ProductAuditId(inProductAuditMsg.getProductAuditId()),new ManagerId(inProductAuditMsg.getManagerId()),
                inProductAuditMsg.getAuditMsg(),inProductAuditMsg.getCreateTime(),inProductAuditMsg.getUpdateTime());
        // The id is set after construction because the domain constructor takes no id.
        productAuditMsg.setId(new ProductAuditMsgId(inProductAuditMsg.getId()));
        return productAuditMsg;
    }
}
