/*
 * Repository that maps ALiIsv entities to InAliIsv rows through InAliIsvMapper. A read rebuilds
 * the entity from the row and attaches the requested id. A write converts the entity with
 * converToIn and then either updates by primary key or inserts and copies the generated id back
 * onto the entity.
 */
package com.brivitra.promote.domain.aliisv.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.model.InAliIsv;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: aliisv 仓库
 */
@Component
public class ALiIsvRepository implements Repository<ALiIsv, ALiIsvId> {

    private final InAliIsvMapper inAliIsvMapper;

    @Autowired
    public ALiIsvRepository(InAliIsvMapper inAliIsvMapper) {
        this.inAliIsvMapper = inAliIsvMapper;
    }

    /**
     * Method: fromId
     * Description: 根据id查询
     *
     * @param id 标识
     * @return 不存在时返回null
     * @see Repository
     */
    @Override
    public ALiIsv fromId(ALiIsvId id) {

        // Returns null rather than throwing when no row has this key.
        InAliIsv inAliIsv = inAliIsvMapper.selectByPrimaryKey(id.getId());
        if (inAliIsv != null) {
            ALiIsv aLiIsv = new ALiIsv(inAliIsv.getName(),inAliIsv.getPid(),
                    inAliIsv.getAppid(),inAliIsv.getAliKey(),inAliIsv.getPublicKey(),
                    inAliIsv.getThisProrata(), inAliIsv.getNewProrata(), inAliIsv.getEffectTime());
            aLiIsv.setId(id);
            return aLiIsv;
        }
        return null;
    }

    /**
     * Method: update
     * Description: 更新
     *
     * @param aLiIsv
     * @see Repository
     */
    @Override
    public void update(ALiIsv aLiIsv) {

        InAliIsv inAliIsv = converToIn(aLiIsv);
        // converToIn leaves the id unset, so update copies it from the entity before writing by
        // primary key.
        inAliIsv.setId(aLiIsv.getId().getId());
        inAliIsvMapper.updateByPrimaryKeySelective(inAliIsv);

    }

    /**
     * Method: save
     * Description: 保存,并且赋予id
     *
     * @param aLiIsv
     * @see Repository
     */
    @Override
    public void save(ALiIsv aLiIsv) {

        InAliIsv inAliIsv = converToIn(aLiIsv);
        // The id is read from the row object after the insert, so the mapper must fill in the
        // generated key.
        inAliIsvMapper.insertSelective(inAliIsv);
        aLiIsv.setId(new ALiIsvId(inAliIsv.getId()));
    }

    /**
     * aLiIsv 转 inAliIsv
     * @param aLiIsv
     * @return
     */
    private InAliIsv converToIn(ALiIsv aLiIsv) {
        // Copies every business field but not the id; update and save each decide how the id is
        // handled.
        InAliIsv inAliIsv = new InAliIsv();
        inAliIsv.setName(aLiIsv.getName());
        inAliIsv.setPid(aLiIsv.getPid());
        inAliIsv.setAppid(aLiIsv.getAppid());
        inAliIsv.setAliKey(aLiIsv.getAliKey());
        inAliIsv.setPublicKey(aLiIsv.getPublicKey());
        inAliIsv.setThisProrata(aLiIsv.getThisProrata());
        inAliIsv.setNewProrata(aLiIsv.getNewProrata());
        inAliIsv.setEffectTime(aLiIsv.getEffectTime());
        return  inAliIsv;
    }

}
