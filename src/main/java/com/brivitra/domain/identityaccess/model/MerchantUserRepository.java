/*
 * Loads and stores MerchantUser entities through InMerchantUserMapper, which works on
 * InMerchantUser rows. Reads select rows by primary key or by an example criteria and rebuild the
 * entity, wrapping column values back into the domain id, status and password types. When a
 * criteria matches several rows, only the first one returned is used, and no match yields null.
 * Writes go the other way: commonConversion flattens the entity into a row, the mapper inserts or
 * updates that row, and the row's id is then set back onto the entity.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InMerchantUserMapper;
import com.brivitra.partner.platform.model.InMerchantUser;
import com.brivitra.partner.platform.model.InMerchantUserExample;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class MerchantUserRepository implements Repository<MerchantUser, MerchantUserId> {

    /**
     * Injected by Spring. Every read and write in this class goes through this one mapper.
     */
    @Autowired
    private InMerchantUserMapper inMerchantUserMapper;


    @Override
    public MerchantUser fromId(MerchantUserId merchantUserId) {
        // A null MerchantUserId argument throws NullPointerException here, before any query runs.
        InMerchantUser inMerchantUser = inMerchantUserMapper.selectByPrimaryKey(merchantUserId.getId());
        if (inMerchantUser == null) {
            return null;
        } else {
            // This row-to-entity mapping is repeated in each of the six finders, so a new column
            // or a change to the MerchantUser constructor must be made in every copy. A null store
            // user id becomes a null StoreUserId rather than a wrapper. A null enable value throws
            // NullPointerException at byteValue().
            return new MerchantUser(new MerchantUserId(inMerchantUser.getId()),
                    inMerchantUser.getStoreUserId() == null ? null : new StoreUserId(inMerchantUser.getStoreUserId()),
                    new MerchantId(inMerchantUser.getMerchantId()),
                    Status.getStatus(inMerchantUser.getEnable().byteValue()),
                    inMerchantUser.getUsername(),
                    Password.warp(inMerchantUser.getPassword()),
                    inMerchantUser.getCreateTime(),
                    inMerchantUser.getUpdateTime(),
                    inMerchantUser.getEditUsernameCount(),
                    inMerchantUser.getOpenid());
        }
    }

    @Override
    public void update(MerchantUser merchantUser) {
        // The primary key used by the update is the entity's own id, which commonConversion copies
        // into the row.
        InMerchantUser inMerchantUser = commonConversion(merchantUser);

        inMerchantUserMapper.updateByPrimaryKeySelective(inMerchantUser);

        // The id set here is the value that commonConversion copied in, so on update this only
        // replaces the entity's id with an equal new wrapper.
        merchantUser.setId(new MerchantUserId(inMerchantUser.getId()));
    }

    @Override
    public void save(MerchantUser merchantUser) {
        InMerchantUser inMerchantUser = commonConversion(merchantUser);
        inMerchantUserMapper.insertSelective(inMerchantUser);

        // Reads the id back from the row after the insert. If the mapper does not fill the key
        // into the row, the entity ends up holding a MerchantUserId that wraps null.
        merchantUser.setId(new MerchantUserId(inMerchantUser.getId()));
    }

    /**
     * Builds a row in two passes. Spring's BeanUtils.copyProperties first copies properties whose
     * names match and whose types are assignable, which cannot carry the domain wrapper types onto
     * the row's plain columns. The checks below then unwrap each of those by hand. A null wrapper
     * leaves its row field null, so a partly filled entity gives a partly filled row.
     */
    private InMerchantUser commonConversion(MerchantUser merchantUser) {
        InMerchantUser inMerchantUser = new InMerchantUser();
        BeanUtils.copyProperties(merchantUser,inMerchantUser);

        if(merchantUser.getId()!=null){
            inMerchantUser.setId(merchantUser.getId().getId());
        }
        if(merchantUser.getStoreUserId()!=null){
            inMerchantUser.setStoreUserId(merchantUser.getStoreUserId().getId());
        }
        if(merchantUser.getMerchantId()!=null){
            inMerchantUser.setMerchantId(merchantUser.getMerchantId().getId());
        }
        if(merchantUser.getPassword()!=null){
            inMerchantUser.setPassword(merchantUser.getPassword().getPassword());
        }
        if(merchantUser.getStatus()!=null){
            // Stores the status's value field in the enable column. The finders reverse this with
            // Status.getStatus.
            inMerchantUser.setEnable(merchantUser.getStatus().value);
        }
        return inMerchantUser;
    }

    /**
     * Finds the merchant-level account: the criteria require a matching merchant id and a store
     * user id that IS NULL, so users linked to a store user are excluded. No ordering is set on
     * the example, so which row comes first when several match is up to the database.
     */
    public MerchantUser fromMerchantId(MerchantId merchantId) {
        InMerchantUserExample inMerchantUserExample = new InMerchantUserExample();
        inMerchantUserExample.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andStoreUserIdIsNull();
        List<InMerchantUser> inMerchantUserList = inMerchantUserMapper.selectByExample(inMerchantUserExample);
        if (!inMerchantUserList.isEmpty()) {
            InMerchantUser inMerchantUser = inMerchantUserList.get(0);
            return new MerchantUser(new MerchantUserId(inMerchantUser.getId()),
                    inMerchantUser.getStoreUserId() == null ? null : new StoreUserId(inMerchantUser.getStoreUserId()),
                    new MerchantId(inMerchantUser.getMerchantId()),
                    Status.getStatus(inMerchantUser.getEnable().byteValue()),
                    inMerchantUser.getUsername(),
                    Password.warp(inMerchantUser.getPassword()),
                    inMerchantUser.getCreateTime(),
                    inMerchantUser.getUpdateTime(),
                    inMerchantUser.getEditUsernameCount(),
                    inMerchantUser.getOpenid());
        } else {
            return null;
        }
    }

    /**
     * Looks up by exact username. Returns the first matching row's entity, or null when nothing
     * matches.
     */
    public MerchantUser fromByUsername(String username) {
        InMerchantUserExample inMerchantUserExample = new InMerchantUserExample();
        inMerchantUserExample.createCriteria().andUsernameEqualTo(username);
        List<InMerchantUser> inMerchantUserList = inMerchantUserMapper.selectByExample(inMerchantUserExample);
        if (!inMerchantUserList.isEmpty()) {
            InMerchantUser inMerchantUser = inMerchantUserList.get(0);
            return new MerchantUser(new MerchantUserId(inMerchantUser.getId()),
                    inMerchantUser.getStoreUserId() == null ? null : new StoreUserId(inMerchantUser.getStoreUserId()),
                    new MerchantId(inMerchantUser.getMerchantId()),
                    Status.getStatus(inMerchantUser.getEnable().byteValue()),
                    inMerchantUser.getUsername(),
                    Password.warp(inMerchantUser.getPassword()),
                    inMerchantUser.getCreateTime(),
                    inMerchantUser.getUpdateTime(),
                    inMerchantUser.getEditUsernameCount(),
                    inMerchantUser.getOpenid());
        } else {
            return null;
        }
    }

    /**
     * Returns the user linked to the given store user, or null. The argument must be non-null
     * because its getId() is called before the query.
     */
    public MerchantUser fromStoreUserId(StoreUserId storeUserId) {
        InMerchantUserExample inMerchantUserExample = new InMerchantUserExample();
        inMerchantUserExample.createCriteria().andStoreUserIdEqualTo(storeUserId.getId());
        List<InMerchantUser> inMerchantUserList = inMerchantUserMapper.selectByExample(inMerchantUserExample);
        if (!inMerchantUserList.isEmpty()) {
            InMerchantUser inMerchantUser = inMerchantUserList.get(0);
            return new MerchantUser(new MerchantUserId(inMerchantUser.getId()),
                    inMerchantUser.getStoreUserId() == null ? null : new StoreUserId(inMerchantUser.getStoreUserId()),
                    new MerchantId(inMerchantUser.getMerchantId()),
                    Status.getStatus(inMerchantUser.getEnable().byteValue()),
                    inMerchantUser.getUsername(),
                    Password.warp(inMerchantUser.getPassword()),
                    inMerchantUser.getCreateTime(),
                    inMerchantUser.getUpdateTime(),
                    inMerchantUser.getEditUsernameCount(),
                    inMerchantUser.getOpenid());
        } else {
            return null;
        }
    }

    /**
     * Matches on both store user id and merchant id. Unlike the earlier finders, it also tolerates
     * a null list from the mapper, and it returns the initial null when nothing matches.
     */
    public MerchantUser fromStoreUserIdAndMerchantId(StoreUserId storeUserId, MerchantId merchantId) {
        MerchantUser merchantUser = null;
        InMerchantUserExample example = new InMerchantUserExample();
        example.createCriteria().andStoreUserIdEqualTo(storeUserId.getId()).andMerchantIdEqualTo(merchantId.getId());
        List<InMerchantUser> inMerchantUsers = inMerchantUserMapper.selectByExample(example);
        if (inMerchantUsers != null && inMerchantUsers.size() != 0) {
            InMerchantUser inMerchantUser = inMerchantUsers.get(0);
            merchantUser = new MerchantUser(
                    new MerchantUserId(inMerchantUser.getId()),
                    inMerchantUser.getStoreUserId() == null? null: new StoreUserId(inMerchantUser.getStoreUserId()),
                    new MerchantId(inMerchantUser.getMerchantId()),
                    Status.getStatus(inMerchantUser.getEnable().byteValue()),
                    inMerchantUser.getUsername(),
                    Password.warp(inMerchantUser.getPassword()),
                    inMerchantUser.getCreateTime(),
                    inMerchantUser.getUpdateTime(),
                    inMerchantUser.getEditUsernameCount(),
                    inMerchantUser.getOpenid());
        }
        return merchantUser;
    }

    /**
     * Looks up by the openid column and follows the same first-row-or-null rule as the other
     * finders.
     */
    public MerchantUser fromOpenid(String openid) {
        MerchantUser merchantUser = null;
        InMerchantUserExample example = new InMerchantUserExample();
        example.createCriteria().andOpenidEqualTo(openid);
        List<InMerchantUser> inMerchantUsers = inMerchantUserMapper.selectByExample(example);
        if (inMerchantUsers != null && inMerchantUsers.size() != 0) {
            InMerchantUser inMerchantUser = inMerchantUsers.get(0);
            merchantUser = new MerchantUser(
                    new MerchantUserId(inMerchantUser.getId()),
                    inMerchantUser.getStoreUserId() == null? null: new StoreUserId(inMerchantUser.getStoreUserId()),
                    new MerchantId(inMerchantUser.getMerchantId()),
                    Status.getStatus(inMerchantUser.getEnable().byteValue()),
                    inMerchantUser.getUsername(),
                    Password.warp(inMerchantUser.getPassword()),
                    inMerchantUser.getCreateTime(),
                    inMerchantUser.getUpdateTime(),
                    inMerchantUser.getEditUsernameCount(),
                    inMerchantUser.getOpenid());
        }
        return merchantUser;
    }
}
