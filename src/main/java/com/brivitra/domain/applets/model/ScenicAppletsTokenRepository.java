/*
 * Stores authorization records and finds them by authorization code. save converts the entity
 * field by field through transformIn and inserts it. fromAppAuthCode filters on the code column
 * and maps the first row back through transformOut. The entity's expiresId and reExpiresId
 * correspond to the row's ExpiresIn and ReExpiresIn columns.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicAppletsTokenMapper;
import com.brivitra.applets.dao.model.InScenicAppletsToken;
import com.brivitra.applets.dao.model.InScenicAppletsTokenExample;
import com.brivitra.dddbase.Repository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 授权信息数据库操作类
 * 信息保存到数据库中
 */
@Component
public class ScenicAppletsTokenRepository implements Repository<ScenicAppletsToken,ScenicAppletsTokenId> {

    /**
     * Mapper injected by field and used by both save and fromAppAuthCode.
     */
    @Autowired
    private InScenicAppletsTokenMapper inScenicAppletsTokenMapper;

    @Override
    public ScenicAppletsToken fromId(ScenicAppletsTokenId scenicAppletsTokenId) {
        return null;
    }

    @Override
    public void update(ScenicAppletsToken scenicAppletsToken) {

    }

    /**
     * 将信息存入数据库
     */
    @Override
    public void save(ScenicAppletsToken scenicAppletsToken) {
        //将数据转化成数据库对象，然后存入数据到数据库中
        InScenicAppletsToken inToken = this.transformIn(scenicAppletsToken);
        // No id is copied back from the row after insertion, so the entity passed in keeps
        // whatever id it had; the stored id is visible again only through fromAppAuthCode.
        inScenicAppletsTokenMapper.insertSelective(inToken);
    }

    /**
     * 根据商家授权码查询功能
     */
    public ScenicAppletsToken fromAppAuthCode(String appAuthCode){
        ScenicAppletsToken token = null;

        //添加查询条件
        InScenicAppletsTokenExample example = new InScenicAppletsTokenExample();
        InScenicAppletsTokenExample.Criteria criteria = example.createCriteria();
        criteria.andAppAuthCodeEqualTo(appAuthCode);

        //获取查询结果
        List<InScenicAppletsToken> inBooks = inScenicAppletsTokenMapper.selectByExample(example);
        // A null or empty result yields null. If several rows share one code, the first one
        // returned is used, and no sort order is set.
        if (inBooks != null && !inBooks.isEmpty()) {
            token = this.transformOut(inBooks.get(0));
        }

        return token;
    }

    /**
     * 将数据转化成数据库对象
     */
    private InScenicAppletsToken transformIn(ScenicAppletsToken token){

        InScenicAppletsToken inToken = null;

        if(token != null){
            inToken = new InScenicAppletsToken();
            inToken.setAppAuthCode(token.getAppAuthCode());
            inToken.setAppAuthToken(token.getAppAuthToken());
            inToken.setAppId(token.getAppId());
            inToken.setAppRefreshToken(token.getAppRefreshToken());
            inToken.setAuthAppId(token.getAuthAppId());
            inToken.setAuthTime(token.getAuthTime());
            // Entity field names differ from the column names here: expiresId is written to
            // ExpiresIn and reExpiresId to ReExpiresIn.
            inToken.setExpiresIn(token.getExpiresId());
            inToken.setReExpiresIn(token.getReExpiresId());
            // A token without an id, as for a first save, leaves the row id unset.
            if (token.getId() != null) {
                inToken.setId(token.getId().getId());
            }
            inToken.setUserId(token.getUserId());
        }

        return inToken;
    }

    /**
     * 将数据库对象转化成数据对象
     */
    private ScenicAppletsToken transformOut(InScenicAppletsToken inToken){

        ScenicAppletsToken token = null;

        if(inToken != null){
            token = new ScenicAppletsToken(
                    inToken.getAppAuthCode(),
                    inToken.getExpiresIn(),
                    inToken.getAppId(),
                    inToken.getAuthAppId(),
                    inToken.getAppRefreshToken(),
                    inToken.getAuthTime(),
                    inToken.getReExpiresIn(),
                    inToken.getUserId(),
                    inToken.getAppAuthToken()
            );

            // The row id is wrapped after construction because the entity constructor takes no id.
            token.setId(new ScenicAppletsTokenId(inToken.getId()));
        }

        return token;
    }
}
