/*
 * Cancel request body carrying only the user string.
 */
package com.eldetra.app.jf.bean;

public class DeepSearchRequestCancelBean {
    public String user;
}
