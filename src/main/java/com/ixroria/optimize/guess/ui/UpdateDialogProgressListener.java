package com.ixroria.optimize.guess.ui;

import app.net.api.DownloadCallback;

/**
 * The update screen's download callback: its progress goes to the screen's bar and percent text.
 */
public abstract class UpdateDialogProgressListener extends DownloadCallback {
    /**
     * Kept so subclasses can reach the screen's bar and text.
     */
    public final UpdateDialog outer;

    public UpdateDialogProgressListener(UpdateDialog outer) {
        this.outer = outer;
    }
}
