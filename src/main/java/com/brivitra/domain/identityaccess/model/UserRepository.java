/*
 * Loads and stores User entities through an InUser row mapper, turning value objects into plain
 * column values and back. Reads by id, username or manager id rebuild a full User with the
 * eight-argument constructor, wrapping the stored password with Password.warp and the enable
 * integer with Enable.getEnable. fromByManagerId uses a separate login-info query returning a DTO
 * instead. Writes null-check each value object so a missing one becomes a null column, and save
 * sets the entity's id from the row after the insert.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.partner.platform.dao.InUserMapper;
import com.brivitra.partner.platform.model.InUser;
import com.brivitra.partner.platform.model.InUserExample;
import com.brivitra.privileges.dal.dto.UserLoginInfoDTO;
import com.brivitra.privileges.dal.mapper.UserDalDomainMapper;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class UserRepository implements Repository<User, UserId> {

    @Autowired
    private InUserMapper inUserMapper;

    @Autowired
    private UserDalDomainMapper userDalDomainMapper;

    @Override
    public User fromId(UserId userId) {
        // userId must not be null; its wrapped value is the primary key.
        InUser inUser = inUserMapper.selectByPrimaryKey(userId.getId());
        if (inUser == null) {
            return null;
        }
        // A ManagerId is constructed for creator and manager even when the column is null, and
        // roleIds is not loaded.
        return new User(userId,inUser.getUsername(),Password.warp(inUser.getPassword()), User.Enable.getEnable(inUser.getEnable()),
                new ManagerId(inUser.getCreator()),new ManagerId(inUser.getManagerId()),inUser.getCreateTime(),inUser.getUpdateTime());
    }

    @Override
    public void update(User user) {
        InUser inUser = new InUser();
        // The user must already have an id; createTime is never copied, so it is never sent in an
        // update.
        inUser.setId(user.getId().getId());
        inUser.setUsername(user.getUsername());
        inUser.setPassword(Objects.isNull(user.getPassword())?null:user.getPassword().getPassword());
        inUser.setUpdateTime(user.getUpdateTime());
        inUser.setEnable(Objects.isNull(user.getEnable())?null:user.getEnable().getValue());
        inUser.setCreator(Objects.isNull(user.getCreatorId())?null:user.getCreatorId().getId());
        inUser.setManagerId(Objects.isNull(user.getManagerId())?null:user.getManagerId().getId());
        inUserMapper.updateByPrimaryKeySelective(inUser);
    }

    @Override
    public void save(User user) {
        InUser inUser = new InUser();
        inUser.setUsername(user.getUsername());
        inUser.setPassword(Objects.isNull(user.getPassword())?null:user.getPassword().getPassword());
        inUser.setCreateTime(user.getCreateTime());
        inUser.setUpdateTime(user.getUpdateTime());
        inUser.setEnable(Objects.isNull(user.getEnable())?null:user.getEnable().getValue());
        inUser.setCreator(Objects.isNull(user.getCreatorId())?null:user.getCreatorId().getId());
        inUser.setManagerId(Objects.isNull(user.getManagerId())?null:user.getManagerId().getId());
        inUserMapper.insertSelective(inUser);
        // Takes the id from the row object after insertSelective, so the entity gets whatever id
        // the mapper left on it.
        user.setId(new UserId(inUser.getId()));
    }

    /**
     * Returns how many rows have exactly this username; 0 means no existing account uses it.
     */
    public int countByUsername(String username){
        InUserExample inUserExample = new InUserExample();
        inUserExample.createCriteria().andUsernameEqualTo(username);
        return inUserMapper.countByExample(inUserExample);
    }

    /**
     * Only the argument's managerId is read, and a null managerId throws; a new User is returned
     * instead of filling the argument.
     */
    public User selectInfoByManagerId(User user) {
        InUserExample inUserExample = new InUserExample();
        inUserExample.createCriteria().andManagerIdEqualTo(user.getManagerId().getId());
        List<InUser> inUsers = inUserMapper.selectByExample(inUserExample);
        if(!inUsers.isEmpty()) {
            // When several rows share the manager id, only the first one the query returns is
            // used.
            InUser inUser = inUsers.get(0);
            user = new User(new UserId(inUser.getId()), inUser.getUsername(), Password.warp(inUser.getPassword()), User.Enable.getEnable(inUser.getEnable()),
                    new ManagerId(inUser.getCreator()), new ManagerId(inUser.getManagerId()), inUser.getCreateTime(), inUser.getUpdateTime());
            return user;
        }
        return null;
    }

    /**
     * 根据用户名 获取用户
     */
    public User fromByUsername(String username) {

        InUserExample inUserExample = new InUserExample();
        inUserExample.createCriteria().andUsernameEqualTo(username);
        List<InUser> inUserList = inUserMapper.selectByExample(inUserExample);
        if (!inUserList.isEmpty()) {
            // Duplicate usernames are not detected here; the first row returned wins.
            InUser inUser = inUserList.get(0);
            return new User(new UserId(inUser.getId()),inUser.getUsername(),Password.warp(inUser.getPassword()), User.Enable.getEnable(inUser.getEnable()),
                    new ManagerId(inUser.getCreator()),new ManagerId(inUser.getManagerId()),inUser.getCreateTime(),inUser.getUpdateTime());
        }
        return null;
    }

    public User fromByManagerId(Long managerId) {
        // Fields are mapped the same way as in fromId, but they come from the login-info DTO
        // rather than an InUser row.
        UserLoginInfoDTO dto = userDalDomainMapper.selectLoginUserInfo(managerId);
        if (dto != null){
            return new User(new UserId(dto.getId()),dto.getUsername(),Password.warp(dto.getPassword()), User.Enable.getEnable(dto.getEnable()),
                    new ManagerId(dto.getCreator()),new ManagerId(dto.getManagerId()),dto.getCreateTime(),dto.getUpdateTime());
        }
        return null;
    }
}
