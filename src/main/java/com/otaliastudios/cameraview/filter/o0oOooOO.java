package com.otaliastudios.cameraview.filter;

import androidx.annotation.NonNull;

/**
 * A {@link BaseFilter} whose steps its subclasses override under these names:
 * {@link #oOOOOO(int)} when the program is created, {@link #oo0oooOO(long, float[])} before
 * each draw, {@link #ooOo0Ooo()} for the fragment shader.
 */
public abstract class o0oOooOO extends BaseFilter {

    @Override
    public void onCreate(int programHandle) {
        oOOOOO(programHandle);
    }

    public void oOOOOO(int programHandle) {
        super.onCreate(programHandle);
    }

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        oo0oooOO(timestampUs, transformMatrix);
    }

    protected void oo0oooOO(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
    }

    @NonNull
    @Override
    public String getFragmentShader() {
        return ooOo0Ooo();
    }

    @NonNull
    public abstract String ooOo0Ooo();
}
