/*
 * The callbacks a QM express ad sends to its listener, covering load, render, exposure, click,
 * close, overlay and no-fill events.
 */
package demo.adchannel.qm.interfaces;

public interface QMNativeExpressADListener {
    void onADLoaded();

    void onRenderFail();

    void onRenderSuccess();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onNoAD();
}
