/*
 * MyBatis mapper interface whose single statement binds its id argument to the SQL parameter named
 * id.
 */
package com.brivitra.payment.dal.mapper;

import org.apache.ibatis.annotations.Param;

public interface AudioQrcodeRefCommonMapper {

    void deleteAudioQrcodeRef(@Param("id") Long id);

}
