package org.ixnoto.android.core.users.models;

import org.ixnoto.android.model.GoingData;

import java.io.Serializable;

/**
 * A chat participant. For a group chat the id is the group's id, and the group fields
 * (sportido group id, going data) describe that group.
 */
public interface IChatUser extends Serializable {

    String getId();

    void setId(String id);

    String getFullName();

    void setFullName(String fullName);

    void setEmail(String email);

    String getProfilePictureUrl();

    void setProfilePictureUrl(String profilePictureUrl);

    String getSportido_id();

    void setSportido_id(String sportidoId);

    String getSportidoGroupId();

    void setSportidoGroupId(String sportidoGroupId);

    GoingData getGoingData();

    void setGoingData(GoingData goingData);
}
