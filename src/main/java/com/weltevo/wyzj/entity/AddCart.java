/*
 * Empty class with no fields or methods.
 */
package com.weltevo.wyzj.entity;

public class AddCart {

}
