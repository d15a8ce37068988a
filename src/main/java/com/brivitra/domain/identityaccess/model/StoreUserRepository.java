/*
 * Maps StoreUser entities to InStoreUser rows through InStoreUserMapper. fromId rebuilds an
 * entity, turning the stored bytes back into the nested Status, Sex and UserType enums. save and
 * update flatten the entity with commonConversion and then copy the row's id back onto it.
 * searchByStoreIdAndUserType selects matching rows and then reloads each one through fromId.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.partner.platform.dao.InStoreUserMapper;
import com.brivitra.partner.platform.model.InStoreUser;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Component
@Service
public class StoreUserRepository implements Repository<StoreUser, StoreUserId> {

    @Autowired
    private InStoreUserMapper inStoreUserMapper;


    @Override
    public StoreUser fromId(StoreUserId storeUserId) {
        // A null enable, sex or type column makes the rebuild fail. byteValue() throws
        // NullPointerException on enable, and Sex.getSex and UserType.getType reject null through
        // Validate.notNull. Unknown codes throw IllegalArgumentException.
        InStoreUser inStoreUser = inStoreUserMapper.selectByPrimaryKey(storeUserId.getId());
        if (inStoreUser == null) {
            return null;
        }else {
            return new StoreUser(new StoreUserId( inStoreUser.getId()),
                    new StoreId(inStoreUser.getStoreId()),
                    StoreUser.Status.getStatus(inStoreUser.getEnable().byteValue()),
                    new MerchantId(inStoreUser.getMerchantId()),
                    inStoreUser.getRealname(),
                    inStoreUser.getMobilePhone(),
                    StoreUser.Sex.getSex(inStoreUser.getSex()),
                    StoreUser.UserType.getType(inStoreUser.getType()),
                    inStoreUser.getCreateTime(),
                    inStoreUser.getUpdateTime(),
                    inStoreUser.getPortrait());
        }

    }

    public List<StoreUser> searchByStoreIdAndUserType(StoreId storeId, StoreUser.UserType userType) {
        // Each matching row triggers a second select by primary key in fromId, so n rows cost n +
        // 1 queries. A row removed between the two reads shows up as a null element in the list.
        return inStoreUserMapper.selectByStoreIdAndType(storeId.getId(), userType.value).stream()
                .map(inStoreUser -> fromId(new StoreUserId(inStoreUser.getId()))).collect(Collectors.toList());
    }

    @Override
    public void update(StoreUser storeUser) {
        InStoreUser inStoreUser = commonConversion(storeUser);

        inStoreUserMapper.updateByPrimaryKeySelective(inStoreUser);

        storeUser.setId(new StoreUserId(inStoreUser.getId()));
    }

    @Override
    public void save(StoreUser storeUser) {
        InStoreUser inStoreUser = commonConversion(storeUser);

        inStoreUserMapper.insertSelective(inStoreUser);

        storeUser.setId(new StoreUserId(inStoreUser.getId()));
    }

    private InStoreUser commonConversion(StoreUser storeUser) {

        InStoreUser inStoreUser = new InStoreUser();
        // copyProperties handles plain fields with matching names and assignable types. The checks
        // below unwrap the ids and turn each enum into its byte code, for example Sex.WOMAN to 1,
        // UserType.SERVICE to 2 and Status.DISABLE to 1.
        BeanUtils.copyProperties(storeUser,inStoreUser);

        if(storeUser.getId()!=null){
            inStoreUser.setId(storeUser.getId().getId());
        }
        if(storeUser.getStoreId()!=null){
            inStoreUser.setStoreId(storeUser.getStoreId().getId());
        }
        if(storeUser.getMerchantId()!=null){
            inStoreUser.setMerchantId(storeUser.getMerchantId().getId());
        }
        if(storeUser.getSex()!=null){
            inStoreUser.setSex(storeUser.getSex().value);
        }
        if(storeUser.getUserType()!=null){
            inStoreUser.setType(storeUser.getUserType().value);
        }
        if(storeUser.getStatus()!=null){
            inStoreUser.setEnable(storeUser.getStatus().value);
        }

        return inStoreUser;
    }
}
