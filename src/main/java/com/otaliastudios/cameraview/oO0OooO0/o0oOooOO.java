package com.otaliastudios.cameraview.oO0OooO0;

/**
 * The result a {@code unnamed.Task} works on and hands back to its listener when it finishes.
 */
public class o0oOooOO {
}
