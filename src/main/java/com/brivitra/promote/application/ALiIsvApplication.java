/*
 * Edits an ALiIsv record by loading it by id, applying the new rate and effective time through the
 * domain object, then writing it back through the repository.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.EditALiIsvCommand;
import com.brivitra.promote.domain.aliisv.exception.ALiIsvNotExistException;
import com.brivitra.promote.domain.aliisv.model.ALiIsv;
import com.brivitra.promote.domain.aliisv.model.ALiIsvId;
import com.brivitra.promote.domain.aliisv.model.ALiIsvRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 支付宝isv应用层
 *
 */
@Service
public class ALiIsvApplication {

    private final ALiIsvRepository aLiIsvRepository;

    @Autowired
    public ALiIsvApplication(ALiIsvRepository aLiIsvRepository) {
        this.aLiIsvRepository = aLiIsvRepository;
    }

    /**
     * 编辑支付宝服务商信息
     * @param editALiIsvCommand 命令
     */
    public void editALiIsv(EditALiIsvCommand editALiIsvCommand) {

        ALiIsv aLiIsv = aLiIsvRepository.fromId(new ALiIsvId(editALiIsvCommand.getId()));
        // A missing record stops the edit with ALiIsvNotExistException before anything is changed
        // or saved.
        if (aLiIsv == null) {
            throw new ALiIsvNotExistException();
        }
        // Changes stay in memory on the loaded object until the repository update persists the
        // whole object.
        aLiIsv.updateInfo(editALiIsvCommand.getNewProrata(), editALiIsvCommand.getEffectTime());
        aLiIsvRepository.update(aLiIsv);
    }


}
