package com.ss.sportido.models;

import java.io.Serializable;

/**
 * A tag under a blog post: its label (name), what it opens (type) and the id or link it opens
 * with (value).
 */
public class RedirectTagsModel implements Serializable {
    private String type;
    private String name;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
