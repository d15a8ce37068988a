/*
 * Turns a client push-message binding command into a domain Binding and hands it to the domain
 * service. The service is injected once through the constructor and kept in a final field.
 */
package com.brivitra.pushMessage.application;

import com.brivitra.domain.payment.service.pushmessage.ClientPushMessageDomainService;
import com.brivitra.domain.payment.service.pushmessage.model.Binding;
import com.brivitra.payment.application.command.ClientPushMessageBindingCommand;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClientPushMessageApplication {

    private final ClientPushMessageDomainService clientPushMessageDomainService;

    @Autowired
    public ClientPushMessageApplication(
            ClientPushMessageDomainService clientPushMessageDomainService){
        this.clientPushMessageDomainService=clientPushMessageDomainService;
    }

    public void binding(ClientPushMessageBindingCommand command){
        Binding binding=new Binding();
        // Copies each property whose name and type match on both sides; Binding properties absent
        // from the command keep their defaults.
        BeanUtils.copyProperties(command,binding);

        clientPushMessageDomainService.binding(binding);
    }

}
