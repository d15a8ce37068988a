/*
 * Carries only a member's id, as returned by MemberQuery.
 */
package com.brivitra.member.query.dto;

public class MemberDTO {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
