/*
 * Stand-in for FloatWindow's PermissionListener (com.yhao.floatwindow), which no registry serves: told
 * whether the window could be shown above other apps (the overlay permission) the first time it is shown.
 */
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
