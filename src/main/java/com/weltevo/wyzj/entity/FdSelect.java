/*
 * Read-only name and id pair, both null unless assigned from outside.
 */
package com.weltevo.wyzj.entity;

public class FdSelect {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
