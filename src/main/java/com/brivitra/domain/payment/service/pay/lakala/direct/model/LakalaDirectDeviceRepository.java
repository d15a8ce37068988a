/*
 * Turns a terminal's stored device row into a LakalaDirectDevice so the payment transaction can
 * check which merchant owns the terminal. Only fromDeviceCode reads data: it builds a criteria
 * object that matches the device code against the terminal number, runs it through the injected
 * AgentLaCaraDeviceMapper, and maps the first row it finds.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.lakala.model.LakalaDirectDeviceId;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivinia.partner.platform.dao.AgentLaCaraDeviceMapper;
import com.brivinia.partner.platform.model.AgentLaCaraDevice;
import com.brivinia.partner.platform.model.AgentLaCaraDeviceCriteria;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("lakalaDirectDeviceRepository")
public class LakalaDirectDeviceRepository implements Repository<LakalaDirectDevice, LakalaDirectDeviceId> {

    @Autowired
    private AgentLaCaraDeviceMapper agentLaCaraDeviceMapper;

    @Override
    public LakalaDirectDevice fromId(LakalaDirectDeviceId lakalaDorectDeviceId) {
        return null;
    }

    @Override
    public void update(LakalaDirectDevice lakalaDorectDevice) {
    }

    @Override
    public void save(LakalaDirectDevice lakalaDorectDevice) {

    }

	/**
	 * Returns null when the terminal is null or when no row's device code equals
	 * terminal.getNumber(). Callers must treat null as an unknown device, as execute does.
	 */
	public LakalaDirectDevice fromDeviceCode(Terminal terminal) {
		
		LakalaDirectDevice lakalaDorectDevice = null;
		if(null == terminal || "".equals(terminal)){
			return lakalaDorectDevice;
		}
	    //拉卡拉设备码
		AgentLaCaraDeviceCriteria agentLaCaraDeviceCriteria = new AgentLaCaraDeviceCriteria();
	    agentLaCaraDeviceCriteria.createCriteria().andDeviceCodeEqualTo(terminal.getNumber());
	    List<AgentLaCaraDevice> agentLaCaraDevices = agentLaCaraDeviceMapper.selectByExample(agentLaCaraDeviceCriteria);
	    // If several rows share the code, the first row in mapper order wins. For example, two
	    // rows for one code give the device built from index 0.
	    if(agentLaCaraDevices.size() > 0){
	    	AgentLaCaraDevice agentLaCaraDevice = agentLaCaraDevices.get(0);
	    	lakalaDorectDevice = new LakalaDirectDevice(agentLaCaraDevice.getMerchantId(), agentLaCaraDevice.getSignLaCaraId(), agentLaCaraDevice.getDeviceCode());
	        // The entity id is the row's own primary key, wrapped in LakalaDirectDeviceId.
	        lakalaDorectDevice.setId(new LakalaDirectDeviceId(agentLaCaraDevice.getId()));
	    }
		return lakalaDorectDevice;
	
	}
}
