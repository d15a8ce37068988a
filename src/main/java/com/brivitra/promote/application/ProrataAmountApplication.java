/*
 * Builds an upload request for a profit-share statement file from the command, encodes the period
 * as a single integer, and passes it to ProrataAmountDomainService.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.InputProrataStatementsCommand;
import com.brivitra.promote.domain.prorata.service.ProrataAmountDomainService;
import com.brivitra.promote.domain.prorata.service.model.UploadProrataStatements;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 上传分润账单
 *
 */
@Component
public class ProrataAmountApplication {

    @Autowired
    private ProrataAmountDomainService prorataAmountDomainService;

    public void inputProrataStatements(InputProrataStatementsCommand command){
        // Year and month are packed as year*100+month, so the last two digits hold the month, e.g.
        // year Y with month 3 gives Y*100+3, which reads as Y followed by 03.
        Integer yearMonth = command.getYear() * 100 + command.getMonth();
        UploadProrataStatements uploadProrataStatements = new UploadProrataStatements();
        uploadProrataStatements.setFile(command.getFile());
        uploadProrataStatements.setFileType(command.getFileType());
        uploadProrataStatements.setYearMonth(yearMonth);
        prorataAmountDomainService.uploadProrataFile(uploadProrataStatements);
    }

}
