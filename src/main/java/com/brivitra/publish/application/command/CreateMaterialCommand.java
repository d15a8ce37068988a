/*
 * Request fields for creating a material record, with the creating manager's id.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 新建素材
 */
@Data
public class CreateMaterialCommand {

    private String name;

    private String url;

    private String description;

    private String type;

    private Long managerId;
}
