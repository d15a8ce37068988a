/*
 * Loads OpenApplication entities from the database. fromId reads a row by primary key through the
 * mapper, and transform converts that row, mapping the stored status and terminal numbers through
 * the model's enums.
 */
package com.brivitra.domain.openApplication.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InOpenApplicationMapper;
import com.brivitra.partner.platform.model.InOpenApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OpenApplicationRepository implements Repository<OpenApplication,OpenApplicationId> {

	private static final Logger log = LoggerFactory.getLogger(OpenApplicationRepository.class);
	
	@Autowired
	private InOpenApplicationMapper inOpenApplicationMapper;
	
    @Override
    public OpenApplication fromId(OpenApplicationId id) {
    	// Queries by the raw long inside the id, so a null id argument throws before any query
    	// runs.
    	InOpenApplication inOpenApplication = inOpenApplicationMapper.selectByPrimaryKey(id.getId());
        // A missing row yields null rather than an exception.
        OpenApplication openApplication = inOpenApplication == null ? null : transform(inOpenApplication);
        return openApplication;
    }

    @Override
    public void update(OpenApplication openApplication) {
    	
    }

    @Override
    public void save(OpenApplication openApplication) {
    	
    }
    
    private OpenApplication transform(InOpenApplication inOpenApplication) {
    	OpenApplication openApplication = null;
    	if(inOpenApplication != null) {
    		// Reads display terminal and status as Integers, narrows them to byte and maps them
    		// through the enums. A null column throws NullPointerException on intValue, and an
    		// unknown number such as 5 leaves that field null.
    		openApplication = new OpenApplication(new OpenApplicationId(inOpenApplication.getId()), inOpenApplication.getSerialNumber()
    				, inOpenApplication.getName(), inOpenApplication.getIcon()
    				, OpenApplication.DisplayTerminal.getDisplayTerminal((byte)inOpenApplication.getDisplayTerminal().intValue())
    				, inOpenApplication.getUrl(), inOpenApplication.getAppId(), inOpenApplication.getKey()
					, inOpenApplication.getCreator(), OpenApplication.Status.getStatus((byte)inOpenApplication.getStatus().intValue())
    				, inOpenApplication.getCreateTime(), inOpenApplication.getUpdateTime());
    		// Logs each converted entity at info level.
    		log.info(openApplication.toString());
    	}
    	return  openApplication;
    }
}
