package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * One score line of a store on the goods detail page ("store_score"); the app reads no key of it.
 */
public class StoreScoreBean implements Serializable {
}
