/*
 * Maps WxApplet aggregates to and from InWXAppletToken rows through the injected mapper, so
 * callers work with merchant and product ids, status enums and the pay switch instead of raw
 * column values. Reads look up a row by primary key, by merchant and product, or by authorizer
 * appid, build a WxApplet from it and then set its id. Writes go through converToIn, which copies
 * every field except the id and stamps the current time as the update time. Update then adds the
 * row id and writes selectively, while save inserts the row as built.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InWXAppletTokenMapper;
import com.brivitra.partner.platform.model.InWXAppletToken;
import com.brivitra.partner.platform.model.InWXAppletTokenExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  微信小程序代理仓储
 */
@Component
public class WxAppletRepository implements Repository<WxApplet, WxAppletId> {

    @Autowired
    private InWXAppletTokenMapper inWXAppletTokenMapper;

    @Override
    public WxApplet fromId(WxAppletId wxAppletId) {
        // Returns null when no row has this key, so callers must check before use.
        InWXAppletToken inWXAppletToken = inWXAppletTokenMapper.selectByPrimaryKey(wxAppletId.getId());
        if (inWXAppletToken != null) {
            // Status and pay switch are stored as raw values and turned back into enums through
            // their getStatus lookups.
            WxApplet wxApplet = new WxApplet(
                    new MerchantId(inWXAppletToken.getMerchantId()),
                    new ProductId(inWXAppletToken.getProductId()),
                    inWXAppletToken.getAuthorizerAppid(),
                    inWXAppletToken.getAuthorizerSecret(),
                    inWXAppletToken.getAuthorizerRefreshToken(),
                    WxApplet.Status.getStatus(inWXAppletToken.getStatus()),
                    inWXAppletToken.getCreateTime(),
                    inWXAppletToken.getUpdateTime(),
                    inWXAppletToken.getUserName(),
                    inWXAppletToken.getQrcodeUrl(),
                    WxApplet.PaySwitch.getStatus(inWXAppletToken.getPaySwitch()));
            // The constructor takes no id, so it is set afterwards from the row's primary key.
            wxApplet.setId(new WxAppletId(inWXAppletToken.getId()));
            return wxApplet;
        }
        return null;
    }

    @Override
    public void update(WxApplet wxApplet) {
        InWXAppletToken inWXAppletToken = converToIn(wxApplet);
        // converToIn never sets the id, so it is copied here; the aggregate must already carry a
        // non-null id or this throws.
        inWXAppletToken.setId(wxApplet.getId().getId());
        inWXAppletToken.setUpdateTime(new Date());
        // A selective update writes only non-null fields, so a null pay switch, which converToIn
        // leaves unset, keeps the stored value.
        inWXAppletTokenMapper.updateByPrimaryKeySelective(inWXAppletToken);
    }

    @Override
    public void save(WxApplet wxApplet) {
        // The row is inserted without an id, and this method does not set one on the aggregate.
        InWXAppletToken inWXAppletToken = converToIn(wxApplet);
        inWXAppletTokenMapper.insert(inWXAppletToken);
    }

    private InWXAppletToken converToIn(WxApplet wxApplet) {

        InWXAppletToken inWXAppletToken = new InWXAppletToken();
        // Merchant id, product id and status must be non-null on the aggregate, since their
        // getters are dereferenced here.
        inWXAppletToken.setMerchantId(wxApplet.getMerchantId().getId());
        inWXAppletToken.setProductId(wxApplet.getProductId().getId());
        inWXAppletToken.setAuthorizerAppid(wxApplet.getAuthorizerAppid());
        inWXAppletToken.setAuthorizerSecret(wxApplet.getAuthorizerSecret());
        inWXAppletToken.setAuthorizerRefreshToken(wxApplet.getAuthorizerRefreshToken());
        inWXAppletToken.setStatus(wxApplet.getStatus().getValue());
        // Create time comes from the aggregate, while update time is always the current time.
        inWXAppletToken.setCreateTime(wxApplet.getCreateTime());
        inWXAppletToken.setUpdateTime(new Date());
        inWXAppletToken.setUserName(wxApplet.getUserName());
        inWXAppletToken.setQrcodeUrl(wxApplet.getQrcodeUrl());
        WxApplet.PaySwitch paySwitch = wxApplet.getPaySwitch();
        // The pay switch is optional; when it is absent the column stays null on the new row.
        if(paySwitch != null){
            inWXAppletToken.setPaySwitch(wxApplet.getPaySwitch().getValue());
        }
        return inWXAppletToken;
    }

    /**
     * Shared by both finder methods; the conversion matches the one inlined in fromId.
     */
    private WxApplet converToMain(InWXAppletToken inWXAppletToken) {

        WxApplet wxApplet = new WxApplet(
                new MerchantId(inWXAppletToken.getMerchantId()),
                new ProductId(inWXAppletToken.getProductId()),
                inWXAppletToken.getAuthorizerAppid(),
                inWXAppletToken.getAuthorizerSecret(),
                inWXAppletToken.getAuthorizerRefreshToken(),
                WxApplet.Status.getStatus(inWXAppletToken.getStatus()),
                inWXAppletToken.getCreateTime(),
                inWXAppletToken.getUpdateTime(),
                inWXAppletToken.getUserName(),
                inWXAppletToken.getQrcodeUrl(),
                WxApplet.PaySwitch.getStatus(inWXAppletToken.getPaySwitch()));
        wxApplet.setId(new WxAppletId(inWXAppletToken.getId()));
        return wxApplet;
    }

    /**
     * 通过商户ID以及产品查找商户 小程序代理
     * @param merchantId
     * @param productId
     * @return
     */
    public WxApplet find(Long merchantId, Long productId){
        InWXAppletTokenExample example = new InWXAppletTokenExample();
        // Both conditions are combined with AND, so a row must match the merchant and the product.
        example.createCriteria().andMerchantIdEqualTo(merchantId).andProductIdEqualTo(productId);
        List<InWXAppletToken> list = inWXAppletTokenMapper.selectByExample(example );
        // No match gives null; when several rows match, only the first in the mapper's result
        // order is returned.
        if(list.isEmpty()){
            return null;
        }
        WxApplet wxApplet = converToMain(list.get(0));
        return wxApplet;
    }
    /**
     * 通过小程序appid 小程序代理
     * @param appid
     * @return
     */
    public WxApplet findByAppid(String appid){
        InWXAppletTokenExample example = new InWXAppletTokenExample();
        // Matches on the authorizer appid alone; an empty result gives null and only the first of
        // several matches is used.
        example.createCriteria().andAuthorizerAppidEqualTo(appid);
        List<InWXAppletToken> list = inWXAppletTokenMapper.selectByExample(example );
        if(list.isEmpty()){
            return null;
        }
        WxApplet wxApplet = converToMain(list.get(0));
        return wxApplet;
    }
}
