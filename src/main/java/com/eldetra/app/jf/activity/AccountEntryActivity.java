/*
 * A final activity that adds no members and takes all its behavior from AsyncScopeHolder.
 */
package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.activity.account.AsyncScopeHolder;

public final class AccountEntryActivity extends AsyncScopeHolder {
}
