/*
 * Business exception with code 007011 for a material that cannot be found.
 */
package com.brivitra.publish.application;

import com.brivitra.commons.exception.BaseException;

public class MaterialNotExistException extends BaseException {
    public MaterialNotExistException() {
        super("007011", "素材不存在");
    }
}
