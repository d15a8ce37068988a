/*
 * Manages open applications: creation under a unique name, editing, shutting down, starting and
 * key reset. Name uniqueness depends on OpenApplicationRepository.fromName reporting an unknown
 * name by throwing OpenApplicationNoExitException. For that reason, creation happens inside the
 * catch of that exception, and editing handles both outcomes. The id-based operations share one
 * pattern, each in its own transaction: load by id, throw OpenApplicationNoExitException on null,
 * call a state method on the entity, then persist it with update.
 */
package com.brivitra.domain.product.service;

import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.domain.product.model.OpenApplication;
import com.brivitra.domain.product.model.OpenApplicationCreateNullRelatedException;
import com.brivitra.domain.product.model.OpenApplicationId;
import com.brivitra.domain.product.model.OpenApplicationNameRepeatException;
import com.brivitra.domain.product.model.OpenApplicationNoExitException;
import com.brivitra.domain.product.model.OpenApplicationRepository;
import com.brivitra.domain.product.service.model.CreateOpenApplication;
import com.brivitra.domain.product.service.model.UpdateOpenApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class OpenApplicationDomainService {

    @Autowired
    private OpenApplicationRepository openApplicationRepository;

    @Autowired
    private ManagerRepository managerRepository;

    @Transactional
    public String createOpenApplication(CreateOpenApplication createOpenApplication) {
        // The manager is looked up before the name check but is tested only when the name turns
        // out to be free. As a result, a taken name is reported even when the manager is missing.
        Manager manager = managerRepository.fromId(new ManagerId(createOpenApplication.getManagerId().getId()));
        try {
            OpenApplication openApplication = openApplicationRepository.fromName(createOpenApplication.getName());
            // Creation happens only in the catch below. If fromName returned null instead of
            // throwing, control falls through to return null and nothing is saved.
            if (openApplication != null){
                throw new OpenApplicationNameRepeatException();
            }
        } catch (OpenApplicationNoExitException e) {
            if (manager != null) {
                OpenApplication openApplication = new OpenApplication(createOpenApplication.getName(),
                        createOpenApplication.getDisplayTerminal(),
                        createOpenApplication.getUrl(),
                        createOpenApplication.getIcon(),
                        createOpenApplication.getManagerId());
                // The key is read from the entity after the save call and returned to the caller.
                openApplicationRepository.saveAndGenrateSerialNumber(openApplication);
                return openApplication.getKey();
            } else {
                throw new OpenApplicationCreateNullRelatedException();
            }
        }
        return null;
    }

    @Transactional
    public void editOpenApplication(UpdateOpenApplication updateOpenApplication) {
        OpenApplication openApplication = openApplicationRepository.fromId(updateOpenApplication.getOpenApplicationId());
        if (openApplication != null) {
            try {
                OpenApplication repeatOenApplication = openApplicationRepository.fromName(updateOpenApplication.getName());
                // A name match counts as a conflict only when it belongs to another application. A
                // match carrying the edited application's own id lets the edit proceed with the
                // name unchanged.
                if (repeatOenApplication != null
                        && repeatOenApplication.getId().getId() != updateOpenApplication.getOpenApplicationId().getId()) {
                    throw new OpenApplicationNameRepeatException();
                }
                openApplication.updateOpenApplicationInEdit(updateOpenApplication.getName(),
                        updateOpenApplication.getDisplayTerminal(),
                        updateOpenApplication.getUrl(),
                        updateOpenApplication.getIcon());
                openApplicationRepository.update(openApplication);
            } catch (OpenApplicationNoExitException e) {
                openApplication.updateOpenApplicationInEdit(updateOpenApplication.getName(),
                        updateOpenApplication.getDisplayTerminal(),
                        updateOpenApplication.getUrl(),
                        updateOpenApplication.getIcon());
                openApplicationRepository.update(openApplication);
            }

        } else {
            throw new OpenApplicationNoExitException();
        }
    }

    /**
     * Loads the application, calls shutDown and persists it. A missing id raises
     * OpenApplicationNoExitException, and nothing is written.
     */
    @Transactional
    public void shutdown(OpenApplicationId openApplicationId) {
        OpenApplication openApplication = openApplicationRepository.fromId(openApplicationId);
        if (openApplication != null) {
            openApplication.shutDown();
            openApplicationRepository.update(openApplication);
        } else {
            throw new OpenApplicationNoExitException();
        }
    }

    @Transactional
    public void start(OpenApplicationId openApplicationId) {
        OpenApplication openApplication = openApplicationRepository.fromId(openApplicationId);
        if (openApplication != null) {
            openApplication.start();
            openApplicationRepository.update(openApplication);
        } else {
            throw new OpenApplicationNoExitException();
        }
    }

    /**
     * Unlike shutdown and start, this returns a value: the key read after resetKey and the update,
     * so the caller receives the replacement.
     */
    @Transactional
    public String resetKey(OpenApplicationId openApplicationId) {
        OpenApplication openApplication = openApplicationRepository.fromId(openApplicationId);
        if (openApplication != null) {
            openApplication.resetKey();
            openApplicationRepository.update(openApplication);
            return openApplication.getKey();
        } else {
            throw new OpenApplicationNoExitException();
        }
    }

}
