// Stand-in for OPPO/Heytap push (com.heytap.msp.push.mode), which no registry serves:
// a message the push service delivered.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
}
