package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.Entity;

/**
 * isv(服务商)
 */
public class Isv extends Entity<IsvId> {
}
