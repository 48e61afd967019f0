/*
 * Camera filter that recolors the frame. A fragment shader blends between two RGB colors according
 * to each pixel's average brightness. The two colors are kept as opaque ints, exposed as 0..1
 * slider parameters, and pushed into shader uniforms before every draw. Uniform locations are
 * looked up in onCreate and cleared in onDestroy, so drawing relies on onCreate having run for the
 * current program.
 */
package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.TwoParameterFilter;

/**
 * Maps each pixel's brightness onto a blend between two colors.
 */
public class DuotoneFilter extends BaseFilter implements TwoParameterFilter {

    private int mFirstColor = 0xFFFF00FF;
    private int mSecondColor = 0xFFFFFF00;
    /**
     * -1 marks that no uniform location is known; onCreate replaces it and onDestroy restores it.
     */
    private int mFirstColorHandle = -1;
    private int mSecondColorHandle = -1;

    @ColorInt
    public int getSecondColor() {
        return mSecondColor;
    }

    @Override
    public void setParameter1(float value) {
        // Slider changes between 0 and 1 for first color.
        setFirstColor((int) (0xFFFFFF * value));
    }

    @Override
    public float getParameter2() {
        // Second color's RGB mapped into 0..1.
        int second = getSecondColor();
        // The inverse of setParameter2 up to integer truncation: alpha is forced to 0, so the
        // packed int is plain RGB between 0 and 0xFFFFFF.
        return Color.argb(0,
                Color.red(second),
                Color.green(second),
                Color.blue(second)) / (float) 0xFFFFFF;
    }

    @Override
    public float getParameter1() {
        // First color's RGB mapped into 0..1.
        int first = getFirstColor();
        return Color.argb(0,
                Color.red(first), Color.green(first),
                Color.blue(first)) / (float) 0xFFFFFF;
    }

    @Override
    public void setParameter2(float value) {
        // Slider changes between 0 and 1 for second color.
        setSecondColor((int) (0xFFFFFF * value));
    }

    @Override
    public void onCreate(int programHandle) {
        super.onCreate(programHandle);
        mFirstColorHandle = GLES20.glGetUniformLocation(programHandle, "first");
        GlChecks.checkLocation(mFirstColorHandle, "first");
        mSecondColorHandle = GLES20.glGetUniformLocation(programHandle, "second");
        GlChecks.checkLocation(mSecondColorHandle, "second");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFirstColorHandle = -1;
        mSecondColorHandle = -1;
    }

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        // The 0..255 channels are normalized to 0..1 because the shader's vec3 uniforms work in
        // that range.
        float[] first = new float[]{
                Color.red(mFirstColor) / 255F,
                Color.green(mFirstColor) / 255F,
                Color.blue(mFirstColor) / 255F};
        float[] second = new float[]{
                Color.red(mSecondColor) / 255F,
                Color.green(mSecondColor) / 255F,
                Color.blue(mSecondColor) / 255F};
        GLES20.glUniform3fv(mFirstColorHandle, 1, first, 0);
        GlChecks.checkError("glUniform3fv");
        GLES20.glUniform3fv(mSecondColorHandle, 1, second, 0);
        GlChecks.checkError("glUniform3fv");
    }

    @ColorInt
    public int getFirstColor() {
        return mFirstColor;
    }

    public void setFirstColor(@ColorInt int first) {
        // Rebuilding through Color.rgb discards the caller's alpha, so the stored colors are
        // always fully opaque.
        mFirstColor = Color.rgb(Color.red(first), Color.green(first), Color.blue(first));
    }

    public void setSecondColor(@ColorInt int second) {
        mSecondColor = Color.rgb(Color.red(second), Color.green(second), Color.blue(second));
    }

    @NonNull
    @Override
    public String getFragmentShader() {
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform vec3 first;\n" +
                "uniform vec3 second;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "  vec4 color = texture2D(sTexture, vTextureCoord);\n" +
                "  float energy = (color.r + color.g + color.b) * 0.3333;\n" +
                "  vec3 new_color = (1.0 - energy) * first + energy * second;\n" +
                "  gl_FragColor = vec4(new_color.rgb, color.a);\n" +
                "}\n";
    }
}
