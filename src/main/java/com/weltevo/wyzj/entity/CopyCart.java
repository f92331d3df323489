/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.weltevo.wyzj.entity;

public class CopyCart {
}
