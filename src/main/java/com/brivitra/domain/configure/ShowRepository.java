/*
 * Maps Show entities to poster rows through a MyBatis mapper and back. Reads go through
 * transform(in), which rebuilds the enums from stored bytes and the timestamp from the row times.
 * Writes go through transform(show), which copies fields and leaves id, status and pay entry null
 * when the entity lacks them. save gives the entity its id after the insert.
 */
package com.brivitra.domain.configure;

import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.partner.platform.dao.InOrderPayPosterTmpMapper;
import com.brivitra.partner.platform.model.InOrderPayPosterTmp;
import com.brivitra.partner.platform.model.InOrderPayPosterTmpExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShowRepository implements Repository<Show,ShowId>{

    @Autowired
    private InOrderPayPosterTmpMapper inOrderPayPosterTmpMapper;

    @Override
    public Show fromId(ShowId showId){
        InOrderPayPosterTmp in = inOrderPayPosterTmpMapper.selectByPrimaryKey(showId.getId());
        if (in == null){
            return null;
        }
        return transform(in);
    }

    @Override
    public void update(Show show){
        InOrderPayPosterTmp inOrderPayPosterTmp = transform(show);
        // The selective update writes only non-null properties, so a null status or pay entry
        // keeps the stored column value.
        inOrderPayPosterTmpMapper.updateByPrimaryKeySelective(inOrderPayPosterTmp);
    }

    @Override
    public void save(Show show){
        InOrderPayPosterTmp inOrderPayPosterTmp = transform(show);
        inOrderPayPosterTmpMapper.insertSelective(inOrderPayPosterTmp);
        // Relies on the insert writing the generated key back into the record; a null id there
        // fails when unboxed to long.
        show.setId(new ShowId(inOrderPayPosterTmp.getId()));
    }

    public Show fromPayEntry(Show.PayEntry payEntry){
        InOrderPayPosterTmpExample example = new InOrderPayPosterTmpExample();
        example.createCriteria().andPayEntryEqualTo(payEntry.value);
        List<InOrderPayPosterTmp> list = inOrderPayPosterTmpMapper.selectByExample(example);
        // Several rows may share a pay entry, and only the first returned is used. payEntry must
        // be non-null.
        if (list != null && list.size() > 0){
            Show show = transform(list.get(0));
            return show;
        }
        return null;
    }


    public Show transform(InOrderPayPosterTmp in){
        Show show = new Show(Show.Status.getStatus(in.getStatus())
                ,in.getPosterUrl()
                ,in.getPosterOss()
                ,Show.PayEntry.getPayEntry(in.getPayEntry())
                ,new Timestamp(in.getCreateTime(),in.getUpdateTime()));
        // The row id must be non-null, because ShowId takes a primitive long.
        show.setId(new ShowId(in.getId()));
        return show;
    }

    public InOrderPayPosterTmp transform(Show show){
        InOrderPayPosterTmp inOrderPayPosterTmp = new InOrderPayPosterTmp();
        inOrderPayPosterTmp.setPosterOss(show.getPosterOss());
        inOrderPayPosterTmp.setPosterUrl(show.getPosterUrl());
        if (show.getId() != null){
            inOrderPayPosterTmp.setId(show.getId().getId());
        }
        if (show.getStatus() != null){
            inOrderPayPosterTmp.setStatus(show.getStatus().value);
        }
        if (show.getPayEntry() != null){
            inOrderPayPosterTmp.setPayEntry(show.getPayEntry().value);
        }
        // The entity must have a timestamp, or this throws.
        inOrderPayPosterTmp.setCreateTime(show.getTimestamp().getCreateTime());
        inOrderPayPosterTmp.setUpdateTime(show.getTimestamp().getUpdateTime());

        return inOrderPayPosterTmp;
    }
}
