package com.ss.sportido.models;

import java.io.Serializable;

/**
 * One titled section of a blog post.
 */
public class BlogContentModel implements Serializable {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
