/*
 * Adds package, verified flag, start time, player name and provider name strings on top of
 * ServicesModel. Every accessor just reads or replaces a field, and nothing is parsed or checked.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class MyServiceModel extends ServicesModel implements Serializable {
    /**
     * All five fields start as null. The verified flag and start time are text, so a caller has to
     * interpret them.
     */
    private String myService_package,myService_verified,myService_StartTime,myService_playerName,myService_providerName;

    public String getMyService_playerName() {
        return myService_playerName;
    }

    public void setMyService_playerName(String myService_playerName) {
        this.myService_playerName = myService_playerName;
    }

    public String getMyService_providerName() {
        return myService_providerName;
    }

    public void setMyService_providerName(String myService_providerName) {
        this.myService_providerName = myService_providerName;
    }

    public String getMyService_verified() {
        return myService_verified;
    }

    public void setMyService_verified(String myService_verified) {
        this.myService_verified = myService_verified;
    }

    public String getMyService_package() {
        return myService_package;
    }

    /**
     * The parameter is named service_package, not after the field, but it still sets
     * myService_package.
     */
    public void setMyService_package(String service_package) {
        this.myService_package = service_package;
    }

    public String getMyService_StartTime() {
        return myService_StartTime;
    }

    public void setMyService_StartTime(String myService_StartTime) {
        this.myService_StartTime = myService_StartTime;
    }
}
