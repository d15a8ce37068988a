/*
 * Stores and loads ProductAuditMsg review notes by converting them to and from InProductAuditMsg
 * rows handled by the MyBatis mapper. converToIn flattens the typed ids into longs for writes.
 * converToMain rebuilds the entity, with its stored times and id, for reads. save inserts the row
 * and then copies its id onto the entity, while update writes by that id. An entity must therefore
 * be saved or loaded before it can be updated.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProductAuditMsgMapper;
import com.brivitra.partner.platform.model.InProductAuditMsg;
import com.brivitra.partner.platform.model.InProductAuditMsgExample;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductAuditMsgRepository implements Repository<ProductAuditMsg,ProductAuditMsgId> {

   @Autowired
   private InProductAuditMsgMapper inProductAuditMsgMapper;

   /**
    * 通过商户id和业务审核id查询审核信息
    * @param productAuditId
    * @param merchantId
    * @return
    */
   public ProductAuditMsg fromProductAuditIdAndMerchantId(Long productAuditId, Long merchantId) {
      // Sorting by id descending and taking the first row returns the latest note for this audit
      // and merchant. For example, rows with ids 7 and 12 yield 12. No match returns null.
      InProductAuditMsgExample example = new InProductAuditMsgExample();
      example.setOrderByClause("id desc");
      example.createCriteria().andProductAuditIdEqualTo(productAuditId).andMerchantIdEqualTo(merchantId);
      List<InProductAuditMsg> list = inProductAuditMsgMapper.selectByExample(example);
      if (list.size() > 0) {
         return converToMain(list.get(0));
      }
      return null;
   }

   /**
    * 通过审核信息id获取审核信息
    * @param productAuditMsgId
    * @return
    */
   @Override
   public ProductAuditMsg fromId(ProductAuditMsgId productAuditMsgId) {
      // A missing row yields null rather than an exception, so callers must check the result.
      InProductAuditMsg inProductAuditMsg = inProductAuditMsgMapper.selectByPrimaryKey(productAuditMsgId.getId());
      if (inProductAuditMsg!=null) {
         return converToMain(inProductAuditMsg);
      }
      return null;
   }

   /**
    * 修改审核信息
    * @param productAuditMsg
    */
   @Override
   public void update(ProductAuditMsg productAuditMsg) {
      // converToIn leaves the id unset, so it is copied from the entity here. The selective update
      // then writes only the non-null columns of this row.
      InProductAuditMsg inProductAuditMsg = converToIn(productAuditMsg);
      inProductAuditMsg.setId(productAuditMsg.getId().getId());
      inProductAuditMsg.setUpdateTime(new Date());
      inProductAuditMsgMapper.updateByPrimaryKeySelective(inProductAuditMsg);
   }

   /**
    * 保存审核信息
    * @param productAuditMsg
    */
   @Override
   public void save(ProductAuditMsg productAuditMsg) {
      InProductAuditMsg inProductAuditMsg = converToIn(productAuditMsg);
      inProductAuditMsgMapper.insert(inProductAuditMsg);
      // The id is read back from the row object after the insert, so the entity carries its
      // storage key once save returns.
      productAuditMsg.setId(new ProductAuditMsgId(inProductAuditMsg.getId()));
   }


   /**
    * Builds a row without an id. createTime is copied from the entity, but updateTime is always
    * the current time rather than the entity's own value.
    */
   public InProductAuditMsg converToIn(ProductAuditMsg productAuditMsg) {
      InProductAuditMsg inProductAuditMsg = new InProductAuditMsg();
      inProductAuditMsg.setManagerId(productAuditMsg.getManagerId().getId());
      inProductAuditMsg.setProductAuditId(productAuditMsg.getProductAuditId().getId());
      inProductAuditMsg.setMerchantId(productAuditMsg.getMerchantId().getId());
      inProductAuditMsg.setAuditMsg(productAuditMsg.getAuditMsg());
      inProductAuditMsg.setCreateTime(productAuditMsg.getCreateTime());
      inProductAuditMsg.setUpdateTime(new Date());
      return inProductAuditMsg;
   }

   /**
    * Uses the constructor that keeps stored timestamps, then sets the id from the row so the
    * entity can later be passed to update.
    */
   public ProductAuditMsg converToMain(InProductAuditMsg inProductAuditMsg){
      ProductAuditMsg productAuditMsg = new ProductAuditMsg(new MerchantId(inProductAuditMsg.getMerchantId()), new ProductAuditId(inProductAuditMsg.getProductAuditId()), new ManagerId(inProductAuditMsg.getManagerId()), inProductAuditMsg.getAuditMsg(), inProductAuditMsg.getCreateTime(), inProductAuditMsg.getUpdateTime());
      productAuditMsg.setId(new ProductAuditMsgId(inProductAuditMsg.getId()));
      return productAuditMsg;
   }
}
