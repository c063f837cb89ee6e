/*
 * Declares a final subtype of UserModel that adds no members.
 */
package com.ss.sportido.models;

public final class ProfileModel extends UserModel {
}
