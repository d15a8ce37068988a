/*
 * Publishes and withdraws plug-in versions in one Spring transaction that rolls back on any
 * exception. plugInCallback rejects a null command or a version already stored for the plug-in
 * code, runs the repository's status update for that code, then saves a new PlugInDownload built
 * from the command. plugInCancel requires the code to have at least one stored record, then runs
 * the same status update.
 */
package com.brivitra.merchantmodule.plugin.application;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchantmodule.domain.plugInDownload.model.PlugInDownload;
import com.brivitra.merchantmodule.domain.plugInDownload.model.PlugInDownloadRepository;
import com.brivitra.merchantmodule.plugin.application.command.PlugInCallbackCommand;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional(rollbackFor=Exception.class)
public class PlugInApplication {
    private static final Logger log = LoggerFactory.getLogger(PlugInApplication.class);

    @Autowired
    private PlugInDownloadRepository plugInDownloadRepository;

    public void plugInCallback(PlugInCallbackCommand plugInCallbackCommand) throws Exception{
        if (plugInCallbackCommand == null){
            throw new BaseException("000001","参数不能为null，发布失败");
        }
        // A record found by version and plug-in code means this version was already published, so
        // the call fails before anything is written.
        PlugInDownload plugInDownload = plugInDownloadRepository.fromPlugInCodeAndVersion(plugInCallbackCommand.getVersion(), plugInCallbackCommand.getPlugInCode());
        if (plugInDownload != null){
            throw new BaseException("000001","插件版本号重复，请勿重复发布");
        }
        // The status update for the code runs before the save, so the new row is written after it
        // and is not affected by it; because of the rollback rule, a failing save also undoes this
        // update.
        plugInDownloadRepository.updateStatusByPlugInCode(plugInCallbackCommand.getPlugInCode());
        plugInDownloadRepository.save(new PlugInDownload(plugInCallbackCommand.getName(),plugInCallbackCommand.getDownloadUrl(),
                plugInCallbackCommand.getVersion(), plugInCallbackCommand.getLogoImg(), plugInCallbackCommand.getPlugInCode(),
                plugInCallbackCommand.getDescription(), plugInCallbackCommand.getUpgradeNote()));
    }

    public void plugInCancel(String plugInCode) throws Exception{
        if (plugInCode == null){
            throw new BaseException("000001","参数不能为null");
        }
        List<PlugInDownload> plugInDownloads = plugInDownloadRepository.fromPlugInCodeList(plugInCode);
        // A code with no stored records is rejected as a bad parameter instead of quietly updating
        // nothing.
        if (plugInDownloads.size() == 0){
            throw new BaseException("000001","参数有误");
        }
        plugInDownloadRepository.updateStatusByPlugInCode(plugInCode);
    }

}
