// Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener (minified u1.a).
package u1;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface a {

    /** onComplete: the finger lifted after drawing this pattern. */
    void a(List<PatternLockView.Dot> pattern);

    /** onProgress: a dot was added to the pattern. */
    void b(List<PatternLockView.Dot> progressPattern);

    /** onStarted: the finger touched down. */
    void c();

    /** onCleared: the pattern was cleared. */
    void d();
}
