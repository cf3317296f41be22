/*
 * Relays permission results to a PictureCommonFragment: a grant opens the camera through
 * openImageCamera, and a denial hands the camera permission list to handlePermissionDenied. The
 * fragment is kept as Object and cast on each callback, so both callbacks need it to be a
 * PictureCommonFragment.
 */
package app.binding2;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.luck.picture.lib.basic.PictureCommonFragment;

import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionResultCallback;

public final class PictureFragmentCallback implements PermissionResultCallback{
    public final Object fragment;

    public PictureFragmentCallback(LinearLayout label, EditText spinner){
        this.fragment=spinner;
    }

    public PictureFragmentCallback(PictureCommonFragment fragment){
        this.fragment=fragment;
    }

    /**
     * Passes the camera permission list on to the fragment.
     */
    @Override
    public void onDenied(){
        String[] permissions;
        permissions=PermissionConfig.CAMERA;
        ((PictureCommonFragment) this.fragment).handlePermissionDenied(permissions);
    }

    @Override
    public void onGranted(){
        ((PictureCommonFragment) this.fragment).openImageCamera();
    }
}
