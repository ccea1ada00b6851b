/*
 * A plain bean for one book row, holding a cover path, a title and an editing flag, each read and
 * written through its own getter and setter.
 */
package com.belrolio.common.http;

/**
 * A book on the shelf or in the recommended rows.
 */
public class ShelfBook {
    private String cover;
    private String title;
    private boolean editing;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
