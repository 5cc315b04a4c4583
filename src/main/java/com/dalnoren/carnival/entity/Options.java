/*
 * One option with an int id, a name and a url; selected is the only field that can change
 * afterwards, through setSelected.
 */
package com.dalnoren.carnival.entity;

public class Options {

    private int id;
    private String name;
    private String url;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
