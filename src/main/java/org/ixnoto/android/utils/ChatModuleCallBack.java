/*
 * Declares one callback method that receives a String tag from its caller.
 */
package org.ixnoto.android.utils;

public interface ChatModuleCallBack {

    public void goToIntent(String tag);
}
