package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ActivityUtils dialog;
    public final int type;

    public DismissClickListener(ActivityUtils dialog, int type){
        this.type=type;
        this.dialog =dialog;
    }

    @Override
    public void onClick(final View v) {
        switch (type){
            case 0:{
                final ActivityUtils thisDialog =dialog;
                thisDialog.dismiss();
            }
            break;
            default:{
                final ActivityUtils thisDialog =dialog;
                thisDialog.dismiss();
            }
            break;
        }
    }

}
