/*
 * Holds the two strings userid and usersig with plain accessors; nothing is validated and no
 * serialization interface is implemented.
 */
package com.eldetra.app.jf.bean;

public class IMUserInfo {

    private String userid;
    private String usersig;

    public String getUserid() {
        return userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }
}
