/*
 * Maps open-application records between InOpenApplicationMapper and the OpenApplication domain
 * entity. The lookups by primary key, serial number or name each read InOpenApplication rows,
 * build an OpenApplication from the row's fields, and then attach the row id as an
 * OpenApplicationId. The key lookup returns null when nothing matches, while the serial-number and
 * name lookups throw OpenApplicationNoExitException. Writes go the other way through converTOIn,
 * which flattens the entity back into a row. saveAndGenrateSerialNumber reads the row id after
 * insert and stores it as the serial number.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.partner.platform.dao.InOpenApplicationMapper;
import com.brivitra.partner.platform.model.InOpenApplication;
import com.brivitra.partner.platform.model.InOpenApplicationExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OpenApplicationRepository implements Repository<OpenApplication, OpenApplicationId> {

    /**
     * Spring injects this mapper, and every read and write in this class goes through it.
     */
    @Autowired
    private InOpenApplicationMapper inOpenApplicationMapper;


    @Override
    public OpenApplication fromId(OpenApplicationId openApplicationId) {
        // The lookup uses the numeric id inside the OpenApplicationId, so a null argument fails
        // here before any query runs.
        InOpenApplication inOpenApplication = inOpenApplicationMapper.selectByPrimaryKey(openApplicationId.getId());
        if (inOpenApplication != null) {
            // The creator column is unboxed with longValue(), so a row with a null creator throws
            // NullPointerException during mapping.
            OpenApplication openApplication = new OpenApplication(inOpenApplication.getSerialNumber(),
                    inOpenApplication.getName(),
                    inOpenApplication.getDisplayTerminal(),
                    inOpenApplication.getUrl(),
                    inOpenApplication.getStatus(),
                    inOpenApplication.getAppId(),
                    inOpenApplication.getIcon(),
                    inOpenApplication.getKey(),
                    new ManagerId(inOpenApplication.getCreator().longValue()),
                    inOpenApplication.getCreateTime(),
                    inOpenApplication.getUpdateTime());
            // The id is not a constructor argument, so it is set afterwards from the row's primary
            // key.
            openApplication.setId(new OpenApplicationId(inOpenApplication.getId()));
            return openApplication;
        }
        // A key with no row gives null rather than an exception, unlike the serial-number and name
        // lookups below.
        return  null;
    }

    public OpenApplication fromSerialNumber(Long serialNumber) {
        InOpenApplicationExample inOpenApplicationExample = new InOpenApplicationExample();
        // This matches rows whose serial number equals the argument, and the result list may hold
        // more than one row.
        inOpenApplicationExample.createCriteria().andSerialNumberEqualTo(serialNumber);
        List<InOpenApplication> inOpenApplications = inOpenApplicationMapper.selectByExample(inOpenApplicationExample);
        if(inOpenApplications.size()>0){
            // When several rows match, only the first one the mapper returns is mapped, in
            // whatever order the query yields.
            InOpenApplication inOpenApplication =inOpenApplications.get(0);
            OpenApplication openApplication = new OpenApplication(inOpenApplication.getSerialNumber(),
                    inOpenApplication.getName(),
                    inOpenApplication.getDisplayTerminal(),
                    inOpenApplication.getUrl(),
                    inOpenApplication.getStatus(),
                    inOpenApplication.getAppId(),
                    inOpenApplication.getIcon(),
                    inOpenApplication.getKey(),
                    new ManagerId(inOpenApplication.getCreator().longValue()),
                    inOpenApplication.getCreateTime(),
                    inOpenApplication.getUpdateTime());
            openApplication.setId(new OpenApplicationId(inOpenApplication.getId()));
            return openApplication;
        }
        // An empty result is reported as OpenApplicationNoExitException, never as null.
        throw new OpenApplicationNoExitException();
    }

    public OpenApplication fromName(String name) {
        // A null name is rejected up front with the same not-found exception, before any query
        // criteria are built.
        if(name==null)
            throw new OpenApplicationNoExitException();
        InOpenApplicationExample inOpenApplicationExample = new InOpenApplicationExample();
        inOpenApplicationExample.createCriteria().andNameEqualTo(name);
        List<InOpenApplication> inOpenApplications = inOpenApplicationMapper.selectByExample(inOpenApplicationExample);
        // The first-row rule of fromSerialNumber applies here too when several rows share the
        // name.
        if(inOpenApplications.size()>0){
            InOpenApplication inOpenApplication =inOpenApplications.get(0);
            OpenApplication openApplication = new OpenApplication(inOpenApplication.getSerialNumber(),
                    inOpenApplication.getName(),
                    inOpenApplication.getDisplayTerminal(),
                    inOpenApplication.getUrl(),
                    inOpenApplication.getStatus(),
                    inOpenApplication.getAppId(),
                    inOpenApplication.getIcon(),
                    inOpenApplication.getKey(),
                    new ManagerId(inOpenApplication.getCreator().longValue()),
                    inOpenApplication.getCreateTime(),
                    inOpenApplication.getUpdateTime());
            openApplication.setId(new OpenApplicationId(inOpenApplication.getId()));
            return openApplication;
        }
        throw new OpenApplicationNoExitException();
    }

    @Override
    public void update(OpenApplication openApplication) {
        // This is a selective update, so columns whose converted value is null are left unchanged,
        // such as updateTime, which converTOIn never sets.
        inOpenApplicationMapper.updateByPrimaryKeySelective(converTOIn(openApplication));
    }

    @Override
    public void save(OpenApplication openApplication) {
        InOpenApplication inOpenApplication = converTOIn(openApplication);
        // Unlike update, this uses the full insert rather than the selective one.
        inOpenApplicationMapper.insert(inOpenApplication);
    }

    public void saveAndGenrateSerialNumber(OpenApplication openApplication){
        InOpenApplication inOpenApplication = converTOIn(openApplication);
        inOpenApplicationMapper.insert(inOpenApplication);
        // After this step an application's serial number equals its primary key, so the id must
        // already be present on the row once insert returns.
        inOpenApplication.setSerialNumber(inOpenApplication.getId());
        // A second, selective write stores the new serial number on the row that was just
        // inserted.
        inOpenApplicationMapper.updateByPrimaryKeySelective(inOpenApplication);
    }

    /**
     * getDisplayTerminal(), getStatus() and getManagerId() must be non-null or this throws. An
     * entity without an id becomes a row with a null id, and updateTime is never copied.
     */
    InOpenApplication converTOIn(OpenApplication openApplication){
        InOpenApplication inOpenApplication = new InOpenApplication();
        inOpenApplication.setId(openApplication.getId()==null?null:openApplication.getId().getId());
        inOpenApplication.setSerialNumber(openApplication.getSerialNumber());
        inOpenApplication.setName(openApplication.getName());
        inOpenApplication.setDisplayTerminal(openApplication.getDisplayTerminal().value);
        inOpenApplication.setUrl(openApplication.getUrl());
        inOpenApplication.setStatus(openApplication.getStatus().value);
        inOpenApplication.setAppId(openApplication.getAppId());
        inOpenApplication.setIcon(openApplication.getIcon());
        inOpenApplication.setKey(openApplication.getKey());
        inOpenApplication.setCreator(openApplication.getManagerId().getId());
        inOpenApplication.setCreateTime(openApplication.getCreateTime());
        return inOpenApplication;
    }

}
