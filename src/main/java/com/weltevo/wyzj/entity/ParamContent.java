/*
 * Wraps a list of Content entries, null unless assigned from outside.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class ParamContent {
    private List<Content> entries;

    public List<Content> getEntries() {
        return entries;
    }
}
