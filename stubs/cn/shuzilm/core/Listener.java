/*
 * Stand-in for the ShuMeng device SDK's Listener (cn.shuzilm.core, not served by Maven Central):
 * receives the id a query answers.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String s);
}
