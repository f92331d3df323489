/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.weltevo.wyzj;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.weltevo.wyzj.permission.JPUSH_MESSAGE";

    }

}
