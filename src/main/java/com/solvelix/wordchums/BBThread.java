package com.solvelix.wordchums;

/**
 * Runs Run__UNSAFE__ on a new Java thread. The running flag is cleared when the run returns, so
 * the game thread polls IsRunning and then reads Result.
 */
class BBThread implements Runnable {
    Object _result;
    volatile boolean _running;
    Thread _thread;

    boolean IsRunning() {
        return _running;
    }

    /**
     * A thread that is still running is not started a second time.
     */
    void Start() {
        if (_running) return;
        _result = null;
        _running = true;
        _thread = new Thread(this);
        _thread.start();
    }

    void Wait() {
        while (_thread != null) {
            try {
                _thread.join();
                return;
            } catch (InterruptedException ex) {
            }
        }
    }

    void SetResult(Object result) {
        _result = result;
    }

    Object Result() {
        return _result;
    }

    void Run__UNSAFE__() {
    }

    public void run() {
        try {
            Run__UNSAFE__();
        } finally {
            _running = false;
        }
    }
}
