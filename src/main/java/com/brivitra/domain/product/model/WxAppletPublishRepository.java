/*
 * Persists WxAppletPublish entities through a mapper over stored deploy records, translating in
 * both directions. Loading by id, or by merchant and product, rebuilds the entity and turns the
 * status integer back into WxAppletPublish.Status. Saving and updating flatten the entity with
 * converToIn, and update also copies the id onto the row. auditSuccessAfterAdd seeds a NO_DEPLOY
 * record for a merchant and product pair only when find sees none, so sequential calls add no
 * second row.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InWXAppletDeployMapper;
import com.brivitra.partner.platform.model.InWXAppletDeploy;
import com.brivitra.partner.platform.model.InWXAppletDeployExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 用户小程序获取码审核
 */
@Component
public class WxAppletPublishRepository implements Repository<WxAppletPublish, WxAppletPublishId> {

    @Autowired
    private InWXAppletDeployMapper inWXAppletDeployMapper;

    @Override
    public WxAppletPublish fromId(WxAppletPublishId wxAppletPublishId) {
        // Returns null when no row has this id. A row whose status code has no matching constant
        // makes Status.getStatus throw IllegalArgumentException.
        InWXAppletDeploy inWXAppletDeploy = inWXAppletDeployMapper.selectByPrimaryKey(wxAppletPublishId.getId());
        if (inWXAppletDeploy != null) {
            WxAppletPublish wxAppletPublish = new WxAppletPublish(
                    new MerchantId(inWXAppletDeploy.getMerchantId()),
                    new ProductId(inWXAppletDeploy.getProductId()),
                    WxAppletPublish.Status.getStatus(inWXAppletDeploy.getStatus()),
                    inWXAppletDeploy.getAuditid(),
                    inWXAppletDeploy.getRemark(),
                    inWXAppletDeploy.getAuditInfo(),
                    inWXAppletDeploy.getCreateTime(),
                    inWXAppletDeploy.getDeployTime()
            );
            // The entity constructor takes no id, so the row's primary key is attached afterwards.
            wxAppletPublish.setId(new WxAppletPublishId(inWXAppletDeploy.getId()));
            return wxAppletPublish;
        }
        return null;
    }

    @Override
    public void update(WxAppletPublish wxAppletPublish) {
        InWXAppletDeploy inWXAppletDeploy = converToIn(wxAppletPublish);
        // converToIn leaves the id unset, so it is copied from the entity before updating by
        // primary key; the entity must already carry an id.
        inWXAppletDeploy.setId(wxAppletPublish.getId().getId());
        inWXAppletDeployMapper.updateByPrimaryKeySelective(inWXAppletDeploy);
    }

    @Override
    public void save(WxAppletPublish wxAppletPublish) {
        InWXAppletDeploy inWXAppletDeploy = converToIn(wxAppletPublish);
        // Inserts without setting an id on the row, and this method gives no id to the entity
        // passed in.
        inWXAppletDeployMapper.insert(inWXAppletDeploy);
    }

    /**
     * Copies every field except the id and stamps deployTime with the current time instead of the
     * entity's value, so each save or update records the moment of the write. Merchant id, product
     * id and status must be non-null because their getters are dereferenced.
     */
    private InWXAppletDeploy converToIn(WxAppletPublish wxAppletPublish) {
        InWXAppletDeploy inWXAppletDeploy = new InWXAppletDeploy();
        inWXAppletDeploy.setMerchantId(wxAppletPublish.getMerchantId().getId());
        inWXAppletDeploy.setProductId(wxAppletPublish.getProductId().getId());
        inWXAppletDeploy.setStatus(wxAppletPublish.getStatus().getValue());
        inWXAppletDeploy.setAuditid(wxAppletPublish.getAuditId());
        inWXAppletDeploy.setRemark(wxAppletPublish.getRemark());
        inWXAppletDeploy.setAuditInfo(wxAppletPublish.getAuditInfo());
        inWXAppletDeploy.setCreateTime(wxAppletPublish.getCreateTime());
        inWXAppletDeploy.setDeployTime(new Date());
        return inWXAppletDeploy;
    }

    /**
     * Same mapping as fromId, used by find for rows returned from a query.
     */
    private WxAppletPublish converToMain(InWXAppletDeploy inWXAppletDeploy){
        WxAppletPublish wxAppletPublish = new WxAppletPublish(
                new MerchantId(inWXAppletDeploy.getMerchantId()),
                new ProductId(inWXAppletDeploy.getProductId()),
                WxAppletPublish.Status.getStatus(inWXAppletDeploy.getStatus()),
                inWXAppletDeploy.getAuditid(),
                inWXAppletDeploy.getRemark(),
                inWXAppletDeploy.getAuditInfo(),
                inWXAppletDeploy.getCreateTime(),
                inWXAppletDeploy.getDeployTime()
        );
        wxAppletPublish.setId(new WxAppletPublishId(inWXAppletDeploy.getId()));
        return wxAppletPublish;
    }

    /**
     * Queries rows matching both merchant and product ids and returns null when none match. When
     * several match, only the first in the list the mapper returns is used.
     */
    public WxAppletPublish find(Long merchantId,Long productId){
        InWXAppletDeployExample example =new InWXAppletDeployExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId).andProductIdEqualTo(productId);
        List<InWXAppletDeploy> list = inWXAppletDeployMapper.selectByExample(example);
        if(list.isEmpty()){
            return  null;
        }
        WxAppletPublish wxAppletPublish = converToMain(list.get(0));
        return wxAppletPublish;
    }

    /**
     * Creates a NO_DEPLOY record with the current creation time only when find returns nothing for
     * the pair. An existing record is left as it is, whatever its status.
     */
    public void auditSuccessAfterAdd(Long merchantId, Long productId) {
        WxAppletPublish old = find(merchantId, productId);
        if (old==null){
            InWXAppletDeploy inWXAppletDeploy =new InWXAppletDeploy();
            inWXAppletDeploy.setMerchantId(merchantId);
            inWXAppletDeploy.setProductId(productId);
            inWXAppletDeploy.setCreateTime(new Date());
            inWXAppletDeploy.setStatus(WxAppletPublish.Status.NO_DEPLOY.getValue());
            inWXAppletDeployMapper.insertSelective(inWXAppletDeploy);
        }
    }
}
