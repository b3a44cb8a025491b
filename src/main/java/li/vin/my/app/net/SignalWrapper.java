/*
 * Exposes a parsed Signal through Wrappers.Wrapper and lets the request time be stamped onto it.
 */
package li.vin.my.app.net;

class SignalWrapper implements RequestTimeables$RequestTimeable, Wrappers.Wrapper<Signal> {
    private Signal signal;

    public SignalWrapper() {
    }

    Signal getSignal() {
        return signal;
    }

    @Override
    public Signal unwrap() {
        return getSignal();
    }

    @Override
    public void setTimeRequested(long timeRequested) {
        // If no signal was parsed, there is nothing to stamp and the time is dropped.
        if (signal != null) {
            signal.timeRequested = timeRequested;
        }
    }
}
