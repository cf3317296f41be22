/*
 * Request body with public fields; inputs is a raw HashMap, so its key and value types are
 * unchecked.
 */
package com.eldetra.app.jf.bean;

import java.util.HashMap;

public class DeepSearchRequestBean {
    public String response_mode;
    public String user;
    public String query;
    public HashMap inputs;
    //会话id
    public String conversation_id;
}
