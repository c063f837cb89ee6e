/*
 * Four sharing scopes: friends, friends of friends, public, custom.
 */
package com.ss.sportido.models.enums;

public enum SAPermission {
    FRIENDS, FRIENDS_OF_FRIENDS, PUBLIC, CUSTOM
}
