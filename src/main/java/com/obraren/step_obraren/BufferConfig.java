/*
 * Holds one shared constant: a chunk size of 64, stored as a static Integer.
 */
package com.obraren.step_obraren;

public final class BufferConfig {
    public static final Integer chunkSize = 64;
}
