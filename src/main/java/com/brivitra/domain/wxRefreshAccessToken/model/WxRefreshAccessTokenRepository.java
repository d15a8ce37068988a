/*
 * Persists refresh-token entities through the mapper, copying fields between the domain entity and
 * the InWXRefreshAccessToken row in both directions. Writes build a fresh row object. Reads go
 * through wrapInfo, which keeps the stored timestamps and attaches the row id. update and delete
 * need an entity id, which is set either by save or by wrapInfo when a row is loaded.
 */
package com.brivitra.domain.wxRefreshAccessToken.model;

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
        // Returns null when no row has this primary key, rather than throwing.
        InWXRefreshAccessToken inWXRefreshAccessToken = inWXRefreshAccessTokenMapper.selectByPrimaryKey(wxRefreshAccessTokenId.getId());
        return inWXRefreshAccessToken == null ? null : wrapInfo(inWXRefreshAccessToken);
    }

    /**
     * 修改
     * @param wxRefreshAccessToken
     */
    @Override
    public void update(WxRefreshAccessToken wxRefreshAccessToken) {
        InWXRefreshAccessToken inWXRefreshAccessToken = new InWXRefreshAccessToken();
        inWXRefreshAccessToken.setAuthorizerRefreshToken(wxRefreshAccessToken.getAuthorizerRefreshToken());
        // The id picks the row to change, so getId() must be non-null; the entity has to come from
        // save or a lookup.
        inWXRefreshAccessToken.setId(wxRefreshAccessToken.getId().getId());
        inWXRefreshAccessToken.setExpiresIn(wxRefreshAccessToken.getExpiresIn());
        inWXRefreshAccessToken.setPublicUserId(wxRefreshAccessToken.getPublicUserId().getId());
        // createTime is left unset on the row object, so the selective update keeps its stored
        // value.
        inWXRefreshAccessToken.setUpdateTime(wxRefreshAccessToken.getUpdateTime());
        inWXRefreshAccessTokenMapper.updateByPrimaryKeySelective(inWXRefreshAccessToken);
    }

    /**
     * 插入
     * @param wxRefreshAccessToken
     */
    @Override
    public void save(WxRefreshAccessToken wxRefreshAccessToken) {
        InWXRefreshAccessToken inWXRefreshAccessToken = new InWXRefreshAccessToken();
        inWXRefreshAccessToken.setAuthorizerRefreshToken(wxRefreshAccessToken.getAuthorizerRefreshToken());
        inWXRefreshAccessToken.setExpiresIn(wxRefreshAccessToken.getExpiresIn());
        inWXRefreshAccessToken.setPublicUserId(wxRefreshAccessToken.getPublicUserId().getId());
        inWXRefreshAccessToken.setUpdateTime(wxRefreshAccessToken.getUpdateTime());
        inWXRefreshAccessToken.setCreateTime(wxRefreshAccessToken.getCreateTime());
        // No id is set here; the next step reads the generated key back from this same row object
        // after the insert.
        inWXRefreshAccessTokenMapper.insertSelective(inWXRefreshAccessToken);
        //回显ID
        wxRefreshAccessToken.setId(new WxRefreshAccessTokenId(inWXRefreshAccessToken.getId()));

    }

    /**
     * 根据ID删除授权的信息
     * @param wxRefreshAccessTokenId
     */
    public void delete(WxRefreshAccessTokenId wxRefreshAccessTokenId){
        // Removes only the row with this primary key; other rows for the same public user are
        // untouched.
        inWXRefreshAccessTokenMapper.deleteByPrimaryKey(wxRefreshAccessTokenId.getId());
    }

    /**
     * 根据公众号用户ID查询refresh_token
     * @param wxRefreshAccessToken
     * @return
     */
    public WxRefreshAccessToken infoByPublicUserId(WxRefreshAccessToken wxRefreshAccessToken){
        InWXRefreshAccessTokenExample inWXRefreshAccessToken = new InWXRefreshAccessTokenExample();
        // Filters on the public user id alone, so the entity passed in needs nothing else, as with
        // the id-only constructor.
        inWXRefreshAccessToken.createCriteria().andPublicUserIdEqualTo(wxRefreshAccessToken.getPublicUserId().getId());
        List<InWXRefreshAccessToken> inWXRefreshAccessTokens = inWXRefreshAccessTokenMapper.selectByExample(inWXRefreshAccessToken);
        // If several rows match, the first one returned is used; if none match, the method returns
        // null.
        if(inWXRefreshAccessTokens != null && inWXRefreshAccessTokens.size()>0){
            return wrapInfo(inWXRefreshAccessTokens.get(0));
        }
        return null;
    }


    private WxRefreshAccessToken wrapInfo(InWXRefreshAccessToken inWXRefreshAccessToken) {
        // Uses the full constructor so the stored create and update times are kept; the
        // first-grant constructor would stamp the current time instead.
        WxRefreshAccessToken inWXRefreshAccessTokens =  new WxRefreshAccessToken(new WxPublicUserInfoId(inWXRefreshAccessToken.getPublicUserId()),inWXRefreshAccessToken.getAuthorizerRefreshToken(),
                inWXRefreshAccessToken.getExpiresIn(),inWXRefreshAccessToken.getCreateTime(),
                inWXRefreshAccessToken.getUpdateTime());
        // The id is attached separately because no constructor takes it.
        inWXRefreshAccessTokens.setId(new WxRefreshAccessTokenId(inWXRefreshAccessToken.getId()));
        return inWXRefreshAccessTokens;
    }
}
