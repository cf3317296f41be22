/*
 * Holds a contact fragment and a mode, but every branch of its click handler, for modes 0, 1, 2
 * and any other, ends without acting.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;

public final class ContactClickListener implements View.OnClickListener{

    public final int mode;
    public final ContactFragment fragment;

    public ContactClickListener(ContactFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        switch (mode){

            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}
