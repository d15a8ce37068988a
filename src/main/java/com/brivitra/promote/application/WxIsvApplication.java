/*
 * Edits a WxIsv record: it loads the record by the command's id, throws WxIsvNotExistException
 * when none exists, applies the new prorata and effect time through the entity, and writes the
 * record back with update.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.EditWxIsvCommand;
import com.brivitra.promote.domain.wxisv.exception.WxIsvNotExistException;
import com.brivitra.promote.domain.wxisv.model.WxIsv;
import com.brivitra.promote.domain.wxisv.model.WxIsvId;
import com.brivitra.promote.domain.wxisv.model.WxIsvRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxIsvApplication {
    private final WxIsvRepository wxIsvRepository;

    @Autowired
    public WxIsvApplication(WxIsvRepository wxIsvRepository) {
        this.wxIsvRepository = wxIsvRepository;
    }


    public void editWxIsv(EditWxIsvCommand editWxIsvCommand) {
        WxIsv wxIsv = wxIsvRepository.fromId(new WxIsvId(editWxIsvCommand.getId()));
        if(wxIsv == null){
            throw new WxIsvNotExistException();
        }
        // Both values are applied in one call and saved only after it returns, so an exception
        // from updateInfo means update is never called.
        wxIsv.updateInfo(editWxIsvCommand.getNewProrata(),editWxIsvCommand.getEffectTime());
        wxIsvRepository.update(wxIsv);

    }
}
