/*
 * Holds one constant: the name string of this package's C2D_MESSAGE permission.
 */
package com.belvevik.shinigami;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belvevik.shinigami.permission.C2D_MESSAGE";
    }
}
