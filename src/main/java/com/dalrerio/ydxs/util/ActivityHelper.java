/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dalrerio.ydxs.util;

public class ActivityHelper {
}
