/*
 * Converts refresh-token entities to and from database rows through an injected mapper. Writes
 * copy entity fields into a fresh row object and call a selective insert or update. Reads fetch
 * rows by key or by public-account id and rebuild entities in wrapInfo. Update needs an entity id,
 * which save writes back and reads supply.
 */
package com.brivitra.merchantmodule.domain.wxRefreshAccessToken.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.partner.platform.dao.InWXRefreshAccessTokenMapper;
import com.brivitra.partner.platform.model.InWXRefreshAccessToken;
import com.brivitra.partner.platform.model.InWXRefreshAccessTokenExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class WxRefreshAccessTokenRepository implements Repository<WxRefreshAccessToken, WxRefreshAccessTokenId> {
    @Autowired
    private InWXRefreshAccessTokenMapper inWXRefreshAccessTokenMapper;

    @Override
    public WxRefreshAccessToken fromId(WxRefreshAccessTokenId wxRefreshAccessTokenId) {
        InWXRefreshAccessToken inWXRefreshAccessToken = inWXRefreshAccessTokenMapper.selectByPrimaryKey(wxRefreshAccessTokenId.getId());
        // A missing row gives null, not an exception, so callers must check.
        return inWXRefreshAccessToken == null ? null : wrapInfo(inWXRefreshAccessToken);
    }

    @Override
    public void update(WxRefreshAccessToken wxRefreshAccessToken) {
        // createTime is left unset so the selective update keeps the stored creation time; the
        // entity must already have an id, since getId().getId() is read unconditionally.
        InWXRefreshAccessToken inWXRefreshAccessToken = new InWXRefreshAccessToken();
        inWXRefreshAccessToken.setAuthorizerRefreshToken(wxRefreshAccessToken.getAuthorizerRefreshToken());
        inWXRefreshAccessToken.setId(wxRefreshAccessToken.getId().getId());
        inWXRefreshAccessToken.setExpiresIn(wxRefreshAccessToken.getExpiresIn());
        inWXRefreshAccessToken.setPublicUserId(wxRefreshAccessToken.getPublicUserId().getId());
        inWXRefreshAccessToken.setUpdateTime(wxRefreshAccessToken.getUpdateTime());
        inWXRefreshAccessTokenMapper.updateByPrimaryKeySelective(inWXRefreshAccessToken);

    }

    @Override
    public void save(WxRefreshAccessToken wxRefreshAccessToken) {
        InWXRefreshAccessToken inWXRefreshAccessToken = new InWXRefreshAccessToken();
        inWXRefreshAccessToken.setAuthorizerRefreshToken(wxRefreshAccessToken.getAuthorizerRefreshToken());
        // Entities built by the constructors have no id yet, so the database assigns the key; a
        // preset id is passed through.
        if (wxRefreshAccessToken.getId() != null) {
            inWXRefreshAccessToken.setId(wxRefreshAccessToken.getId().getId());
        }
        inWXRefreshAccessToken.setExpiresIn(wxRefreshAccessToken.getExpiresIn());
        inWXRefreshAccessToken.setPublicUserId(wxRefreshAccessToken.getPublicUserId().getId());
        inWXRefreshAccessToken.setUpdateTime(wxRefreshAccessToken.getUpdateTime());
        inWXRefreshAccessToken.setCreateTime(wxRefreshAccessToken.getCreateTime());
        inWXRefreshAccessTokenMapper.insertSelective(inWXRefreshAccessToken);
        // Reads the key the insert placed in the row object and attaches it to the entity, so
        // later update or delete calls hit that row.
        wxRefreshAccessToken.setId(new WxRefreshAccessTokenId(inWXRefreshAccessToken.getId()));
    }

    public void delete(WxRefreshAccessTokenId wxRefreshAccessTokenId) {
        inWXRefreshAccessTokenMapper.deleteByPrimaryKey(wxRefreshAccessTokenId.getId());
    }

    public WxRefreshAccessToken infoByPublicUserId(WxRefreshAccessToken wxRefreshAccessToken) {
        InWXRefreshAccessTokenExample inWXRefreshAccessToken = new InWXRefreshAccessTokenExample();
        // Only the argument's publicUserId is used as the filter.
        inWXRefreshAccessToken.createCriteria().andPublicUserIdEqualTo(wxRefreshAccessToken.getPublicUserId().getId());
        List<InWXRefreshAccessToken> inWXRefreshAccessTokens = inWXRefreshAccessTokenMapper.selectByExample(inWXRefreshAccessToken);
        // With several matches the first returned wins; an empty result yields null.
        if (inWXRefreshAccessTokens!=null&&inWXRefreshAccessTokens.size()>0){
             return wrapInfo(inWXRefreshAccessTokens.get(0));
        }
        return null;
    }
    /***
     * 数据库查询对象转换为领域模型对象
     */
    private WxRefreshAccessToken wrapInfo(InWXRefreshAccessToken inWXRefreshAccessToken) {
        // The five-argument constructor keeps the stored timestamps instead of restamping them.
        WxRefreshAccessToken inWXRefreshAccessTokens = new WxRefreshAccessToken(new WxPublicUserInfoId(inWXRefreshAccessToken.getPublicUserId()),
                inWXRefreshAccessToken.getAuthorizerRefreshToken(),
                inWXRefreshAccessToken.getExpiresIn(),
                inWXRefreshAccessToken.getCreateTime(),
                inWXRefreshAccessToken.getUpdateTime());
        // The constructor takes no id, so it is set here from the row key.
        inWXRefreshAccessTokens.setId(new WxRefreshAccessTokenId(inWXRefreshAccessToken.getId()));
        return inWXRefreshAccessTokens;
    }
}
