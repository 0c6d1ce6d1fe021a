package app.core;

/**
 * Runs a single RiskDetector check off the calling thread.
 */
public class RiskCheckThread extends Thread {

    @Override
    public void run() {
        // Thread.run with no Runnable does nothing, so the check below is the real work.
        super.run();
        RiskDetector.runCheck();
    }
}
