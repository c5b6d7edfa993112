/*
 * Holds the custom C2D_MESSAGE permission name as a constant nested under a permission class.
 */
package com.dorterix;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.dorterix.permission.C2D_MESSAGE";
    }
}
