/*
 * Holds isOpen as an int rather than a boolean, read-only.
 */
package com.dalnoren.carnival.entity;

public class SettingEntity {

    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }
}
