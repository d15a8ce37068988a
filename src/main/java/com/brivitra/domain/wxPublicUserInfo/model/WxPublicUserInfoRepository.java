/*
 * Converts between WxPublicUserInfo entities and InWXPublicUserInfo rows through
 * InWXPublicUserInfoMapper. Reads go by primary key or by criteria on merchant id, on merchant id
 * plus record id, or on authorizer appid; the criteria lookups share wrap, which takes only the
 * first row. Writes go through wrapInfo, which copies the entity's fields onto a fresh row. save
 * then adds createTime and reads the resulting id back onto the entity, while update adds the
 * entity's id. delete removes a row by key.
 */
package com.brivitra.domain.wxPublicUserInfo.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InWXPublicUserInfoMapper;
import com.brivitra.partner.platform.model.InWXPublicUserInfo;
import com.brivitra.partner.platform.model.InWXPublicUserInfoExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class WxPublicUserInfoRepository implements Repository<WxPublicUserInfo, WxPublicUserInfoId> {
    @Autowired
    private InWXPublicUserInfoMapper inWXPublicUserInfoMapper;

    @Override
    public WxPublicUserInfo fromId(WxPublicUserInfoId wxPublicUserInfoId) {
        // Returns null when no row has this key. The rebuilt entity carries the row's id.
        InWXPublicUserInfo inWXPublicUserInfo = inWXPublicUserInfoMapper.selectByPrimaryKey(wxPublicUserInfoId.getId());
        if(inWXPublicUserInfo==null) return null;
        // Builds the entity the same way wrap does, but from a single row instead of a list.
        WxPublicUserInfo wxPublicUserInfo=new WxPublicUserInfo(new MerchantId(inWXPublicUserInfo.getMerchantId()),
                inWXPublicUserInfo.getNickName(),inWXPublicUserInfo.getHeadImg(),
                inWXPublicUserInfo.getServiceTypeInfo(),inWXPublicUserInfo.getVerifyTypeInfo(),
                inWXPublicUserInfo.getUserName(),inWXPublicUserInfo.getAlias(),
                inWXPublicUserInfo.getBusinessInfo(),inWXPublicUserInfo.getQrcodeUrl(),
                inWXPublicUserInfo.getAuthorizationInfo(),inWXPublicUserInfo.getState(),
                inWXPublicUserInfo.getAuthorizerAccessToken(),inWXPublicUserInfo.getAuthorizerAppscrect(),
                inWXPublicUserInfo.getAuthorizerAppid(),inWXPublicUserInfo.getCreateTime(),
                inWXPublicUserInfo.getUpdateTime());
        wxPublicUserInfo.setId(new WxPublicUserInfoId(inWXPublicUserInfo.getId()));
        return wxPublicUserInfo;
    }

    @Override
    public void update(WxPublicUserInfo wxPublicUserInfo) {
        // The entity must carry both an id and a merchantId, because both are dereferenced here
        // and in wrapInfo.
        InWXPublicUserInfo inWXPublicUserInfo = wrapInfo(wxPublicUserInfo);
        // wrapInfo leaves the row id unset, so it is copied here to aim the write at the right
        // key; createTime stays unset on this row.
        inWXPublicUserInfo.setId(wxPublicUserInfo.getId().getId());
        inWXPublicUserInfoMapper.updateByPrimaryKeySelective(inWXPublicUserInfo);
    }

    @Override
    public void save(WxPublicUserInfo wxPublicUserInfo) {
        // wrapInfo does not copy createTime, so only the insert path sets it, on the next line.
        InWXPublicUserInfo inWXPublicUserInfo = wrapInfo(wxPublicUserInfo);
        inWXPublicUserInfo.setCreateTime(wxPublicUserInfo.getCreateTime());
        inWXPublicUserInfoMapper.insertSelective(inWXPublicUserInfo);
        // The id is read back from the row object after insertSelective, so the insert must fill
        // it in; after that the entity carries the stored key.
        wxPublicUserInfo.setId(new WxPublicUserInfoId(inWXPublicUserInfo.getId()));
    }

    /**
     * Deletes by primary key alone; the merchant is not part of the match.
     */
    public void delete(WxPublicUserInfoId wxPublicUserInfoId) {
        inWXPublicUserInfoMapper.deleteByPrimaryKey(wxPublicUserInfoId.getId());
    }


    /**
     * Returns the merchant's first row, or null when it has none; if the merchant has several
     * records, all but the first in the mapper's order are ignored.
     */
    public WxPublicUserInfo infoByMerchant(WxPublicUserInfo wxPublicUserInfo) {
        InWXPublicUserInfoExample inWXPublicUserInfoExample = new InWXPublicUserInfoExample();
        inWXPublicUserInfoExample.createCriteria().andMerchantIdEqualTo(wxPublicUserInfo.getMerchantId().getId());
        List<InWXPublicUserInfo> inWXPublicUserInfos = inWXPublicUserInfoMapper.selectByExample(inWXPublicUserInfoExample);
        if (inWXPublicUserInfos != null && inWXPublicUserInfos.size() > 0) {
            WxPublicUserInfo publicUserInfos = wrap(inWXPublicUserInfos);
            return publicUserInfos;
        }
        return null;
    }


    /**
     * Matches on both merchant id and record id, so a record that belongs to another merchant
     * yields null; checkPublic relies on this to limit the lookup to the given merchant.
     */
    public WxPublicUserInfo infoByMerchantAndPublicUser(WxPublicUserInfo wxPublicUserInfo) {
        InWXPublicUserInfoExample inWXPublicUserInfoExample = new InWXPublicUserInfoExample();
        inWXPublicUserInfoExample.createCriteria().andMerchantIdEqualTo(wxPublicUserInfo.getMerchantId().getId())
                .andIdEqualTo(wxPublicUserInfo.getId().getId());
        List<InWXPublicUserInfo> inWXPublicUserInfos = inWXPublicUserInfoMapper.selectByExample(inWXPublicUserInfoExample);
        if (inWXPublicUserInfos != null && inWXPublicUserInfos.size() > 0) {
            WxPublicUserInfo publicUserInfos = wrap(inWXPublicUserInfos);
            return publicUserInfos;
        }
        return null;
    }

    /**
     * Looks up by authorizer appid alone, so a probe from the appid-only constructor works here
     * because merchantId is never read.
     */
    public WxPublicUserInfo infoByAuthorizerAppid(WxPublicUserInfo wxPublicUserInfo) {
        InWXPublicUserInfoExample inWXPublicUserInfoExample = new InWXPublicUserInfoExample();
        inWXPublicUserInfoExample.createCriteria().andAuthorizerAppidEqualTo(wxPublicUserInfo.getAuthorizerAppid());
        List<InWXPublicUserInfo> inWXPublicUserInfos = inWXPublicUserInfoMapper.selectByExample(inWXPublicUserInfoExample);
        if (inWXPublicUserInfos != null && inWXPublicUserInfos.size() > 0) {
            WxPublicUserInfo publicUserInfos = wrap(inWXPublicUserInfos);
            return publicUserInfos;
        }
        return null;
    }

    /**
     * The caller must pass a non-empty list, because get(0) throws on an empty one; this is why
     * each finder checks size first. For example, two rows for one merchant give the entity for
     * whichever row the mapper lists first.
     */
    private WxPublicUserInfo wrap(List<InWXPublicUserInfo> inWXPublicUserInfos) {
        InWXPublicUserInfo inWXPublicUserInfo = inWXPublicUserInfos.get(0);
        WxPublicUserInfo wxPublicUser = new WxPublicUserInfo(new MerchantId(inWXPublicUserInfo.getMerchantId()),
                inWXPublicUserInfo.getNickName(), inWXPublicUserInfo.getHeadImg(),
                inWXPublicUserInfo.getServiceTypeInfo(), inWXPublicUserInfo.getVerifyTypeInfo(),
                inWXPublicUserInfo.getUserName(), inWXPublicUserInfo.getAlias(),
                inWXPublicUserInfo.getBusinessInfo(), inWXPublicUserInfo.getQrcodeUrl(),
                inWXPublicUserInfo.getAuthorizationInfo(), inWXPublicUserInfo.getState(),
                inWXPublicUserInfo.getAuthorizerAccessToken(), inWXPublicUserInfo.getAuthorizerAppscrect(),
                inWXPublicUserInfo.getAuthorizerAppid(), inWXPublicUserInfo.getCreateTime(),
                inWXPublicUserInfo.getUpdateTime());
        wxPublicUser.setId(new WxPublicUserInfoId(inWXPublicUserInfo.getId()));
        return wxPublicUser;
    }

    /**
     * Copies every stored field except createTime and leaves the row id unset; save and update
     * each add what they need. merchantId must be non-null, since its getId() is called.
     */
    private InWXPublicUserInfo wrapInfo(WxPublicUserInfo wxPublicUserInfo){
        InWXPublicUserInfo inWXPublicUserInfo = new InWXPublicUserInfo();
        inWXPublicUserInfo.setAlias(wxPublicUserInfo.getAlias());
        inWXPublicUserInfo.setAuthorizationInfo(wxPublicUserInfo.getAuthorizationInfo());
        inWXPublicUserInfo.setAuthorizerAccessToken(wxPublicUserInfo.getAuthorizerAccessToken());
        inWXPublicUserInfo.setAuthorizerAppid(wxPublicUserInfo.getAuthorizerAppid());
        inWXPublicUserInfo.setAuthorizerAppscrect(wxPublicUserInfo.getAuthorizerAppscrect());
        inWXPublicUserInfo.setUpdateTime(wxPublicUserInfo.getUpdateTime());
        inWXPublicUserInfo.setBusinessInfo(wxPublicUserInfo.getBusinessInfo());
        inWXPublicUserInfo.setHeadImg(wxPublicUserInfo.getHeadImg());
        inWXPublicUserInfo.setMerchantId(wxPublicUserInfo.getMerchantId().getId());
        inWXPublicUserInfo.setNickName(wxPublicUserInfo.getNickName());
        inWXPublicUserInfo.setUserName(wxPublicUserInfo.getUserName());
        inWXPublicUserInfo.setState(wxPublicUserInfo.getState());
        inWXPublicUserInfo.setVerifyTypeInfo(wxPublicUserInfo.getVerifyTypeInfo());
        inWXPublicUserInfo.setServiceTypeInfo(wxPublicUserInfo.getServiceTypeInfo());
        inWXPublicUserInfo.setQrcodeUrl(wxPublicUserInfo.getQrcodeUrl());
        return  inWXPublicUserInfo;
    }
}
