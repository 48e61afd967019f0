/*
 * Holds a pixel rectangle with offsets and margins, and derives its width and horizontal center
 * from the left and right edges.
 */
package unnamed;

public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int offsetX;
    public int offsetY;
    public int marginLeft;
    public int marginTop;
    
    public int getCenterX() { return left + getWidth() / 2; }
    public int getWidth() { return right - left; }
}
