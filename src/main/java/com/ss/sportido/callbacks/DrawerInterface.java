/*
 * Two drawer callbacks, one taking an int state and the other a type string.
 */
package com.ss.sportido.callbacks;

public interface DrawerInterface {
    void EditSportsCallback(int state);
    void AlerDialogCallback(String type);
}
