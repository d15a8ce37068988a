/*
 * Loads and stores AppletsUser entities through the generated InAppletsUserMapper. Reads convert
 * rows with convertToEntity and writes convert entities with convertToInEntity. Both writes are
 * selective, so null fields are skipped in the SQL. Besides the primary key, a user can be found
 * by Alipay user id, and only the first match is used.
 */
package com.brivitra.domain.applets.model.user;

import com.brivitra.applets.dao.mapper.InAppletsUserMapper;
import com.brivitra.applets.dao.model.InAppletsUser;
import com.brivitra.applets.dao.model.InAppletsUserExample;
import com.brivitra.dddbase.Repository;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppletsUserRepository implements Repository<AppletsUser, AppletsUserId> {

    private final InAppletsUserMapper inAppletsUserMapper;

    @Autowired
    public AppletsUserRepository(InAppletsUserMapper inAppletsUserMapper) {
        this.inAppletsUserMapper = inAppletsUserMapper;
    }

    @Override
    public AppletsUser fromId(AppletsUserId appletsUserId) {
        // A null id fails at once with NullPointerException instead of reaching the mapper.
        Objects.requireNonNull(appletsUserId);
        InAppletsUser inAppletsUser = inAppletsUserMapper.selectByPrimaryKey(appletsUserId.getId());
        if(inAppletsUser == null){
            return null;
        }
        return convertToEntity(inAppletsUser);
    }

    @Override
    public void update(AppletsUser appletsUser) {
        Objects.requireNonNull(appletsUser);
        InAppletsUser inAppletsUser = convertToInEntity(appletsUser);
        inAppletsUserMapper.updateByPrimaryKeySelective(inAppletsUser);
    }

    @Override
    public void save(AppletsUser appletsUser) {
        Objects.requireNonNull(appletsUser);
        InAppletsUser inAppletsUser = convertToInEntity(appletsUser);
        inAppletsUserMapper.insertSelective(inAppletsUser);
    }

    public AppletsUser fromAliUserId(String aliUserId) {
        InAppletsUserExample example = new InAppletsUserExample();
        example.createCriteria().andAliUserIdEqualTo(aliUserId);
        List<InAppletsUser> users = inAppletsUserMapper.selectByExample(example);
        if(users==null || users.size()==0) {
            return null;
        }
        return convertToEntity(users.get(0));
    }

    /**
     * Expects a non-null row; the callers in this class check for null before calling.
     */
    public AppletsUser convertToEntity(InAppletsUser inUser) {
        return new AppletsUser(new AppletsUserId(inUser.getId()), inUser.getAliUserId(),
                inUser.getAliUserName(), inUser.getAliUserPhone(),
                inUser.getAliUserAvatar(), inUser.getAccessToken());
    }

    public InAppletsUser convertToInEntity(AppletsUser appletsUser) {
        InAppletsUser inUser = new InAppletsUser();
        // Copies same-named properties such as aliUserId and accessToken. The entity's id is a
        // wrapper type, so it is unwrapped by hand below, and it stays null for a user not yet
        // saved.
        BeanUtils.copyProperties(appletsUser, inUser);
        if(appletsUser.getId() != null) {
            inUser.setId(appletsUser.getId().getId());
        }
        return inUser;
    }

}
