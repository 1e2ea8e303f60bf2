/*
 * Holds a mutable three-component float vector that can be reset in place.
 */
package io.quamedor.fabloading.math;

public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3() {
        super();
    }

    /**
     * Zeroes the components without allocating, so shared references see the change.
     */
    public void clear() {
        x = 0;
        y = 0;
        z = 0;
    }

}
