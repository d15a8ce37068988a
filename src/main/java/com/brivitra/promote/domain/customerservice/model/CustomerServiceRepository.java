/*
 * Persists CustomerService entities as InAgentManager rows through InAgentManagerMapper,
 * translating each enum to and from its stored code. fromId and the two phone checks read rows and
 * rebuild entities, setting the id afterwards. save inserts a row and copies the key back onto the
 * entity, and update writes the non-null fields by primary key with a fresh update time.
 * checkParameter looks for another row with the entity's phone, whereas checkParameterCreating
 * looks for any row with it, so the first suits edits and the second suits creation.
 */
package com.brivitra.promote.domain.customerservice.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.partner.platform.dao.InAgentManagerMapper;
import com.brivitra.partner.platform.model.InAgentManager;
import com.brivitra.partner.platform.model.InAgentManagerExample;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.customerservice.CustomerServiceId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerServiceRepository implements Repository<CustomerService, CustomerServiceId> {

    @Autowired
    private InAgentManagerMapper inAgentManagerMapper;
    @Override
    public CustomerService fromId(CustomerServiceId customerServiceId) {
        // A missing key returns null rather than throwing; a row with an unknown status or type
        // code throws IllegalArgumentException from the enum lookups.
        final InAgentManager inAgentManager = inAgentManagerMapper.selectByPrimaryKey(customerServiceId.getId());
        if (inAgentManager != null) {
            CustomerService manager = new CustomerService(inAgentManager.getName(), inAgentManager.getMobilePhone(), inAgentManager.getEmail(), new AgentId(inAgentManager.getAgentId()), inAgentManager.getCreateTime(), inAgentManager.getUpdateTime(), Sex.getSex(inAgentManager.getSex()), CustomerService.Status.getStatus(inAgentManager.getStatus()), CustomerService.CustomerType.getType(inAgentManager.getType()));
            manager.setId(customerServiceId);
            return manager;
        } else {
            return null;
        }
    }

    @Override
    public void update(CustomerService customerService) {
        InAgentManager inAgentManager = converToIn(customerService);
        // The entity must already carry an id, which becomes the row key; the selective update
        // leaves columns unchanged wherever the entity's field is null.
        inAgentManager.setId(customerService.getId().getId());
        // Replaces whatever updateTime the entity holds, so every update records the write time,
        // while the entity object keeps its old value.
        inAgentManager.setUpdateTime(new Date());
        inAgentManagerMapper.updateByPrimaryKeySelective(inAgentManager);
    }


    @Override
    public void save(CustomerService customerService) {
        InAgentManager inAgentManager = converToIn(customerService);
        inAgentManagerMapper.insertSelective(inAgentManager);
        // Reads the key back from the row object after insertion and sets it on the entity, so the
        // caller's own instance carries its new id.
        customerService.setId(new CustomerServiceId(inAgentManager.getId()));
    }

    public void deleteByPrimaryKey(CustomerServiceId customerServiceId){
        // Deletes the row outright by key; nothing here checks that the row existed.
        inAgentManagerMapper.deleteByPrimaryKey(customerServiceId.getId());
    }

    /**
     * Copies every field except the id; agentId, sex, status and type must be non-null because
     * their codes are read directly.
     */
    private InAgentManager converToIn(CustomerService customerService) {
        InAgentManager inAgentManager = new InAgentManager();
        inAgentManager.setName(customerService.getName());
        inAgentManager.setMobilePhone(customerService.getMobilePhone());
        inAgentManager.setEmail(customerService.getEmail());
        inAgentManager.setAgentId(customerService.getAgentId().getId());
        inAgentManager.setCreateTime(customerService.getCreateTime());
        inAgentManager.setUpdateTime(customerService.getUpdateTime());
        inAgentManager.setSex(customerService.getSex().value);
        inAgentManager.setStatus(customerService.getStatus().value);
        inAgentManager.setType(customerService.getCustomerType().value);
        return inAgentManager;
    }

    /**
     * Rebuilds the entity without an id; each caller then sets the id taken from the same row.
     */
    private CustomerService converToDomain(InAgentManager inAgentManager) {
        return new CustomerService(inAgentManager.getName(), inAgentManager.getMobilePhone(), inAgentManager.getEmail(), new AgentId(inAgentManager.getAgentId()), inAgentManager.getCreateTime(), inAgentManager.getUpdateTime(), Sex.getSex(inAgentManager.getSex()), CustomerService.Status.getStatus(inAgentManager.getStatus()), CustomerService.CustomerType.getType(inAgentManager.getType()));
    }

    public CustomerService checkParameter(CustomerService customerService){
        InAgentManagerExample inAgentManagerExample = new InAgentManagerExample();
        // Matches rows with the same phone but a different id, so an entity keeping its own number
        // finds nothing; the entity must already have an id.
        inAgentManagerExample.createCriteria().andMobilePhoneEqualTo(customerService.getMobilePhone()).andIdNotEqualTo(customerService.getId().getId());

        List<InAgentManager> inAgentManagers = inAgentManagerMapper.selectByExample(inAgentManagerExample);
        // Only the first match is returned, converted and given its own id; null means no other
        // record holds this phone.
        if (inAgentManagers.size() > 0) {
            InAgentManager inAgentManager = inAgentManagers.get(0);
            customerService = converToDomain(inAgentManager);
            customerService.setId(new CustomerServiceId(inAgentManager.getId()));
            return customerService;
        }else {
            return null;
        }
    }

    public CustomerService checkParameterCreating(CustomerService customerService){
        InAgentManagerExample inAgentManagerExample = new InAgentManagerExample();
        // Matches any row with this phone, the entity's own included, so it suits entities not yet
        // saved, such as one built from just a phone; a non-null result is the existing holder.
        inAgentManagerExample.createCriteria().andMobilePhoneEqualTo(customerService.getMobilePhone());

        List<InAgentManager> inAgentManagers = inAgentManagerMapper.selectByExample(inAgentManagerExample);
        if (inAgentManagers.size() > 0) {
            InAgentManager inAgentManager = inAgentManagers.get(0);
            customerService = converToDomain(inAgentManager);
            customerService.setId(new CustomerServiceId(inAgentManager.getId()));
            return customerService;
        }else {
            return null;
        }
    }
}
