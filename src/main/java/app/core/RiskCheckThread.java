/*
 * Runs one full pass of the risk checks on its own thread.
 */
package app.core;

public class RiskCheckThread extends Thread {

    @Override
    public void run() {
        RiskDetector.runCheck();
    }
}
