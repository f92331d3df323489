/*
 * Callback with two methods, each receiving a single string value.
 */
package com.weltevo.wyzj.interfaces;

public interface SecurityEditCompleListener {

    public void onNumCompleted(String num);

    public void onPassWordInput(String activationCode);
}
