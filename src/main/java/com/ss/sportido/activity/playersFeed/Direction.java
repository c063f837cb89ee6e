/*
 * Integer direction constants grouped in a source-retained annotation, with CENTER set to -1.
 */
package com.ss.sportido.activity.playersFeed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Direction {
    int LEFT   = 1;
    int RIGHT  = 2;
    int UP     = 3;
    int DOWN   = 4;
    int CENTER = -1;

}
