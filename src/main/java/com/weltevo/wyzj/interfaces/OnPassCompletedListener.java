/*
 * Single-method callback that receives one string through onPassCompleted.
 */
package com.weltevo.wyzj.interfaces;

public interface OnPassCompletedListener {
    public  void onPassCompleted(String num);
}
