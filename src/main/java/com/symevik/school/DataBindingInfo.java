/*
 * Declares an empty public class with no fields or methods.
 */
package com.symevik.school;

public class DataBindingInfo {
}
