// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the invisible fragment that
// asks Android for permissions (requestPermissions) and starts the settings screens for the rest
// (startActivityForResult), both handed on to Android's Fragment.
package com.hjq.permissions;

import android.app.Fragment;

public class PermissionFragment extends Fragment {
}
