/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions), which no registry serves:
 * only the members the project calls.
 */
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
