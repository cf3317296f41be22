/*
 * Describes one like: who gave it (member id, name, type, head image, logo), when it was added,
 * and a collect flag. All values are strings named exactly after their serialized keys, because no
 * mapping annotations are present.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class LikeItem implements Serializable {
    /**
     * The collect flag is text, so callers compare its string value instead of testing a boolean.
     * A missing key leaves null.
     */
    private String is_collect;
    /**
     * The time is kept unparsed, so its format is whatever the source supplies. Sorting or display
     * must convert it first.
     */
    private String like_add_time;
    /**
     * The member id stays a string, so leading zeros or non-numeric ids survive without change.
     */
    private String like_member_id;
    private String like_member_name;
    private String logo;
    private String member_type;
    private String user_head;

    public String getIs_collect() {
        return is_collect;
    }

    public String getLike_add_time() {
        return like_add_time;
    }

    public String getLike_member_id() {
        return like_member_id;
    }

    public String getLike_member_name() {
        return like_member_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMember_type() {
        return member_type;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setLike_add_time(String like_add_time) {
        this.like_add_time = like_add_time;
    }

    public void setLike_member_id(String like_member_id) {
        this.like_member_id = like_member_id;
    }

    public void setLike_member_name(String like_member_name) {
        this.like_member_name = like_member_name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }
}
