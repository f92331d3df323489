/*
 * Empty class with no fields or methods; its instances hold no state.
 */
package com.weltevo.wyzj.entity;

public class FinishFeiDai {
}
