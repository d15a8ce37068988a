/*
 * Creates and maintains ticketing display settings (text, font size, font and icon) that belong to
 * a manager. Neither method writes anything when the referenced manager cannot be found. Both
 * methods first resolve the manager through ManagerRepository and throw
 * ConfigTicketingCreateNullRelatedException when that lookup returns null. The upsert variant also
 * loads existing settings by id and then either saves a new object or updates the loaded one.
 */
package com.brivitra.domain.product.service;

import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.domain.product.model.ConfigTicketing;
import com.brivitra.domain.product.model.ConfigTicketingCreateNullRelatedException;
import com.brivitra.domain.product.model.ConfigTicketingRepository;
import com.brivitra.domain.product.service.model.CreateConfigTicketing;
import com.brivitra.domain.product.service.model.UpdateOrCreateConfigTicketing;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigTicketingDomainService {

    @Autowired
    private ConfigTicketingRepository configTicketingRepository;

    @Autowired
    private ManagerRepository managerRepository;

    /**
     * Builds a new ConfigTicketing from the command and saves it. A null manager id in the command
     * fails with NullPointerException at the lookup, before the existence check runs.
     */
    public void createConfigTicketing(CreateConfigTicketing createConfigTicketing){

        Manager manager = managerRepository.fromId(new ManagerId(createConfigTicketing.getManagerId().getId()));
        if (manager!=null){
            ConfigTicketing configTicketing = new ConfigTicketing(
                    createConfigTicketing.getText(),
                    createConfigTicketing.getFont_size(),
                    createConfigTicketing.getFont(),
                    createConfigTicketing.getIcon(),
                    createConfigTicketing.getManagerId());
            configTicketingRepository.save(configTicketing);
        }else {
            throw new ConfigTicketingCreateNullRelatedException();
        }


    }

    /**
     * Upsert. When the repository returns null for the given id, a new object is saved. Otherwise
     * the loaded object is changed in place and written back with update. The command's manager id
     * is passed only on the create path, because update receives just the four display fields.
     */
    public void updateOrCreateCondigTicketing(UpdateOrCreateConfigTicketing updateConfigTicketing){
        Manager manager = managerRepository.fromId(new ManagerId(updateConfigTicketing.getManagerId().getId()));
        ConfigTicketing configTicketing = configTicketingRepository.fromId(updateConfigTicketing.getConfigTicketingId());
        if (manager!=null){
            if (configTicketing == null){
                configTicketing = new ConfigTicketing(
                        updateConfigTicketing.getText(),
                        updateConfigTicketing.getFont_size(),
                        updateConfigTicketing.getFont(),
                        updateConfigTicketing.getIcon(),
                        updateConfigTicketing.getManagerId());
                configTicketingRepository.save(configTicketing);
            }else {
                configTicketing.update(updateConfigTicketing.getText(),
                        updateConfigTicketing.getFont_size(),
                        updateConfigTicketing.getFont(),
                        updateConfigTicketing.getIcon()
                );
                configTicketingRepository.update(configTicketing);
            }

        }else {
            throw new ConfigTicketingCreateNullRelatedException();
        }

    }

}
