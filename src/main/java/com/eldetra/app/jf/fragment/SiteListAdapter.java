package com.eldetra.app.jf.fragment;

import adapter.SimpleListAdapter;

/**
 * Final subclass that adds no behaviour of its own to SimpleListAdapter.
 */
public final class SiteListAdapter extends SimpleListAdapter {
}
