// Stand-in for the MoEngage SDK (see com.moengage.core.MoEngage): whether the app was installed or updated.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}
