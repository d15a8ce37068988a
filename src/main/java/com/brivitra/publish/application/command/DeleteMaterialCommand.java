/*
 * Request carrying only the id of the material to delete.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 删除素材
 */
@Data
public class DeleteMaterialCommand {

    private Long id;
}
