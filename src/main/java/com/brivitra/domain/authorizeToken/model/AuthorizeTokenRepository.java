/*
 * Spring component that writes AuthorizeToken entities through InOpenAuthorizeTokenMapper. Both
 * writing paths first turn the entity into an InOpenAuthorizeToken with commonConversion and then
 * hand it to the mapper: save inserts a new row, and updateAccessToken updates the row matching
 * its primary key.
 */
package com.brivitra.domain.authorizeToken.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InOpenAuthorizeTokenMapper;
import com.brivitra.partner.platform.model.InOpenAuthorizeToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthorizeTokenRepository implements Repository<AuthorizeToken, AuthorizeTokenId>{
    private static final Logger log = LoggerFactory.getLogger(AuthorizeTokenRepository.class);

    @Autowired
    private InOpenAuthorizeTokenMapper inOpenAuthorizeTokenMapper;


    @Override
    public AuthorizeToken fromId(AuthorizeTokenId authorizeTokenId) {
        return null;
    }

    @Override
    public void update(AuthorizeToken authorizeToken) {
    }

    @Override
    public void save(AuthorizeToken authorizeToken) {
        InOpenAuthorizeToken inOpenAuthorizeToken = commonConversion(authorizeToken);
        inOpenAuthorizeTokenMapper.insert(inOpenAuthorizeToken);
    }

    /**
     * Writes by primary key, which commonConversion takes from the entity's id, so the token
     * passed in must have been built with an id.
     */
    public void updateAccessToken(AuthorizeToken authorizeToken) {
        InOpenAuthorizeToken inOpenAuthorizeToken = commonConversion(authorizeToken);
        inOpenAuthorizeTokenMapper.updateByPrimaryKey(inOpenAuthorizeToken);
    }

    /**
     * 领域对象转换为持久化对象
     * @param authorizeToken
     * @return
     */
    private InOpenAuthorizeToken commonConversion(AuthorizeToken authorizeToken) {
        // BeanUtils.copyProperties copies the plain properties whose names and types match, such
        // as code, tokens, scope and dates; the typed identity wrappers do not match the
        // persistence fields and are unwrapped by hand below.
        InOpenAuthorizeToken inOpenAuthorizeToken = new InOpenAuthorizeToken();
        BeanUtils.copyProperties(authorizeToken,inOpenAuthorizeToken);

        // Each wrapper is checked for null because several constructors leave identities unset; a
        // missing one leaves that persistence field as the new object had it. The row id is an
        // int, so the long identity is cast down.
        if (authorizeToken.getId()!=null){
            inOpenAuthorizeToken.setId((int) authorizeToken.getId().getId());
        }
        if (authorizeToken.getMerchantId()!=null){
        inOpenAuthorizeToken.setMerchantId(authorizeToken.getMerchantId().getId());}
        if (authorizeToken.getStoreId()!=null){
        inOpenAuthorizeToken.setStoreId(authorizeToken.getStoreId().getId());}
        if (authorizeToken.getStoreUserId()!=null){
        inOpenAuthorizeToken.setStoreUserId(authorizeToken.getStoreUserId().getId());}
        if (authorizeToken.getMerchantUserId()!=null){
        inOpenAuthorizeToken.setMerchantUserId(authorizeToken.getMerchantUserId().getId());}

        return inOpenAuthorizeToken;
    }

}
