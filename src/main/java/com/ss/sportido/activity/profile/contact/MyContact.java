/*
 * Contact entity type that inherits ContactData's members without adding any.
 */
package com.ss.sportido.activity.profile.contact;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;

public class MyContact extends ContactData
{
}
