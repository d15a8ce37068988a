/*
 * Handles message actions: readMark loads a message, lets it mark itself read and writes it back,
 * and initialize asks the message repository to set up messages for a manager only when that
 * manager exists.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.domain.message.model.Message;
import com.brivitra.publicmodule.domain.message.model.MessageId;
import com.brivitra.publicmodule.domain.message.model.MessageRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class MessageApplication {
    private final MessageRepository messageRepository;
    private final ManagerRepository managerRepository;

    @Autowired
    public MessageApplication(MessageRepository messageRepository, ManagerRepository managerRepository) {
        this.messageRepository = messageRepository;
        this.managerRepository = managerRepository;
    }


    @Transactional
    public void readMark(MessageId id){
        Message message = messageRepository.fromId(id);
        // A missing message is ignored rather than reported, so marking an unknown id does
        // nothing.
        if (message != null){
            message.readMark();

            messageRepository.update(message);
        }

    }

    public void initialize(ManagerId id){
        Manager manager = managerRepository.fromId(id);
        // The manager is loaded only to check that it exists; an unknown id initializes nothing.
        if (manager != null) {
            messageRepository.initialize(id);
        }
    }
}
