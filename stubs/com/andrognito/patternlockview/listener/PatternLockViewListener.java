// Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {

    /** The finger lifted after drawing this pattern. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** A dot was added to the pattern. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger touched down. */
    void onStarted();

    /** The pattern was cleared. */
    void onCleared();
}
