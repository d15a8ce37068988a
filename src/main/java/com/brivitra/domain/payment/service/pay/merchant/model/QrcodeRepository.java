/*
 * Loads and inserts QR code records through the injected mapper, using Spring's BeanUtils to copy
 * same-named properties between the persistence row and the Qrcode domain object.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivinia.partner.platform.dao.AgentQrcodeMapper;
import com.brivinia.partner.platform.model.AgentQrcode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QrcodeRepository implements Repository<Qrcode, QrcodeId> {

    private static final Logger log = LoggerFactory.getLogger(QrcodeRepository.class);

    @Autowired
    private AgentQrcodeMapper agentQrcodeMapper;

    @Override
    public Qrcode fromId(QrcodeId id) {
        // The result always carries the requested id. When no row exists, a Qrcode built only from
        // that id is returned instead of null.
        Qrcode qrcode = new Qrcode(id);
        AgentQrcode agentQrcode = agentQrcodeMapper.selectByPrimaryKey(id.getId());
        if (agentQrcode != null) {
            BeanUtils.copyProperties(agentQrcode, qrcode);
        }
        return qrcode;
    }

    @Override
    public void update(Qrcode qrcode) {
    }

    @Override
    public void save(Qrcode qrcode) {
    }

    public Long insert(Qrcode qrcode) {
        AgentQrcode agentQrcode = new AgentQrcode();
        BeanUtils.copyProperties(qrcode, agentQrcode);
        agentQrcodeMapper.insertSelective(agentQrcode);
        // Returns the id the mapper leaves on the row after insertSelective, not any id held by
        // the Qrcode that was passed in.
        return agentQrcode.getId();
    }

}
