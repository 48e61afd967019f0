/*
 * Declares one parameterless operation that implementers carry out in perform.
 */
package unnamed;

public interface Action {

    /**
     * 执行这个行动
     */
    void perform();

}
