/*
 * Holds an id, a new prorata as a Double, and a Date effectTime.
 */
package com.brivitra.promote.application.command;

import java.util.Date;

import lombok.Data;

@Data
public class EditALiIsvCommand {

    private Long id;

    private Double newProrata;

    private Date effectTime;
}
