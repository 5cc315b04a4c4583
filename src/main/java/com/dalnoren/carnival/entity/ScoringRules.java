/*
 * A title with its rules as a list of content lines, both read-only.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class ScoringRules {

    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public List<String> getContent() {
        return content;
    }
}
