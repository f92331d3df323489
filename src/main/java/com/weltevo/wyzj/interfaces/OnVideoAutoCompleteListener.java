/*
 * Callback pair: one no-argument notification and one carrying a pause flag.
 */
package com.weltevo.wyzj.interfaces;

public interface OnVideoAutoCompleteListener {
    public void  onAutoCompltete();
    public void  onClickPause(boolean isPause);
}
