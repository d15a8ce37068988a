/*
 * Maps ProductAuditMsg entities to InProductAuditMsg rows and back through
 * InProductAuditMsgMapper. fromId loads a row and rebuilds the entity, save inserts and copies the
 * new id onto the entity, and update rewrites the row by id with a fresh updateTime.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProductAuditMsgMapper;
import com.brivitra.partner.platform.model.InProductAuditMsg;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductAuditMsgRepository implements Repository<ProductAuditMsg,ProductAuditMsgId> {

    @Autowired
    private InProductAuditMsgMapper inProductAuditMsgMapper;

    @Override
    public ProductAuditMsg fromId(ProductAuditMsgId productAuditMsgId) {
        InProductAuditMsg inProductAuditMsg= inProductAuditMsgMapper.selectByPrimaryKey(productAuditMsgId.getId());
        // A missing row gives null; for a present row the merchant, audit and manager ids are
        // unboxed with longValue, so a null in any of them throws NullPointerException.
        if(inProductAuditMsg!=null){
            ProductAuditMsg productAuditMsg = new ProductAuditMsg(new MerchantId(inProductAuditMsg.getMerchantId().longValue()),
            new ProductAuditId(inProductAuditMsg.getProductAuditId().longValue()),new ManagerId(inProductAuditMsg.getManagerId().longValue()),
            inProductAuditMsg.getAuditMsg(),inProductAuditMsg.getCreateTime(),inProductAuditMsg.getUpdateTime());
            productAuditMsg.setId(new ProductAuditMsgId(productAuditMsgId.getId()));
            return productAuditMsg;
        }else {
            return null;
        }
    }

    @Override
    public void update(ProductAuditMsg productAuditMsg) {
        InProductAuditMsg inProductAuditMsg = converToIn(productAuditMsg);
        // converToIn leaves the row id empty, so it is copied from the entity here; the entity
        // must already hold an id.
        inProductAuditMsg.setId(productAuditMsg.getId().getId());
        inProductAuditMsg.setUpdateTime(new Date());
        inProductAuditMsgMapper.updateByPrimaryKeySelective(inProductAuditMsg);

    }

    @Override
    public void save(ProductAuditMsg productAuditMsg) {
        InProductAuditMsg inProductAuditMsg = converToIn(productAuditMsg);
        inProductAuditMsgMapper.insert(inProductAuditMsg);
        productAuditMsg.setId(new ProductAuditMsgId(inProductAuditMsg.getId()));

    }

    /**
     * createTime is carried over from the entity while updateTime is always replaced with now, so
     * a rebuilt message keeps its original creation time.
     */
    public InProductAuditMsg converToIn(ProductAuditMsg productAuditMsg){
        InProductAuditMsg inProductAuditMsg = new InProductAuditMsg();
        inProductAuditMsg.setManagerId(productAuditMsg.getManagerId().getId());
        inProductAuditMsg.setProductAuditId(productAuditMsg.getProductAuditId().getId());
        inProductAuditMsg.setMerchantId(productAuditMsg.getMerchantId().getId());
        inProductAuditMsg.setAuditMsg(productAuditMsg.getAuditMsg());
        inProductAuditMsg.setCreateTime(productAuditMsg.getCreateTime());
        inProductAuditMsg.setUpdateTime(new Date());
        return inProductAuditMsg;
    }
}
