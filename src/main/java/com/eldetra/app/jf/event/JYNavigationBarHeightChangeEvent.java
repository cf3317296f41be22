/*
 * Holds no fields and is Serializable; only its type carries meaning.
 */
package com.eldetra.app.jf.event;

import java.io.Serializable;

public class JYNavigationBarHeightChangeEvent implements Serializable {
}
