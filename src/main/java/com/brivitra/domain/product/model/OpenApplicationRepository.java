/*
 * Maps open-application records between the MyBatis mapper's InOpenApplication rows and
 * OpenApplication domain objects. The three lookups build the domain object the same way and then
 * attach the row id as an OpenApplicationId. They differ in how a missing row is reported: the
 * lookup by id returns null, while the lookups by serial number or name throw
 * OpenApplicationNoExitException. All writes go through converTOIn, and saveAndGenrateSerialNumber
 * chains an insert and an update so that the stored serial number equals the row id.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InOpenApplicationMapper;
import com.brivitra.partner.platform.model.InOpenApplication;
import com.brivitra.partner.platform.model.InOpenApplicationExample;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OpenApplicationRepository implements Repository<OpenApplication, OpenApplicationId> {

    @Autowired
    private InOpenApplicationMapper inOpenApplicationMapper;

    @Override
    public OpenApplication fromId(OpenApplicationId openApplicationId) {
        // An absent row yields null rather than an exception, so callers of this lookup must check
        // the result.
        InOpenApplication inOpenApplication =  inOpenApplicationMapper.selectByPrimaryKey(openApplicationId.getId());
        if(inOpenApplication!=null){
            OpenApplication openApplication = new OpenApplication(inOpenApplication.getSerialNumber(), inOpenApplication.getName(),
                    inOpenApplication.getDisplayTerminal(), inOpenApplication.getUrl(), inOpenApplication.getStatus(),
                    inOpenApplication.getAppId(), inOpenApplication.getIcon(), inOpenApplication.getKey(), new ManagerId(inOpenApplication.getCreator()),
                    inOpenApplication.getCreateTime(),inOpenApplication.getUpdateTime());
            // The id is set after construction because the constructor takes none. Without it,
            // converTOIn would produce a null key and a later update by primary key could not find
            // the row.
            openApplication.setId(new OpenApplicationId(inOpenApplication.getId()));
            return openApplication;
        }
        return null;
    }

    public OpenApplication fromSerialNumber(Long serialNumber){
        InOpenApplicationExample inOpenApplicationExample = new InOpenApplicationExample();
        inOpenApplicationExample.createCriteria().andSerialNumberEqualTo(serialNumber);
        List<InOpenApplication> inOpenApplications = inOpenApplicationMapper.selectByExample(inOpenApplicationExample);
        // When several rows share the serial number, only the first row the query returns is used.
        // An empty result throws instead of returning null.
        if(inOpenApplications.size()>0){
            InOpenApplication inOpenApplication = inOpenApplications.get(0);
            OpenApplication openApplication = new OpenApplication(inOpenApplication.getSerialNumber(), inOpenApplication.getName(),
                    inOpenApplication.getDisplayTerminal(), inOpenApplication.getUrl(), inOpenApplication.getStatus(),
                    inOpenApplication.getAppId(), inOpenApplication.getIcon(), inOpenApplication.getKey(), new ManagerId(inOpenApplication.getCreator()),
                    inOpenApplication.getCreateTime(),inOpenApplication.getUpdateTime());
            openApplication.setId(new OpenApplicationId(inOpenApplication.getId()));
            return openApplication;
        }
        throw new OpenApplicationNoExitException();
    }

    public OpenApplication fromName(String name){
        // A null name is rejected with the same not-found exception before any query is built.
        if(name == null){
            throw new OpenApplicationNoExitException();
        }
        InOpenApplicationExample inOpenApplicationExample = new InOpenApplicationExample();
        inOpenApplicationExample.createCriteria().andNameEqualTo(name);
        List<InOpenApplication> inOpenApplications = inOpenApplicationMapper.selectByExample(inOpenApplicationExample);
        if(inOpenApplications.size()>0){
            InOpenApplication inOpenApplication = inOpenApplications.get(0);
            OpenApplication openApplication = new OpenApplication(inOpenApplication.getSerialNumber(), inOpenApplication.getName(),
                    inOpenApplication.getDisplayTerminal(), inOpenApplication.getUrl(), inOpenApplication.getStatus(),
                    inOpenApplication.getAppId(), inOpenApplication.getIcon(), inOpenApplication.getKey(), new ManagerId(inOpenApplication.getCreator()),
                    inOpenApplication.getCreateTime(),inOpenApplication.getUpdateTime());
            openApplication.setId(new OpenApplicationId(inOpenApplication.getId()));
            return openApplication;
        }
        throw new OpenApplicationNoExitException();
    }

    @Override
    public void update(OpenApplication openApplication) {
        // The selective update writes only the non-null columns of the converted row, so
        // updateTime, which converTOIn does not set, keeps its stored value.
        inOpenApplicationMapper.updateByPrimaryKeySelective(converTOIn(openApplication));
    }

    @Override
    public void save(OpenApplication openApplication) {
        InOpenApplication inOpenApplication = converTOIn(openApplication);
        // Plain insert that stores whatever serial number the domain object carries.
        inOpenApplicationMapper.insert(inOpenApplication);
    }

    public void saveAndGenrateSerialNumber(OpenApplication openApplication) {
        InOpenApplication inOpenApplication = converTOIn(openApplication);
        // After the insert, the row's id is copied into serialNumber and written back. For
        // example, a row given id 57 ends with serial number 57. This relies on the insert leaving
        // the generated id on inOpenApplication; otherwise both the serial number and the update
        // key would be null.
        inOpenApplicationMapper.insert(inOpenApplication);
        inOpenApplication.setSerialNumber(inOpenApplication.getId());
        inOpenApplicationMapper.updateByPrimaryKeySelective(inOpenApplication);
    }

    /**
     * Package-private converter shared by all three write methods. displayTerminal, status and
     * managerId must be non-null because their inner values are read directly. A domain object
     * with no id maps to a null row id, as an insert needs.
     */
    InOpenApplication converTOIn(OpenApplication openApplication) {
        InOpenApplication inOpenApplication = new InOpenApplication();
        inOpenApplication.setId(openApplication.getId() == null ? null:openApplication.getId().getId());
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
