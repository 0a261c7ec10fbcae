/*
 * Stand-in for Mob SMSSDK (cn.smssdk), which no registry here serves: receives the outcome of each
 * SMSSDK call on the main thread.
 */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
