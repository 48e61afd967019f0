/*
 * Gamma-corrects camera frames on the GPU: the fragment shader raises each RGB channel to the
 * power held in gamma and leaves alpha unchanged. The value is clamped to 0..2 on the CPU. Its
 * uniform location is looked up when a program is created and the value is uploaded before each
 * draw, so onCreate must run before onPreDraw.
 */
package unnamed;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.OneParameterFilter;

/**
 * Applies a 0.0 - 2.0 gamma correction to the image, with 0 leading to a
 * washed-out, and 2 leading to a very contrasty image. Default value is 2.0.
 */
public class GammaFilter extends BaseFilter implements OneParameterFilter {

    /**
     * The default of 2 darkens midtones: a channel value of 0.5 becomes 0.25 after pow.
     */
    private float gamma = 2;
    private int gammaLocation = -1;

    public void setGamma(float gamma) {
        // Out-of-range input is clamped rather than rejected, so setGamma(3) stores 2 and
        // setGamma(-1) stores 0.
        if (gamma < 0) gamma = 0;
        if (gamma > 2) gamma = 2;
        this.gamma = gamma;
    }

    @Override
    public void setParameter1(float strength) {
        // Maps the generic 0..1 parameter onto 0..2, so 0.5 gives gamma 1.0, which leaves colors
        // unchanged; getParameter1 halves it back.
        setGamma(strength * 2);
    }

    @Override
    public float getParameter1() {
        return getGamma() / 2;
    }

    @Override
    public void onCreate(int program) {
        super.onCreate(program);
        gammaLocation = GLES20.glGetUniformLocation(program, "gamma");
        GlUtils.checkProgramLocation(gammaLocation, "gamma");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset to -1 until the next onCreate; GL ignores glUniform calls made with location -1.
        gammaLocation = -1;
    }

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        GLES20.glUniform1f(gammaLocation, gamma);
        GlUtils.checkGlError("glUniform1f");
    }

    public float getGamma() {
        return gamma;
    }

    @NonNull
    @Override
    public String getFragmentShader() {
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float gamma;\n" +
                "void main() {\n" +
                "  vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
                "  gl_FragColor = vec4(pow(textureColor.rgb, vec3(gamma)), textureColor.w);\n" +
                "}\n";
    }
}
