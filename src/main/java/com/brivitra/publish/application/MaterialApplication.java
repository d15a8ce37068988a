/*
 * Turns material commands into repository and domain-service calls, one Spring transaction per
 * public method. Creation builds a Material stamped with the current time and inserts it. Deletion
 * loads by id first and refuses when nothing is found. Download-URL lookup and file upload are
 * handed to MaterialDomainService, and what it returns is wrapped in result objects for the
 * caller.
 */
package com.brivitra.publish.application;

import com.brivitra.dddbase.application.Application;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.publish.application.command.CreateMaterialCommand;
import com.brivitra.publish.application.command.DeleteMaterialCommand;
import com.brivitra.publish.application.command.DownloadMaterialCommand;
import com.brivitra.publish.application.command.UploadMaterialCommand;
import com.brivitra.publish.application.result.DownloadMaterialResult;
import com.brivitra.publish.application.result.UploadMaterialResult;
import com.brivitra.publish.domain.model.Material;
import com.brivitra.publish.domain.model.MaterialId;
import com.brivitra.publish.domain.model.MaterialRepository;
import com.brivitra.publish.domain.service.MaterialDomainService;
import com.brivitra.publish.domain.service.model.UploadMaterial;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialApplication implements Application {

    private static final Logger log = LoggerFactory.getLogger(MaterialApplication.class);

    @Autowired
    private MaterialRepository materialRepository;
    @Autowired
    private MaterialDomainService materialDomainService;

    public void create(CreateMaterialCommand command) {
        // The six-argument constructor leaves the id and update time null; the id is only known
        // after save.
        Material material = new Material(command.getName(),command.getUrl(),command.getDescription(),command.getType(),new ManagerId(command.getManagerId()),new Date());
        // save writes the generated key back onto material as its MaterialId.
        materialRepository.save(material);
    }

    public void delete(DeleteMaterialCommand command) {
        Material material = materialRepository.fromId(new MaterialId(command.getId()));
        // fromId returns null rather than throwing when no row has this id, so the check must come
        // before delete.
        if (material == null) {
            throw new MaterialNotExistException();
        }
        materialRepository.delete(material);
    }

    public DownloadMaterialResult getDownloadUrl(DownloadMaterialCommand command) {
        String url = materialDomainService.getDownloadUrl(command.getName());
        DownloadMaterialResult result = new DownloadMaterialResult();
        result.setUrl(url);
        return result;
    }

    public UploadMaterialResult upload(UploadMaterialCommand command) {
        UploadMaterial back = materialDomainService.upload(command.getFile(), command.getUploadType(), command.getId());
        UploadMaterialResult result = new UploadMaterialResult();
        // copyProperties fills only the result properties whose names and types match readable
        // properties of back; the others stay at their defaults.
        BeanUtils.copyProperties(back,result);
        return result;
    }
}
